/*
 * Extends the album contract with movie play methods, each paired with callbacks. It covers play
 * data, play_add with a ShareBean reply, likes with success and failure, loading-indicator
 * control, and movie URL lookup whose success and failure carry an int.
 */
package com.welnolor.app.presenter;

import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.utils.DbUtils;

/*
**专辑电影业务请求逻辑接口
*/
public interface IAlbumMoviceLmpl extends IAlbumLmpl {
    void getPlayDate(int id, DbUtils dbUtils);

    void loadPlayDateSuccess(PlayData data);

    void requestPlayAdd(int id);

    void requestPlayAddSuccess(ShareBean data);

    void setLike(int id);

    void setLikeFailed();

    void setLikeSuccess(LikeBean data);

    void showProgressDialog();

    void dismissProgressDialog();

    void getMoviceUrl(int playID, int id, PlayData data, DbUtils dbUtils);

    void getMoviceUrlSuccess(int id);

    void getMoviceUrlFailed(int id);
}
