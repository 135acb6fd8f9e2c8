/*
 * Android service that owns one MediaPlayer and plays items from the list shared with
 * MusicPlayerState. Clients drive it by binding through LocalBinder or by sending startWithAction
 * intents, which onStartCommand handles. Track changes go through playAt, which saves the old
 * item's progress, wraps the index, then calls loadTrack and prepareTrack. prepareAsync sets
 * playState to 1, and the prepared listener calls resume, which takes audio focus and starts
 * playback and the 100 ms progress loop. pause, stop and completion move playState among 0 to 3
 * and report changes to the listener, media session, notification, EventBus and broadcasts.
 */
package com.welnolor.app;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.event.EventBus;
import app.timer.AudioFocusHelper;
import app.timer.MediaSessionManager;
import app.timer.MusicPlayerState;
import app.timer.NotificationHelper;
import app.timer.PlayMode;
import app.timer.PlayerListener;
import app.timer.ResultCallback;
import app.timer.SleepTimer;
import app.util.DbRepository;
import com.welnolor.app.utils.FileUtils;
import com.welnolor.app.utils.DebugUtil;
import app.util.NetworkUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbAlbumPlayHistory;
import com.welnolor.app.bean.db.DbPlayHistory;
import com.welnolor.app.bean.db.DbProgress;
import com.welnolor.app.receiver.NoisyAudioStreamReceiver;

import java.util.List;

public class PlayService extends Service implements MediaPlayer.OnCompletionListener {

    // 播放相关
    public MediaPlayer mediaPlayer;
    public AudioFocusHelper audioFocusHelper;
    public MediaSessionManager mediaSessionManager;

    /**
     * Same list object as MusicPlayerState.playList, so changes made there are seen here.
     */
    public final List<DetlailBean> playlist = MusicPlayerState.playList;
    /**
     * Set only by playAt, after wrapping into the list's range at that moment. The SHUFFLE edge
     * checks, hasNext and hasPrevious compare it with the list ends.
     */
    public int currentIndex = 0;
    // 0 停止，1 准备中，2 播放中，3 暂停
    public int playState = 0;
    /**
     * Assigned in loadTrack before the data source is tried, so it names the new item even if
     * loading then fails. playAt saves progress against it before switching.
     */
    public DetlailBean currentItem;
    public DbRepository dbHelper;

    /**
     * May be null. Every use in this class checks for null first, so playback works with no UI
     * bound.
     */
    public PlayerListener playEventListener;
    public final NoisyAudioStreamReceiver noisyReceiver = new NoisyAudioStreamReceiver();
    public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Created in onCreate, so it runs on that thread's looper. It drives progressRunnable and is
     * also given to SleepTimer.
     */
    public final Handler handler = new Handler();
    /**
     * Set to true in resume after registering noisyReceiver. pause reads it to decide whether to
     * unregister.
     */
    public boolean receiverRegistered = false;

    /**
     * On API 26 and later startForegroundService is used, which obliges the service to call
     * startForeground soon. onStartCommand does this through NotificationHelper when nothing is
     * playing or preparing.
     */
    public static void startWithAction(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, but getService always returns this one service
        // instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        DebugUtil.debug("Service", "onCreate: " + getClass().getSimpleName());

        audioFocusHelper = new AudioFocusHelper(this);
        mediaSessionManager = new MediaSessionManager(this);
        // The completion listener is set once here. The prepared, buffering and seek listeners are
        // set again in prepareTrack for each track.
        mediaPlayer.setOnCompletionListener(this);

        NotificationHelper.init(this);
        // SleepTimer reports remaining time through this callback, and it is forwarded to the
        // listener only when one is set.
        SleepTimer.getInstance().init(this, handler, new ResultCallback<Long>() {
            @Override
            public void onResult(Long time) {
                if (playEventListener != null) {
                    playEventListener.showRemainingTime(time);
                }
            }
        });

        // Created last. playAt checks it for null before saving progress, but loadTrack uses it
        // without a check.
        dbHelper = new DbRepository(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugUtil.debug("Service", "onStartCommand: " + getClass().getSimpleName());

        // Intents without an action do nothing, and the service always returns START_NOT_STICKY.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // startWithAction asks for startForeground even where the action leaves playback
            // stopped; the notification is then put back as it stood.
            if (!isPlaying() && !isPreparing()) {
                NotificationHelper.startForegroundNotification(currentItem);
                NotificationHelper.showNotification(currentItem);
            }

            switch (action) {
                // Unlike ACTION_MEDIA_BACK, this path ignores the network check and the saved play
                // mode (see playPreviousForced).
                case "com.welnolor.app.ACTION_MEDIA_PREVIOUS":
                    playPreviousForced();
                    break;

                case "com.welnolor.app.ACTION_MEDIA_PLAY_PAUSE":
                    // When keepPlaying is false and getNetworkType returns -1, this action can
                    // only pause; it never starts or resumes playback.
                    if (!MusicPlayerState.keepPlaying && NetworkUtils.getNetworkType(this) == -1) {
                        if (isPlaying()) {
                            togglePlayPause();
                        }
                    } else {
                        togglePlayPause();
                    }
                    break;
                case "com.welnolor.app.ACTION_MEDIA_NEXT":
                    // In that same case the track is paused and an error toast is shown, but
                    // playNext still runs and loads the next item. The notification is then
                    // redrawn for the new currentItem.
                    if (!MusicPlayerState.keepPlaying && NetworkUtils.getNetworkType(this) == -1) {
                        if (isPlaying()) {
                            togglePlayPause();
                        }
                        ToastUtil.showErrorToast();
                        playNext();
                        NotificationHelper.showNotification(currentItem);
                    } else {
                        playNext();
                    }
                    break;
                // Same handling as ACTION_MEDIA_NEXT, but it moves back with playPrevious.
                case "com.welnolor.app.ACTION_MEDIA_BACK":
                    if (!MusicPlayerState.keepPlaying && NetworkUtils.getNetworkType(this) == -1) {
                        if (isPlaying()) {
                            togglePlayPause();
                        }
                        ToastUtil.showErrorToast();
                        playPrevious();
                        NotificationHelper.showNotification(currentItem);
                    } else {
                        playPrevious();
                    }
                    break;
                // Pauses if playing, then cancels notification id 273. The service itself is not
                // stopped.
                case "com.welnolor.app.ACTION_MEDIA_CLOSE":
                    if (isPlaying()) {
                        pause();
                    }
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(273);
                    break;
            }
        }
        // 返回 START_NOT_STICKY，服务被杀死后不会自动重启
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        NotificationHelper.cancelNotification();
        super.onDestroy();
    }

    // 播放/暂停控制
    public void togglePlayPause() {
        // The branch is chosen by playState. Preparing leads to stop, playing to pause, and paused
        // to resume. Stopped reloads currentIndex through playAt.
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
            // While MusicPlayerState.position is 1, a manual pause also stops the sleep timer.
            if (MusicPlayerState.position == 1) SleepTimer.getInstance().stop();
        } else if (isPaused()) {
            resume();
        } else {
            playAt(getCurrentIndex());
        }
    }

    public void playNext() {
        // An empty list is a no-op, so playAt never sees an empty list from here.
        if (playlist.isEmpty()) return;

        // The mode value is read from the "play_mode" preference on each call, defaulting to 1.
        PlayMode mode = PlayMode.valueOf(
                SPUtils.getInt("play_mode", 1)
        );

        switch (mode) {
            case SHUFFLE:
                // In SHUFFLE the index only steps forward, and playback pauses at the last item
                // instead of wrapping. For example, with 5 items at index 4 it pauses, and at
                // index 2 it plays 3.
                if (currentIndex == playlist.size() - 1) {
                    pause();  // 暂停播放
                } else {
                    playAt(currentIndex + 1);
                }
                break;
            case SINGLE:
                playAt(currentIndex);
                break;
            default:
                // playAt wraps past the end. For example, with 5 items at index 4 this calls
                // playAt(5), which plays index 0.
                playAt(currentIndex + 1);
                break;
        }
    }

    public void playPrevious() {
        if (playlist.isEmpty()) return;

        PlayMode mode = PlayMode.valueOf(
                SPUtils.getInt("play_mode", 1)
        );

        switch (mode) {
            case SHUFFLE:
                // SHUFFLE pauses at the first item instead of wrapping to the end.
                if (currentIndex == 0) {
                    pause();  // 暂停播放
                } else {
                    playAt(currentIndex - 1);
                }
                break;
            case SINGLE:
                playAt(currentIndex);
                break;
            default:
                // At index 0 this calls playAt(-1), which playAt turns into the last index.
                playAt(currentIndex - 1);
                break;
        }
    }

    // 播放控制核心方法
    public void playAt(int position) {
        // With an empty list nothing is saved and the index is not changed.
        if (playlist.isEmpty()) return;
        try {
            // Saves the position of the item that was playing before it changes, including
            // when SINGLE replays it. A failure is logged so the switch still goes ahead.
            if (currentItem != null&&dbHelper != null) {
                // The player's current position is stored under the old item's id and playType, so
                // the item can be resumed later.
                DbProgress dbProgress = new DbProgress(null, currentItem.getId(), MusicPlayerState.playType, mediaPlayer.getCurrentPosition());
                dbHelper.saveProgress(dbProgress);
            }
        }catch (Exception e){
            DebugUtil.debug("database" + e.toString());
        }

        // Out-of-range values wrap to the opposite end. For example, with 4 items, -1 becomes 3
        // and 4 becomes 0. Only one step outside the range is handled.
        if (position < 0) {
            position = playlist.size() - 1;
        } else if (position >= playlist.size()) {
            position = 0;
        }

        currentIndex = position;
        DetlailBean item = playlist.get(currentIndex);
        loadTrack(item);
    }

    public void pause() {
        // pause only acts from the playing state. stop covers preparing tracks itself because of
        // this.
        if (!isPlaying()) return;
        if (mediaPlayer == null) {
            return;
        }
        EventBus.getInstance().post(1, 1);
        mediaPlayer.pause();
        playState = 3;
        // Stops the 100 ms progress loop. This is the only place that removes progressRunnable.
        handler.removeCallbacks(progressRunnable);
        mediaSessionManager.updatePlaybackState();
        NotificationHelper.showNotification(currentItem);

        if (playEventListener != null) {
            playEventListener.onPlayerPause();
        }

        // Once receiverRegistered is true, each pause unregisters noisyReceiver.
        if (receiverRegistered) {
            unregisterReceiver(noisyReceiver);
        }

        //广播播放已暂停
        Intent intent = new Intent("com.qixiao.play_music_notify_action");
        intent.putExtra("statu", 0);
        sendBroadcast(intent);
    }

    public void resume() {
        // resume acts only from preparing (called by onPrepared) or paused. In a stopped state,
        // use playAt.
        if (!isPreparing() && !isPaused()) return;

        if (mediaPlayer == null) return;
        // If audio focus is refused, nothing changes and playState stays preparing or paused.
        if (audioFocusHelper.requestFocus()) {
            mediaPlayer.start();
            playState = 2;
            // Starts progressRunnable, which reposts itself every 100 ms until pause removes it.
            handler.post(progressRunnable);
            NotificationHelper.startForegroundNotification(currentItem);
            mediaSessionManager.updatePlaybackState();

            if (playEventListener != null) {
                playEventListener.onPlayerStart();
            }

            EventBus.getInstance().post(1, 0);
            // Listens for ACTION_AUDIO_BECOMING_NOISY only while playing. pause unregisters it.
            registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;

            //广播播放已开始
            Intent intent = new Intent("com.qixiao.play_music_notify_action");
            intent.putExtra("statu", 1);
            sendBroadcast(intent);
        }
    }

    public void stop() {
        if (isStopped()) return;
        boolean wasPreparing = isPreparing();
        // pause runs first so UI, notification and receiver are updated when playing, then reset
        // returns the player to idle for a new source. A preparing track is updated after reset.
        pause();
        mediaPlayer.reset();
        playState = 0;
        // pause returned early for a preparing track, so the session, notification, listener and
        // "statu" 0 broadcast are updated here instead.
        if (wasPreparing) {
            mediaSessionManager.updatePlaybackState();
            NotificationHelper.showNotification(currentItem);
            if (playEventListener != null) {
                playEventListener.onPlayerPause();
            }
            Intent intent = new Intent("com.qixiao.play_music_notify_action");
            intent.putExtra("statu", 0);
            sendBroadcast(intent);
        }
    }

    // 状态检查方法
    public boolean isStopped() {
        return playState == 0;
    }

    public boolean isPaused() {
        return playState == 3;
    }

    public boolean isPlaying() {
        return playState == 2;
    }

    public boolean isPreparing() {
        return playState == 1;
    }

    // 进度控制
    public void seekTo(int position) {
        // Seeks only when a track is playing or paused, because MediaPlayer needs a prepared
        // source to seek. The listener gets the target at once, and seekCompleteListener reports
        // completion later.
        if (isPlaying() || isPaused()) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
                mediaSessionManager.updatePlaybackState();

                if (playEventListener != null) {
                    playEventListener.onPlayProgress(position);
                }
            }
        }
    }

    public int getCurrentPosition() {
        // Returns 0 while stopped or preparing, whatever the player holds.
        if (isPlaying() || isPaused()) {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        }
        return 0;
    }

    /**
     * 定时关闭到点（SleepTimer 先暂停）：停止计时并清除定时模式，界面经广播复位。
     */
    public void quit() {
        SleepTimer.getInstance().stop();
        clearTimerMode();
    }

    public void clearTimerMode() {
        // Sets the timer mode back to 0 and broadcasts so the UI can reset its timer display.
        MusicPlayerState.position = 0;
        sendBroadcast(new Intent("com.qixiao.play_ds_notify_action"));
    }

    // 获取器方法
    public DetlailBean getCurrentBean() {
        return currentItem;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Returns false for an empty or single-item list, and at index 0 when the mode value is 1. For
     * example, with 3 items at index 0 and mode value 1 it returns false; with another mode value
     * it returns true, because playPrevious wraps or replays.
     */
    public boolean hasPrevious() {
        if (playlist.isEmpty()) return false;

        // 获取当前播放模式
        PlayMode mode = PlayMode.valueOf(
                SPUtils.getInt("play_mode", 1)
        );

        // 检查是否有更多可播放的项目
        if (currentIndex == 0 && mode.value() == 1) {
            return false;
        } else if(playlist.size()==1){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Mirrors hasPrevious at the last index. For example, with 3 items at index 2 and mode value 1
     * it returns false.
     */
    public boolean hasNext() {
        if (playlist.isEmpty()) return false;

        PlayMode mode = PlayMode.valueOf(
                SPUtils.getInt("play_mode", 1)
        );

        if (currentIndex == playlist.size() - 1 && mode.value() == 1) {
            return false;
        } else if(playlist.size()==1){
            return false;
        }else {
            return true;
        }
    }

    // 资源加载方法
    public void loadTrack(DetlailBean bean) {
        // The local path is built from the title plus ".mp3", so items with equal titles share one
        // path.
        String localFilePath = FileUtils.getDownload_path(bean.getTitle() + ".mp3");
        // The download record is looked up by the item id. The local file is used only if the
        // record says downloaded and the file exists at the title-based path.
        int downloadIdByBeanId = dbHelper.getDownloadIdByBeanId(bean.getId());
        currentItem = bean;

        try {
            mediaPlayer.reset();
            if (dbHelper.isDownloaded(downloadIdByBeanId)) {
                if (FileUtils.isFileExist(localFilePath)) {
                    mediaPlayer.setDataSource(localFilePath);
                } else {
                    // A record whose file is gone is deleted and the user is told. The item is
                    // then streamed from its remote file path.
                    dbHelper.deleteDownloadById(downloadIdByBeanId);
                    ToastUtil.showResShortToast(R.string.error_load);
                    mediaPlayer.setDataSource(bean.getFile_path());
                }
            } else {
                mediaPlayer.setDataSource(bean.getFile_path());
            }
            prepareTrack(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 轨道准备
    public final void prepareTrack(DetlailBean bean) {
        // prepareAsync returns at once. playState 1 marks the wait until preparedListener calls
        // resume.
        mediaPlayer.prepareAsync();
        playState = 1;

        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);

        if (playEventListener != null) {
            playEventListener.onItemChanged(bean);
        }

        // Starts foreground as soon as a track is loading, before playback begins.
        NotificationHelper.startForegroundNotification(bean);
        mediaSessionManager.updateMetadata(currentItem);
        mediaSessionManager.updatePlaybackState();
        String album_name;
        String album_price;
        // playType 1 (story) takes album data, anything else takes course data. A null album or course
        // here throws outside any catch.
        if(MusicPlayerState.playType == 1){
            album_name = bean.getAlbum().getTitle();
            album_price = bean.getAlbum().getPrice();
        }else {
            album_name = bean.getCourse().getTitle();
            album_price = bean.getCourse().getPrice();
        }
        // Each load is saved to play history with the current time, including SINGLE replays of
        // the same item.
        long time = System.currentTimeMillis();

        DbPlayHistory dbPlayHistory = new DbPlayHistory(null, bean.getId(), bean.getFile_path(),
                bean.getTitle(), bean.getMemo(), bean.getTime_length(), bean.getIcon(),
                bean.getPlay_count(), MusicPlayerState.playType,album_name,album_price,
                bean.getDownloadID(),time,bean.getPlay_count_format());
        dbHelper.savePlayHistory(dbPlayHistory);

        //广播播放已开始
        Intent intent = new Intent("com.qixiao.play_music_notify_action");
        intent.putExtra("statu", 1);
        sendBroadcast(intent);

        // These keys store the last index, item id and playType, so the last item can be found
        // again.
        SPUtils.putInt("play_back_index", currentIndex);
        SPUtils.putInt("play_back_play_id", bean.getId());
        SPUtils.putInt("play_back_type", MusicPlayerState.playType);

        // Errors while saving the album or course play history are ignored, so the track still
        // plays.
        try {
            if(MusicPlayerState.playType == 1){
                DbAlbumPlayHistory dbAlbumPlayHistory = new DbAlbumPlayHistory(null, bean.getAlbum().getId(), bean.getId());
                dbHelper.saveAlbumPlayHistory(dbAlbumPlayHistory);
            }else {
                DbAlbumPlayHistory dbAlbumPlayHistory = new DbAlbumPlayHistory(null, bean.getCourse().getId(), bean.getId());
                dbHelper.saveAlbumPlayHistory(dbAlbumPlayHistory);
            }
        }catch (Exception e){

        }
    }

    // 播放完成监听
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The "play_one" flag makes playback stop after the current item. It is cleared here, so
        // it applies to a single completion.
        if (SPUtils.getBoolean("play_one", false)) {
            // playState is still 2 at completion, so pause goes through its full path.
            pause();
            MusicPlayerState.position = 0;
            SPUtils.putBoolean("play_one", false);
        } else {
            // Auto-advance happens only when keepPlaying is set or getNetworkType does not return
            // -1. Otherwise the finished item stays as current.
            if (MusicPlayerState.keepPlaying || NetworkUtils.getNetworkType(this) != -1) {
                playNext();
            }
        }
    }

    // 事件监听
    public void setOnPlayEventListener(PlayerListener listener) {
        playEventListener = listener;
    }


    // MediaPlayer监听器
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The prepared callback starts playback only if the state is still preparing, so a
            // stop during preparation is not undone.
            if (isPreparing()) {
                resume();  // 恢复播放
            }
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (playEventListener != null) {
                playEventListener.showBufferProgress(percent);
            }
        }
    };

    public MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (playEventListener != null) {
                playEventListener.refreshPlayButton();
            }
        }
    };

    // 进度更新Runnable
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress is reported only while playing, but the runnable keeps rescheduling itself
            // every 100 ms until pause removes it.
            if (isPlaying() && playEventListener != null && mediaPlayer != null) {
                playEventListener.onPlayProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 100);
        }
    };

    // 内部Binder类
    public class LocalBinder extends Binder {
        /**
         * Bound clients get this instance and call its public methods directly.
         */
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * Uses mode value 0 instead of the saved "play_mode", so the notification's previous button
     * skips the user's mode setting and the network check in ACTION_MEDIA_BACK. The branch taken
     * depends on which PlayMode the value 0 maps to.
     */
    public void playPreviousForced() {
        if (playlist.isEmpty()) return;

        PlayMode mode = PlayMode.valueOf(
               0
        );

        switch (mode) {
            case SHUFFLE:
                if (currentIndex == 0) {
                    pause();  // 暂停播放
                } else {
                    playAt(currentIndex - 1);
                }
                break;
            case SINGLE:
                playAt(currentIndex);
                break;
            default:
                playAt(currentIndex - 1);
                break;
        }
    }

}
