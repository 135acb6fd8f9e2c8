package app.timer;

import com.welnolor.app.bean.DetlailBean;

/**
 * 音乐播放器状态监听器
 */
public interface PlayerListener {

    /**
     * 播放对象发生改变时触发
     *
     * @param music 播放对象
     */
    void onTrackChanged(DetlailBean music);

    /**
     * 播放进度改变时触发
     *
     * @param progress 毫秒进度
     */
    void onProgressChanged(int progress);

    /**
     * 播放模式发生改变时触发
     *
     * @param playModeId 播放模式ID
     */
    void onPlayModeChanged(int playModeId);

    /**
     * 跳转时触发
     * */

    void  onSeek(long pos);
    /**
     * 当音乐异常终止时，回收播放相关资源
     */

    void onStop();
    /**
     * 用户点击播放时触发
     */
    void onPlay();
    /**
     * 自动播放完一首音乐时触发
     */
    void onPrepared();
}
