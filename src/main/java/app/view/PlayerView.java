/*
 * Player screen callbacks. Extending AlbumView adds album detail, subscription and error callbacks
 * to those for playback data, progress, index, loading, like and share.
 */
package app.view;

import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.ShareBean;
import com.welnolor.app.bean.people.LikeBean;

//<播放器> 的view接口
public interface PlayerView extends AlbumView {
    //显示播放数据
    void showPlayData(PlayData item);
    //显示播放进度
    void showProgress(int playCount);

    void showPlayIndex(int index);

    void showLoading();
    void hideLoading();

    void showLike(LikeBean item);

    void showShare(ShareBean bean);
}
