/*
 * Presenter for the album playback screen. It forwards play-list, play-data and play-record
 * requests to an app.presenter.AlbumPresenter, and like requests to a LikePresenter, passing
 * itself as the callback. Each callback method (showPlayData, showShare, onLiked, onEmpty,
 * updateState, updateCount) forwards to the PlayerView only when it is set. Because it extends
 * BasePresenter with the same view, album-detail loading, subscriptions and errors go through the
 * base class. The album calls pass the constant 1, where the course presenter passes 2.
 */
package app.presenter2;

import app.presenter.LikePresenter;
import app.util.DbRepository;
import app.util.ToastUtil;
import app.view.PlayerView;

import com.welnolor.app.R;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;

public class AlbumPresenter extends BasePresenter {
    /**
     * Same object as the base class's view, held with its player type so that player-only methods
     * can be called without a cast.
     */
    public PlayerView playerView;
    public LikePresenter sharedRepository;
    /**
     * Fully qualified because the class has the same simple name as this presenter; it is a
     * separate instance from the base class's albumRepository.
     */
    public app.presenter.AlbumPresenter playRepository;

    public AlbumPresenter(PlayerView view) {
        super(view);
        this.playerView = view;
        playRepository = new app.presenter.AlbumPresenter();
        sharedRepository = new LikePresenter();
    }

    public void loadAlbumDetail(int albumId, DbRepository downloadDbHelper) {
        if (playRepository != null) {
            playRepository.loadPlayList(this, albumId, 1, downloadDbHelper);
        }
    }

    public void loadAlbumPlay(int albumId, int callMenuID, PlayData data, DbRepository downloadDbHelper) {
        if (playRepository != null) {
            playRepository.downloadPlayMusic(this, albumId, 1, data, callMenuID, downloadDbHelper);
        }
    }

    public void loadAlbumPage(int albumId) {
        if (playRepository != null) {
            playRepository.recordPlay(this, albumId);
        }
    }

    public void loadSharedAlbum(int i) {
        // The loading indicator is shown before the like request is sent; onLiked and onEmpty are
        // the methods here that hide it.
        showLoading();
        if (sharedRepository != null) {
            sharedRepository.loadLikesForPlayView(this, i, 1);
        }
    }

    public void showShare(ShareBean data) {
        if (playerView != null) {
            playerView.showShare(data);
        }
    }

    public void showPlayData(PlayData data) {
        if (playerView != null) {
            playerView.showPlayData(data);
        }
    }

    public void onLiked(LikeBean data) {
        if (playerView != null) {
            playerView.showLike(data);
        }
        hideLoading();
    }

    public void onEmpty() {
        // An empty result shows a toast and still hides the indicator that loadSharedAlbum opened.
        ToastUtil.showResShortToast(R.string.toast_broadcase_without);
        hideLoading();
    }

    public void updateState(int statusPlay) {
        if (playerView != null) {
            playerView.showPlayIndex(statusPlay);
        }
    }

    public void updateCount(int count) {
        if (playerView != null) {
            playerView.showProgress(count);
        }
    }

    public void showLoading() {
        if (playerView != null) {
            playerView.showLoading();
        }
    }

    public void hideLoading() {
        if (playerView != null) {
            playerView.hideLoading();
        }
    }

}
