/*
 * Drives the player screen and PlayService end to end under Robolectric. Each test starts from a
 * freshly launched app, opens a list, a track or the history screen through AppHost, and then acts
 * on views, popups, the notification's buttons or the shadowed MediaPlayer. It checks the
 * service's track and position, the stored progress and history, and the sleep timer. The setup
 * order matters: consent, then launch, then reading the service from MusicPlayerState, because the
 * service field is only filled after launch.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.inner;
import static com.welnolor.app.activity.ScreenViews.row;
import static standin.AppHost.await;
import static standin.AppHost.player;
import static standin.AppHost.playing;
import static standin.AppHost.started;
import static standin.AppHost.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.navigation.PlayNavigator;
import app.timer.MusicPlayerState;
import app.util.DbRepository;

import com.example.xrecyclerview.XRecyclerView;

import com.welnolor.app.PlayService;
import com.welnolor.app.R;
import com.welnolor.app.adapter.StoryLiebiaoAdapter;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.utils.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.HostContext;

/** The player screen and PlayService against the stand-in server (album 1 is free: 101-104). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class PlayerTest {
    /**
     * The server is started once for the class, and every test shares it; test one checks that
     * track file paths begin with its base URL.
     */
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    Application app;
    /**
     * This field is refreshed by each startApp call, including the one made in the middle of
     * continueLastPlayedResumes.
     */
    PlayService service;

    /** A new process started from the launcher: StartActivity's connection hands the bound service to MusicPlayerState. */
    @Before public void startApp() throws Exception {
        AppHost.consented();
        AppHost.launch();
        // Every media source reports a duration of 3,600,000 ms (one hour) and no preparation
        // delay, so seeks to 30, 40 or 50 seconds stay inside the track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        app = RuntimeEnvironment.getApplication();
        service = MusicPlayerState.getPlayService();
    }

    @Test public void trackTapShowsThePlayerAndPlaysTheServersFile() throws Exception {
        XRecyclerView rows = AppHost.open(
                new Intent(app, StoryFreeListActivity.class).putExtra("album_id", 1)).findViewById(R.id.recyclerView);
        StoryLiebiaoAdapter tracks = inner(rows);
        // The list arrives from the server asynchronously, so row 0 would not exist yet without
        // this wait.
        await(() -> tracks.beans != null && !tracks.beans.isEmpty());
        row(rows, 0).performClick();
        MusicPlayActivity player = player(started());
        DetlailBean bean = service.getCurrentBean();
        assertEquals("小熊找月亮", player.contentBinding.tvTitle.getText().toString());
        // The shadow records a DataSource rather than a string, so the URL is wrapped the same way
        // before comparing.
        assertEquals(DataSource.toDataSource(bean.getFile_path()), shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(bean.getFile_path().startsWith(AppHost.server.base));
        // Beyond matching the server's base, the file must actually be served: a direct request
        // has to return HTTP 200.
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(bean.getFile_path()).build()).execute().code());
    }

    @Test public void nextPreviousSeekAndPlayModes() throws Exception {
        MusicPlayActivity player = player(track(101));
        player.contentBinding.btnNext.performClick();
        await(() -> playing(102));
        player.contentBinding.btnPre.performClick();
        await(() -> playing(101));

        SeekBar seek = player.contentBinding.seekBar;
        seek.setProgress(30_000);
        // Moving the bar with setProgress does not seek by itself; the seek only happens when the
        // stop-tracking callback is called by hand and the main looper is idled, and the position
        // is then allowed to be off by up to 100 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, service.getCurrentPosition(), 100);

        // play-list popup: a row plays that track; at the end of the list mode 1 (in order) stops,
        // the toggle then gives 2 (single: the track again), 0 (loop: back to the first) and 1 again
        player.contentBinding.layoutBottom.layoutList.performClick();
        // Row index 3 is the fourth of 101 to 104, so the completion fired below happens at the
        // very end of the list.
        row(player.menuPopup.getContentView().findViewById(R.id.play_music_liebiao), 3).performClick();
        await(() -> playing(104));
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        assertTrue(service.isPaused());
        View mode = player.menuPopup.getContentView().findViewById(R.id.rl_play_mode_toggle);
        mode.performClick();
        // The default of 1 passed here is the in-order mode, so a single toggle from it should
        // have stored 2.
        assertEquals(2, SPUtils.getInt("play_mode", 1));
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        await(() -> playing(104));
        mode.performClick();
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        // In mode 0, completing 104, the last track, wraps around to 101.
        await(() -> playing(101));
        mode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A third toggle brings the mode back to 1, and this is checked through the toast it shows
        // rather than through the stored value.
        assertEquals("已切换为顺序播放", AppHost.lastToast());
    }

    @Test public void sleepTimerStopsPlayback() throws Exception {
        MusicPlayActivity player = player(track(101));
        player.contentBinding.layoutBottom.layoutTimer.performClick();
        player.bottomPopup.getContentView().findViewById(R.id.rl_15min_toggle).performClick();
        // After 14 of the 15 minutes the track is still playing, and the label shows the one
        // remaining minute as "1'".
        AppHost.run(Duration.ofMinutes(14).toMillis());
        assertTrue(service.isPlaying());
        assertEquals("1'", player.contentBinding.layoutBottom.tvTimer.getText().toString());
        // Two more minutes reach 16, past the 15-minute mark, so the timer has fired.
        AppHost.run(Duration.ofMinutes(2).toMillis());
        assertFalse(service.isPlaying());
        assertEquals(0, MusicPlayerState.position);
        assertEquals(View.GONE, player.contentBinding.layoutBottom.tvTimer.getVisibility());
    }

    @Test public void notificationButtonsActOnTheService() throws Exception {
        player(track(101));
        press(R.id.next);
        await(() -> playing(102));
        press(R.id.playPause);
        assertTrue(service.isPaused());
        Notification paused = shadowOf(service).getLastForegroundNotification();
        press(R.id.close);
        assertNotSame("a start from startForegroundService goes to the foreground", paused, shadowOf(service).getLastForegroundNotification());
        // A size of 0 means closing removed the player notification entirely.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** Clicks a button of the player notification's view; its broadcast arrives, then the host delivers the service start it makes. */
    void press(int button) throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification with id 273; its RemoteViews are inflated into a
        // throwaway FrameLayout so that the buttons become clickable views.
        View bar = shadowOf(nm).getNotification(273).contentView.apply(app, new FrameLayout(app));
        bar.findViewById(button).performClick();
        // 200 ms of host time lets the broadcast and the service start it triggers both run before
        // the caller asserts.
        AppHost.run(200);
    }

    @Test public void historyAndProgressAreStoredAndTheHistoryScreenResumes() throws Exception {
        MusicPlayActivity player = player(track(101));
        service.seekTo(30_000);
        player.contentBinding.btnNext.performClick();
        await(() -> playing(102));
        DbRepository db = new DbRepository(app);
        // Leaving 101 through "next" stored its 30-second position.
        assertEquals(30_000, db.getProgressValue(101, 1), 100);
        List<Integer> ids = new ArrayList<>();
        for (DetlailBean b : db.getPlayHistoryBeans()) ids.add(b.getId());
        // History is listed newest first, which makes row 1 on the history screen track 101.
        assertEquals(List.of(102, 101), ids);

        player.contentBinding.layoutBottom.layoutList.performClick();
        player.menuPopup.getContentView().findViewById(R.id.rl_history).performClick();
        PlayHistoryListActivity history = AppHost.open(started());
        row(history.findViewById(R.id.play_history_list), 1).performClick();
        MusicPlayActivity again = player(started());
        // The hint shows the saved 30,000 ms as 00:30.
        assertEquals("已缓存至00:30", again.contentBinding.tvCacheHint.getText().toString());
        again.contentBinding.layoutCacheHint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tolerance is wider here, 1000 ms, than for the direct seek above.
        assertEquals(30_000, service.getCurrentPosition(), 1000);
    }

    @Test public void anotherAlbumsTrackSavesThePositionOfTheTrackPlayedBefore() throws Exception {
        player(track(102));
        service.seekTo(50_000);
        player(track(122));   // album 3: its list replaces album 1's before the switch
        DbRepository db = new DbRepository(app);
        assertEquals(50_000, db.getProgressValue(102, 1), 100);
        // Track 122 has just started and nothing has been saved for it yet, so its stored progress
        // is 0.
        assertEquals(0, db.getProgressValue(122, 1));
    }

    @Test public void continueLastPlayedResumes() throws Exception {
        MusicPlayActivity first = player(track(103));
        service.seekTo(40_000);
        new PlayNavigator().openLastPlayed(first);   // while playing: the same track, not restarted
        AppHost.open(started());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(103, service.getCurrentBean().getId());
        // The check uses at least rather than equal, because playback keeps moving past 40 seconds
        // after the seek.
        assertTrue(service.getCurrentPosition() >= 40_000);

        // Running setup again here stands for a new process; it also replaces the service field.
        startApp();   // a new process: empty list, the saved track is fetched and played again
        new PlayNavigator().openLastPlayed(first);
        // This only checks that the player screen opens again.
        player(started());
    }

    @Test public void lockedChapterDoesNotPlay() throws Exception {
        MusicPlayActivity player = AppHost.open(track(112));   // album 2 is paid; 112 is no try-listen chapter
        // The test waits for this layout to become visible; after that, the service must neither
        // be playing nor hold a current track.
        await(() -> player.baseBinding.secondLinearLayout.getVisibility() == View.VISIBLE);
        assertFalse(service.isPlaying());
        assertNull(service.getCurrentBean());
    }
}
