/*
 * Callbacks a download screen receives: counts, share and like data, loading and refresh state,
 * download updates and state per item, and the request subscription.
 */
package app.view;

import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.people.LikeBean;

import rx.Subscription;

//<下载> 的view接口
public interface DownloadView{
    void showCount(int playCount);
    void showShare(ShareBean bean);
    void showLoading();
    void hideLoading();
    void onRefresh();
    void showError(Throwable throwable);
    //更新下载列表
    void onDownloadUpdated(String title, DbDownload download);
    //显示下载是什么状态
    void showDownloadState(PlayData item,int currentState);
    void showPlayItem(PlayData item);

    /**
     * Lets the caller enable or disable the screen's download action.
     */
    void setDownloadEnabled(boolean status);

    void onSubscribed(Subscription subscription);

    void showLike(LikeBean item);
}
