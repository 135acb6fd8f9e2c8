/*
 * Loads course detail through a CoursePresenter with this presenter as the callback. showError and
 * showDetail forward errors and detail to the QinziView only when it is set.
 */
package app.presenter2;

import app.presenter.CoursePresenter;
import app.util.DbRepository;
import app.view.QinziView;

import com.welnolor.app.bean.course.QinziDetail;

public class DetailPresenter {
    public CoursePresenter qinziRepository;
    public QinziView view;

    public DetailPresenter(QinziView view) {
        this.view = view;
        qinziRepository = new CoursePresenter();
    }

    public void loadDetail(int courseId, DbRepository dbRepository) {
        if (qinziRepository != null) {
            qinziRepository.loadCourseDetail(this, courseId, dbRepository);
        }
    }

    /**
     * The subscription is discarded, so nothing here keeps or cancels it; QinziPresenter inherits
     * this through its super call.
     */
    public void subscribe(rx.Subscription subscription) {
    }

    public void showError(Throwable e) {
        if (view != null) {
            view.showError(e);
        }
    }

    public void showDetail(QinziDetail aDetail) {
        if (view != null) {
            view.showQinziDetail(aDetail);
        }
    }

}
