/*
 * Launches the app, puts one item in MusicPlayerState's static queue and a resume id in SPUtils,
 * and then checks that stopPlayback empties the queue and writes the resume id back as 0.
 */
package com.welnolor.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.timer.MusicPlayerState;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppHost;
import standin.HostContext;

/** The player state the Application keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class CzgApplicationTest {

    /** Signing out (MusicPlayerState.stopPlayback) empties the queue and forgets where to resume. */
    @Test public void stopPlaybackClearsQueueAndResumePoint() throws Exception {
        AppHost.startServer();
        AppHost.consented();
        // launch starts a new process and clears the queue, so items must be added after it.
        AppHost.launch();
        MusicPlayerState.playList.add(new DetlailBean());
        SPUtils.putInt("play_back_play_id", 7);

        MusicPlayerState.stopPlayback();

        assertTrue(MusicPlayerState.playList.isEmpty());
        // The default of -1 tells a written 0 apart from a removed key.
        assertEquals(0, SPUtils.getInt("play_back_play_id", -1));
    }
}
