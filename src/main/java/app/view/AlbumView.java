/*
 * Callbacks for an album detail screen: detail data, the request subscription, and failures.
 */
package app.view;

import com.welnolor.app.bean.story.AlbumDetailList;

import rx.Subscription;

//<selected album detail> 的view接口
public interface AlbumView {
    void showAlbumDetail(AlbumDetailList response);
    void onSubscribed(Subscription subscription);
    void showError(Throwable throwable);
}
