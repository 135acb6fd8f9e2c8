/*
 * Presenter for the course playback screen, mirroring the album presenter but built on
 * DetailPresenter. Play-list, play-data and play-record requests go through a CoursePresenter with
 * the constant 2, and likes go through LikePresenter's course method. Every callback forwards to
 * the QinziPlayerView only when it is set.
 */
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
    /**
     * A separate CoursePresenter instance from the base class's qinziRepository: detail loading
     * uses that one, and playback calls use this one.
     */
    public CoursePresenter playRepository;
    public LikePresenter sharedRepository;
    /**
     * Same object as the base class's view, typed as the player view so player methods need no
     * cast.
     */
    public QinziPlayerView playerView;

    public QinziPresenter(QinziPlayerView view) {
        super(view);
        this.playerView = view;
        playRepository = new CoursePresenter();
        sharedRepository = new LikePresenter();
    }

    public void loadQinziDetail(int albumId, DbRepository downloadDbHelper) {
        if (playRepository != null) {
            playRepository.loadPlayList(this, albumId, 2, downloadDbHelper);
        }
    }

    public void loadQinziPlay(int albumId, int callMenuID, PlayData data, DbRepository downloadDbHelper) {
        if (playRepository != null) {
            playRepository.downloadPlayMusic(this, albumId, 2, data, callMenuID, downloadDbHelper);
        }
    }

    public void loadQinziPage(int albumId) {
        if (playRepository != null) {
            playRepository.recordPlay(this, albumId);
        }
    }

    public void loadSharedQinzi(int i) {
        // The loading indicator is shown first; onLiked and onEmpty hide it.
        showLoading();
        if (sharedRepository != null) {
            sharedRepository.loadLikesForCourseView(this, i, 2);
        }
    }

    public void showShare(ShareBean data) {
        if (playerView != null) {
            playerView.showShare(data);
        }
    }

    @Override
    public void subscribe(rx.Subscription subscription) {
        // Only calls the base method, which discards the subscription, so playback subscriptions
        // are not kept here either.
        super.subscribe(subscription);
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
        // An empty like result shows a toast and still closes the indicator opened by
        // loadSharedQinzi.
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
