/*
 * Pauses or resumes playback when this receiver gets a broadcast, by starting PlayService with its
 * play-pause action; the intent's contents are ignored.
 */
package com.welnolor.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnolor.app.PlayService;

/**
 * 耳机拔出时暂停播放（PlayService 只在播放时注册）
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayService.startWithAction(context, "com.welnolor.app.ACTION_MEDIA_PLAY_PAUSE");
    }
}
