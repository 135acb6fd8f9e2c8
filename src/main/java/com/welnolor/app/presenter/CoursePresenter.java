/*
 * Relays course detail loading between a CourseModel and a QinziView. getCourseDetailData hands
 * this presenter to the model's getCoursePagerData as the callback. loadSuccess and loadFail pass
 * the QinziDetail or the error to the view, and skip a null view. addSubscription accepts the
 * subscription and takes no action with it.
 */
package com.welnolor.app.presenter;

import app.view.QinziView;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.model.CourseModel;
import com.welnolor.app.utils.DbUtils;

import rx.Subscription;

/*
**课程业务请求处理
*/
public class CoursePresenter implements ICourseLmpl {
    /**
     * Private, so CourseMovicePresenter keeps its own reference to the same view.
     */
    private QinziView iCourseDetailView;
    private CourseModel courseModel;

    public CoursePresenter(QinziView iCourseDetailView) {
        this.iCourseDetailView = iCourseDetailView;
        courseModel = new CourseModel();
    }

    @Override
    public void loadSuccess(QinziDetail data) {
        if (iCourseDetailView != null){
            iCourseDetailView.showQinziDetail(data);
        }
    }

    @Override
    public void loadFail(Throwable e) {
        if (iCourseDetailView != null){
            iCourseDetailView.showError(e);
        }
    }

    @Override
    public void getCourseDetailData(int id, DbUtils dbUtils) {
        if (courseModel != null){
            courseModel.getCoursePagerData(this,id,dbUtils);
        }
    }

    @Override
    public void addSubscription(Subscription subscription) {
    }
}
