/*
 * Holds player data for the whole process. The static fields share the current item, play list,
 * mode and type. A single instance, reached through InstanceHolder, keeps the PlayService, the
 * application context and a list of live activities. init must run with the Application to start
 * activity tracking, and setPlayService must run before stopPlayback, which dereferences the
 * service. ActivityLifecycleTracker adds created activities and removes destroyed ones, which lets
 * finishAllActivities close them all.
 */
package app.timer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.SPUtils;

import com.welnolor.app.PlayService;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.PlayDefault;

import java.util.ArrayList;
import java.util.List;

/**
 * MusicPlayerState 用于全局缓存音乐播放器的状态及运行时数据
 */
public class MusicPlayerState {
    /**
     * 视图是否保持播放
     */
    public static boolean keepPlaying = false;
    /**
     * 当前音乐播放相关数据
     */
    public static PlayData currentPlayData;
    /**
     * 当前播放模式
     */
    public static int playMode = PlayMode.SHUFFLE.value();
    /**
     * 当前播放列表
     */
    public static List<DetlailBean> playList = new ArrayList<>();
    /**
     * 定时关闭的选项：0 不开启，1 播完当前，2-5 为 15/30/60/90 分钟
     */
    public static int position;
    /**
     * 当前播放类型
     */
    public static int playType;
    /**
     * 唯一播放服务
     */
    public PlayService playService;
    /**
     * 应用程序
     */
    public Context appContext;
    /**
     * 已创建的Activity集合
     */
    public final List<Activity> activities = new ArrayList<>();

    public static PlayDefault defaultPlay;

    /**
     * Alias of getInstance, used by the lifecycle tracker.
     */
    public static MusicPlayerState getShared() {
        return getInstance();
    }

    /**
     * Gives static code access to the instance's activity list.
     */
    public static List<Activity> getActivities(MusicPlayerState state) {
        return state.activities;
    }

    /**
     * Walks from the newest activity to the oldest, finishing each one that is not already
     * finishing, then empties the list. finish only schedules destruction, so the later
     * onActivityDestroyed removals find nothing left to remove.
     */
    public static void finishAllActivities() {
        List<Activity> activities1 = getInstance().activities;
        for (int i = activities1.size() - 1; i >= 0; i--) {
            final Activity activity = activities1.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities1.clear();
    }

    /**
     * 获取单例实例
     *
     * @return 单例实例
     */
    public static MusicPlayerState getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 获取服务
     *
     * @return 服务
     */
    public static PlayService getPlayService() {
        return getInstance().playService;
    }

    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call, so every caller shares this one object.
         */
        public static MusicPlayerState instance = new MusicPlayerState();

        public static MusicPlayerState get() {
            return instance;
        }
    }

    /**
     * 构造函数
     */
    public MusicPlayerState() {
    }

    /**
     * 初始化播放状态
     *
     * @param application 应用程序
     */
    public static void init(Application application) {
        // Each call registers another tracker; after a second call, every created activity would
        // be added to the list twice.
        getInstance().registerActivityTracking(application);
    }

    /**
     * 注册Activity追踪
     *
     * @param application 应用程序
     */
    public final void registerActivityTracking(Application application) {
        // Keeps the application context rather than an activity, so the reference stays valid
        // after activities close.
        this.appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * Activity追踪器
     */
    public static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            DebugUtil.debug("Activity", "onCreate: " + activity.getClass().getSimpleName());
            // Adding here and removing in onActivityDestroyed keeps the list limited to activities
            // that have been created and not yet destroyed.
            getActivities(getShared()).add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            DebugUtil.debug("Activity", "onDestroy: " + activity.getClass().getSimpleName());
            getActivities(getShared()).remove(activity);
        }
    }

    /**
     * 设置服务
     *
     * @param playService 服务
     */
    public static void setPlayService(PlayService playService) {
        getInstance().playService = playService;
    }

    /**
     * 暂停播放
     */
    public static void stopPlayback() {
        // Resets the stored play id to 0, pauses the service and clears the shared list. The play
        // service must be set first, or pause throws a NullPointerException.
        SPUtils.putInt("play_back_play_id",0);
        getInstance().playService.pause();
        playList.clear();
    }

}
