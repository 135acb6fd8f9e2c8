package app.presenter2;

import app.presenter.CoursePresenter;
import app.presenter.LikePresenter;
import app.util.DbRepository;
import app.util.ToastUtil;
import app.view.QinziPlayerView;

import com.welnolor.app.R;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;

public class QinziPresenter extends DetailPresenter {
    public CoursePresenter qinziRepository2;
    public LikePresenter sharedRepository;
    public QinziPlayerView view3;

    public QinziPresenter(QinziPlayerView view) {
        super(view);
        this.view3 = view;
        qinziRepository2 = new CoursePresenter();
        sharedRepository = new LikePresenter();
    }

    public void loadQinziDetail(int albumId, DbRepository downloadDbHelper) {
        if (qinziRepository2 != null) {
            qinziRepository2.loadPlayList(this, albumId, 2, downloadDbHelper);
        }
    }

    public void loadQinziPlay(int albumId, int callMenuID, PlayData data, DbRepository downloadDbHelper) {
        if (qinziRepository2 != null) {
            qinziRepository2.downloadPlayMusic(this, albumId, 2, data, callMenuID, downloadDbHelper);
        }
    }

    public void loadQinziPage(int albumId) {
        if (qinziRepository2 != null) {
            qinziRepository2.recordPlay(this, albumId);
        }
    }

    public void loadSharedQinzi(int i) {
        showLoading();
        if (sharedRepository != null) {
            sharedRepository.loadLikesForCourseView(this, i, 2);
        }
    }

    public void showShare(ShareBean data) {
        if (view3 != null) {
            view3.showShare(data);
        }
    }

    @Override
    public void subscribe(rx.Subscription subscription) {
        super.subscribe(subscription);
    }

    public void showPlayData(PlayData data) {
        if (view3 != null) {
            view3.showPlayData(data);
        }
    }

    public void onLiked(LikeBean data) {
        if (view3 != null) {
            view3.showLike(data);
        }
        hideLoading();
    }

    public void onEmpty() {
        ToastUtil.showResShortToast(R.string.toast_broadcase_without);
        hideLoading();
    }

    public void updateState(int statusPlay) {
        if (view3 != null) {
            view3.showPlayIndex(statusPlay);
        }
    }

    public void updateCount(int count) {
        if (view3 != null) {
            view3.showProgress(count);
        }
    }

    public void showLoading() {
        if (view3 != null) {
            view3.showLoading();
        }
    }

    public void hideLoading() {
        if (view3 != null) {
            view3.hideLoading();
        }
    }
}
