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
    public PlayerView view2;
    public LikePresenter sharedRepository;
    public app.presenter.AlbumPresenter albumRepository2;

    public AlbumPresenter(PlayerView view) {
        super(view);
        this.view2 = view;
        albumRepository2 = new app.presenter.AlbumPresenter();
        sharedRepository = new LikePresenter();
    }

    public void loadAlbumDetail(int albumId, DbRepository downloadDbHelper) {
        if (albumRepository2 != null) {
            albumRepository2.loadPlayList(this, albumId, 1, downloadDbHelper);
        }
    }

    public void loadAlbumPlay(int albumId, int callMenuID, PlayData data, DbRepository downloadDbHelper) {
        if (albumRepository2 != null) {
            albumRepository2.downloadPlayMusic(this, albumId, 1, data, callMenuID, downloadDbHelper);
        }
    }

    public void loadAlbumPage(int albumId) {
        if (albumRepository2 != null) {
            albumRepository2.recordPlay(this, albumId);
        }
    }

    public void loadSharedAlbum(int i) {
        showLoading();
        if (sharedRepository != null) {
            sharedRepository.loadLikesForPlayView(this, i, 1);
        }
    }

    public void showShare(ShareBean data) {
        if (view2 != null) {
            view2.showShare(data);
        }
    }

    public void showPlayData(PlayData data) {
        if (view2 != null) {
            view2.showPlayData(data);
        }
    }

    public void onLiked(LikeBean data) {
        if (view2 != null) {
            view2.showLike(data);
        }
        hideLoading();
    }

    public void onEmpty() {
        ToastUtil.showResShortToast(R.string.toast_broadcase_without);
        hideLoading();
    }

    public void updateState(int statusPlay) {
        if (view2 != null) {
            view2.showPlayIndex(statusPlay);
        }
    }

    public void updateCount(int count) {
        if (view2 != null) {
            view2.showProgress(count);
        }
    }

    public void showLoading() {
        if (view2 != null) {
            view2.showLoading();
        }
    }

    public void hideLoading() {
        if (view2 != null) {
            view2.hideLoading();
        }
    }

}
