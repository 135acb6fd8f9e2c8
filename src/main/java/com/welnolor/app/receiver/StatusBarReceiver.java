package com.welnolor.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnolor.app.PlayService;

import java.util.Locale;

/**
 * 通知栏按钮（NotificationHelper）：extra 为 play_pause / next / back / close，
 * 交给 PlayService 的 ACTION_MEDIA_PLAY_PAUSE / NEXT / BACK / CLOSE。
 */
public class StatusBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra("extra");
        // Intents without the extra are ignored.
        if (extra != null) {
            // Locale.ROOT keeps the mapping fixed, so "play_pause" becomes PLAY_PAUSE under any
            // device locale.
            PlayService.startWithAction(context, "com.welnolor.app.ACTION_MEDIA_" + extra.toUpperCase(Locale.ROOT));
        }
    }
}
