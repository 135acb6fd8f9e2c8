/*
 * Declares the audio playback contract. It has requests for play data, taken online or from
 * downloads through DbUtils, for play_add, likes, liked play data and a music URL, and callbacks
 * reporting success or failure. It also declares loading-indicator control, subscription hand-off,
 * and download start and progress updates keyed by a task id.
 */
package com.welnolor.app.presenter;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.utils.DbUtils;

import rx.Subscription;

/*
**音频业务请求逻辑接口
*/
public interface IMusicPlayLmpl {
    void getPlayData(int id, int type, DbUtils dbUtils);
    void getPlayDataByDownload(int id, int type, DbUtils dbUtils);
    /**
     * The only request here that returns a PlayData directly rather than through a void callback.
     */
    PlayData getDownloadPlayData(DbUtils dbUtils, int id);
    void loadSuccess(PlayData playData);
    void loadSuccessByDownload(PlayData PlayData, int type);
    void playAdd(int id,int type);
    void playAddSuccess(ShareBean shareBean);
    void loadFail(Throwable e);
    void addSubscription(Subscription subscription);
    void setLike(int id,int type);
    void setLikeSuccess(LikeBean bean);
    void setLikeFailed();
    void getLikePlayData(int id,int type,DbUtils dbUtils);
    void showProgressDialog();
    void dismissProgressDialog();
    void getMusicUrl(int id, int type, int tag, boolean isPlay,DbUtils dbUtils);
    void getMusicUrlSuccess(boolean isPlay);
    void startDownload(PlayData playData, DetlailBean mDownLoadBaseInfo, DbUtils dbUtils, int tag);
    void updateDownloadProgess(String taskId,DbDownload dbDownload);
}
