/*
 * Counts a sleep timer down once a second on a supplied Handler. It reports the remaining
 * milliseconds to a callback and, when time runs out, pauses and quits the play service. One
 * lazily created instance keeps the service, handler and callback from init, which must be called
 * before start or stop because both use the handler.
 */
package app.timer;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.welnolor.app.PlayService;

/**
 * 定时关闭播放工具类
 */

public class SleepTimer {
    private static class Holder {
        private static final SleepTimer INSTANCE = new SleepTimer();

        public static SleepTimer getInstance() {
            return INSTANCE;
        }
    }

    public static SleepTimer getInstance() {
        return Holder.getInstance();
    }

    private SleepTimer() {
    }

    private Handler handler;
    private PlayService playService;
    private long remainingMillis;
    private ResultCallback<Long> callback;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Subtracts before checking, so a tick never passes zero to the callback; at zero or
            // below the service is paused and quit instead.
            remainingMillis -= 1000;
            if (remainingMillis > 0) {
                callback.onResult(remainingMillis);
                handler.postDelayed(this, 1000);
            } else{
                if(null != playService){
                    playService.pause();
                    playService.quit();
                }
            }

        }
    };

    public void init(@NonNull PlayService playService, @NonNull Handler handler, @NonNull ResultCallback<Long> callback) {
        this.playService = playService;
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * @param delay 到时间时暂停播放
     */
    public void start(long delay) {
        stop();
        if (delay > 0) {
            // The extra second offsets the first tick: a delay of 60000 sets 61000, and the
            // immediate tick reports 60000.
            remainingMillis = delay + 1000;
            handler.post(tickRunnable);
        } else {
            remainingMillis = 0;
            callback.onResult(0L);
        }
    }

    /**
     * "播完当前"模式下随播放进度校准剩余时间
     */
    public void setRemainingTime(long remaining) {
        remainingMillis = remaining;
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }
}
