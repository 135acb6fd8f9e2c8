// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): keeps the one player that
// plays, so starting another or leaving the screen releases it. Own code written from the app's calls.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) instance = new NiceVideoPlayerManager();
        return instance;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) current = null;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
        current = null;
    }

    /** The stand-in has no full-screen or small-window mode to leave, so back is never consumed. */
    public boolean onBackPressd() {
        return false;
    }
}
