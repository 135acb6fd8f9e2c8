/*
 * Request and callback contract for album detail loading: one request, its success and failure
 * callbacks, and a subscription hand-off.
 */
package com.welnolor.app.presenter;

import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.utils.DbUtils;

import rx.Subscription;

/*
**专辑业务请求逻辑接口
*/
public interface IAlbumLmpl {

    void loadSuccess(AlbumDetailList data);

    void loadFail(Throwable e);

    void getAlbumDetailList(int id, DbUtils dbUtil);

    void addSubscription(Subscription subscription);
}
