package com.welnolor.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.network.ApiClient;
import app.timer.MusicPlayerState;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.welnolor.app.PlayService;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The set-up the Application does at start, and the player state it keeps. */
@RunWith(RobolectricTestRunner.class)
public class CzgApplicationTest {

    @Test public void startSetsUpClientsDownloaderAndActivityTracking() {
        CzgApplication app = CzgApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, ApiClient.getInstance().context);
        assertSame(app, FileDownloadHelper.getAppContext());

        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        MusicPlayerState.finishAllActivities();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertTrue(MusicPlayerState.getInstance().activities.isEmpty());
    }

    /** Signing out (MusicPlayerState.stopPlayback) empties the queue and forgets where to resume. */
    @Test public void stopPlaybackClearsQueueAndResumePoint() {
        MusicPlayerState.setPlayService(Robolectric.setupService(PlayService.class));
        MusicPlayerState.playList.add(new DetlailBean());
        SPUtils.putInt("play_back_play_id", 7);

        MusicPlayerState.stopPlayback();

        assertTrue(MusicPlayerState.playList.isEmpty());
        assertEquals(0, SPUtils.getInt("play_back_play_id", -1));
        MusicPlayerState.setPlayService(null);
    }
}
