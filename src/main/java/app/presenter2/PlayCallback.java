/*
 * Sits between a DownloadView and a PlayApi. Request methods forward to the repository and pass
 * this object so PlayApi can report back; result methods forward to the view. The repository is
 * created in the constructor. Each call checks the repository or the view for null first, so
 * results are dropped silently when the view field is null. checkSwitch and toggleLike show
 * loading, and onLikeError and onLikeLoaded hide it again.
 */
package app.presenter2;

import app.presenter.PlayApi;
import app.util.DbRepository;
import app.util.ToastUtil;
import app.view.DownloadView;

import com.welnolor.app.R;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;

import rx.Subscription;

public class PlayCallback {

    public PlayApi repository;
    public DownloadView view;

    public PlayCallback(DownloadView view) {
        this.view = view;
        repository = new PlayApi();
    }

    public void addSubscription(Subscription result) {
        if (view != null) {
            view.onSubscribed(result);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Returns null when no repository is set; otherwise builds the data from the database for the
     * given playlist.
     */
    public PlayData fetchPlayData(DbRepository mDBController, int playListId) {
        return repository != null ? repository.buildPlayData(mDBController, playListId) : null;
    }

    public void fetchLikeData(int playType, int id,DbRepository mDBController) {
        if (repository != null) {
            repository.requestLikePlay(this, playType, id,mDBController);
        }
    }

    /**
     * Loading is shown even when the repository is missing, because showLoading runs before the
     * null check.
     */
    public void checkSwitch(int playType, int page, int position, boolean isInit,DbRepository mDBController) {
        showLoading();
        if (repository != null) {
            repository.downloadMusic(this, playType, page, position, isInit,mDBController);
        }
    }

    public void playAfterLoad(boolean playing) {
        if (view != null) {
            view.setDownloadEnabled(playing);
        }
    }

    /**
     * Makes the same request as recordSwitch, except that the final flag passed to requestPlay is
     * false here and true there.
     */
    public void fetchListData(int id, int playtype,DbRepository mDBController) {
        if (repository != null) {
            repository.requestPlay(this, id, playtype,mDBController,false);
        }
    }

    public void recordSwitch(int id, int playtype,DbRepository mDBController) {
        if (repository!=null){
            repository.requestPlay(this,id,playtype,mDBController,true);
        }
    }

    public void onPlayNotAllowed() {
        if (view != null) {
            view.onRefresh();
        }
    }

    public void onLoadError(Throwable e) {
        if (view != null) {
            view.showError(e);
        }
    }

    public void onPlayDataLoaded(PlayData data) {
        if (view != null) {
            view.showPlayItem(data);
        }
    }

    public void onPlayDataLoadedWithId(PlayData data, int position) {
        if (view != null) {
            view.showDownloadState(data, position);
        }
    }

    public void recordPlayStart(int playType, int id) {
        if (repository != null) {
            repository.addPlayRecord(this, playType, id);
        }
    }

    public void onShareLoaded(ShareBean shareBean) {
        if (view != null) {
            view.showShare(shareBean);
        }
    }

    public void toggleLike(int playType, int id) {
        showLoading();
        if (repository != null) {
            repository.loadLikes(this, playType, id);
        }
    }

    /**
     * Hides loading before the toast, so the indicator does not stay up after a failed like
     * request.
     */
    public void onLikeError() {
        hideLoading();
        ToastUtil.showResShortToast(R.string.net_err);
    }

    public void onLikeLoaded(LikeBean likeBean) {
        hideLoading();
        if (view != null) {
            view.showLike(likeBean);
        }
    }

    public void showLoading(){
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * The result comes back through onDownloadSaved with the state string and the stored
     * DbDownload.
     */
    public void requestDownload(PlayData playData, DetlailBean detlailBean,DbRepository mDBController,int position) {
        if (repository != null) {
            repository.saveDownload(this,playData, detlailBean,mDBController,position);
        }
    }

    public void onDownloadSaved(String downloadState, DbDownload dbMusic) {
        if (view!=null){
            view.onDownloadUpdated(downloadState,dbMusic);
        }
    }
}
