/*
 * Course counterpart of IAlbumLmpl: one detail request, its QinziDetail success and Throwable
 * failure callbacks, and a subscription hand-off.
 */
package com.welnolor.app.presenter;

import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.utils.DbUtils;

import rx.Subscription;

/*
**课程业务请求逻辑接口
*/
public interface ICourseLmpl {

    void loadSuccess(QinziDetail data);

    void loadFail(Throwable e);

    void getCourseDetailData(int id, DbUtils dbUtil);

    void addSubscription(Subscription subscription);
}
