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
    void onItemChanged(DetlailBean music);

    /**
     * 播放进度改变时触发
     *
     * @param progress 毫秒进度
     */
    void onPlayProgress(int progress);

    /**
     * 缓冲进度改变时触发
     *
     * @param percent 缓冲百分比
     */
    void showBufferProgress(int percent);

    /**
     * 跳转完成时触发
     * */
    void refreshPlayButton();

    /**
     * 定时关闭剩余时间改变时触发
     */
    void showRemainingTime(long remainingMs);

    /**
     * 暂停时触发
     */
    void onPlayerPause();

    /**
     * 用户点击播放时触发
     */
    void onPlayerStart();
}
