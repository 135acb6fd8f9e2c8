/*
 * Presents a course's movie screen. Each request method passes this presenter, with a numeric kind
 * of 2, to a CourseModel or a LikeModel, and the matching success or failure method forwards the
 * outcome to the QinziPlayerView. Course detail loading and error reporting are inherited from
 * CoursePresenter, which is given the same view. A like request shows the loading indicator first,
 * and both like outcomes hide it, so the indicator stays up until one of them arrives.
 */
package com.welnolor.app.presenter;

import android.view.Gravity;

import app.view.QinziPlayerView;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.model.CourseModel;
import com.welnolor.app.model.LikeModel;
import com.welnolor.app.utils.DbUtils;
import app.util.ToastUtil;

import rx.Subscription;

/*
**课程电影业务请求处理
*/
public class CourseMovicePresenter extends CoursePresenter implements ICourseMoviceLmpl{
    /**
     * Held separately because the parent's view field is private and typed only as QinziView; both
     * fields point at the same object.
     */
    private QinziPlayerView iCourseMoviceDetailView;
    /**
     * Separate from the parent's private CourseModel. Movie requests use this instance, while
     * getCourseDetailData uses the parent's.
     */
    private CourseModel courseModel;
    private LikeModel likeModel;

    public CourseMovicePresenter(QinziPlayerView iCourseMoviceDetailView) {
        super(iCourseMoviceDetailView);
        this.iCourseMoviceDetailView = iCourseMoviceDetailView;
        courseModel = new CourseModel();
        likeModel = new LikeModel();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // CoursePresenter.addSubscription has an empty body, so a subscription passed here reaches
        // no view.
        super.addSubscription(subscription);
    }

    @Override
    public void getPlayDate(int id, DbUtils dbUtils) {
        if (courseModel != null){
            // Passes 2 as the kind, where AlbumMovicePresenter passes 1. The play data is later
            // forwarded by loadPlayDateSuccess.
            courseModel.getCourseMovicePlayData(this,id,2,dbUtils);
        }
    }

    @Override
    public void loadPlayDateSuccess(PlayData data) {
        // A null view makes this callback, and every other view-forwarding method here, a no-op.
        if (iCourseMoviceDetailView != null){
            iCourseMoviceDetailView.showPlayData(data);
        }
    }

    @Override
    public void requestPlayAdd(int id) {
        if (courseModel != null) {
            courseModel.play_add(this,id);
        }
    }

    @Override
    public void requestPlayAddSuccess(ShareBean data) {
        if (iCourseMoviceDetailView != null){
            iCourseMoviceDetailView.showShare(data);
        }
    }

    @Override
    public void setLike(int id) {
        // Loading is shown before the request so that setLikeFailed or setLikeSuccess can hide it.
        showProgressDialog();
        if (likeModel != null){
            likeModel.setLike(this,id,2);
        }
    }

    @Override
    public void setLikeFailed() {
        // Shows a fixed short toast saying the add failed and asking to check network settings,
        // then hides loading.
        ToastUtil.showShortToast("添加失败，请检查网络设置");
        dismissProgressDialog();
    }

    @Override
    public void setLikeSuccess(LikeBean data) {
        if (iCourseMoviceDetailView != null){
            iCourseMoviceDetailView.showLike(data);
        }
        // Hiding comes after the like result has been shown.
        dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        if (iCourseMoviceDetailView != null){
            iCourseMoviceDetailView.showLoading();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (iCourseMoviceDetailView != null){
            iCourseMoviceDetailView.hideLoading();
        }
    }

    @Override
    public void getMoviceUrl(int playID, int id, PlayData data,DbUtils dbUtils) {
        if (courseModel != null) {
            // The model takes playID, the kind 2, data and then id, which is a different order
            // from this method's parameters.
            courseModel.MusicUrl(this,playID,2,data,id,dbUtils);
        }
    }

    @Override
    public void getMoviceUrlSuccess(int id) {
        if (iCourseMoviceDetailView != null){
            // On success the id goes to showPlayIndex; the failure path passes its id to
            // showProgress instead.
            iCourseMoviceDetailView.showPlayIndex(id);
        }
    }

    @Override
    public void getMoviceUrlFailed(int id) {
        if (iCourseMoviceDetailView != null){
            iCourseMoviceDetailView.showProgress(id);
        }
    }
}
