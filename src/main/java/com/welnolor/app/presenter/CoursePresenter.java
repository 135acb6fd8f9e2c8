package com.welnolor.app.presenter;

import com.welnolor.app.activity.view.ICourseDetailView;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.model.CourseModel;
import com.welnolor.app.utils.DbUtils;

import rx.Subscription;

/*
**课程业务请求处理
*/
public class CoursePresenter implements ICourseLmpl {
    /**
     * Every callback checks for a null view before forwarding.
     */
    private ICourseDetailView iCourseDetailView;
    private CourseModel courseModel;

    public CoursePresenter(ICourseDetailView iCourseDetailView) {
        this.iCourseDetailView = iCourseDetailView;
        courseModel = new CourseModel();
    }

    @Override
    public void loadSuccess(QinziDetail data) {
        if (iCourseDetailView != null){
            iCourseDetailView.loadSuccess(data);
        }
    }

    @Override
    public void loadFail(Throwable e) {
        if (iCourseDetailView != null){
            iCourseDetailView.loadFail(e);
        }
    }

    /**
     * Results come back through loadSuccess or loadFail on this presenter.
     */
    @Override
    public void getCourseDetailData(int id, DbUtils dbUtils) {
        if (courseModel != null){
            courseModel.getCoursePagerData(this,id,dbUtils);
        }
    }

    /**
     * Empty body: subscriptions passed here are neither stored nor unsubscribed, including those
     * forwarded by CourseMovicePresenter.
     */
    @Override
    public void addSubscription(Subscription subscription) {
    }
}
