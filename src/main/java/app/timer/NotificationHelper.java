/*
 * Builds and posts the player notification for a PlayService under id 273, using a custom
 * status-bar layout with the title and play/pause, next, previous and close buttons. init must run
 * first, because it stores the service and the NotificationManager in static fields that the other
 * methods read. Each button sends an explicit broadcast to the package's
 * receiver.StatusBarReceiver, with an "extra" string that names the action. Tapping the
 * notification opens StartActivity. startForegroundNotification posts it in the foreground with
 * the pause icon; showNotification leaves the foreground and reposts it with the play icon.
 */
package app.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welnolor.app.PlayService;
import com.welnolor.app.R;
import com.welnolor.app.activity.StartActivity;
import com.welnolor.app.bean.DetlailBean;

public class NotificationHelper {
    public static String channelId = "czgs_channel";
    public static String channelName = "czgs_notification";
    public static NotificationManager notificationManager;
    public static PlayService playService;

    public static Notification buildNotification(Context context, DetlailBean currentMusic, boolean isPlaying) {
        // The content intent marks the launch with a boolean extra and reuses any existing
        // StartActivity through the clear-top and single-top flags.
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("com.welnolor.app.notification", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so this runs on every
            // build.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            // On API 26 and up, setChannelId replaces the channel string given to the builder.
            return new NotificationCompat.Builder(context, "273").setChannelId(channelId).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_notification_bar).setCustomContentView(buildRemoteViews(context, currentMusic, isPlaying)).build();
        }
        return new NotificationCompat.Builder(context, "273").setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_notification_bar).setCustomContentView(buildRemoteViews(context, currentMusic, isPlaying)).build();
    }

    public static void cancelNotification() {
        // Removes every notification this app has posted, not only id 273.
        notificationManager.cancelAll();
    }

    public static ComponentName getReceiverComponent(Context context) {
        // The receiver class name is derived from the package name; for a package p it is
        // p.receiver.StatusBarReceiver.
        return new ComponentName(context.getPackageName(), context.getPackageName() + ".receiver.StatusBarReceiver");
    }

    public static RemoteViews buildRemoteViews(Context context, DetlailBean currentMusic, boolean isPlaying) {
        // currentMusic must be non-null; the show methods check this before building.
        String title = currentMusic.getTitle();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_status_bar);
        views.setTextViewText(R.id.title, title);
// 播放、暂停
        Intent playPauseIntent = new Intent("com.welnolor.app.STATUS_BAR_ACTIONS");
        playPauseIntent.setComponent(getReceiverComponent(context));
        playPauseIntent.putExtra("extra", "play_pause");
        // Request codes 0 to 3 keep the four PendingIntents apart. The intents differ only in
        // their extras, which PendingIntent matching ignores, so with one shared code and
        // FLAG_UPDATE_CURRENT every button would send the last action.
        PendingIntent playPausePendingIntent = PendingIntent.getBroadcast(context, 0, playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The icon follows isPlaying: pause while playing, play otherwise.
        views.setImageViewResource(R.id.playPause, getPlayPauseIcon(isPlaying));
        views.setOnClickPendingIntent(R.id.playPause, playPausePendingIntent);
//下一首播放
        Intent nextIntent = new Intent("com.welnolor.app.STATUS_BAR_ACTIONS");
        nextIntent.setComponent(getReceiverComponent(context));
        nextIntent.putExtra("extra", "next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewResource(R.id.next, getNextIcon());
        views.setOnClickPendingIntent(R.id.next, nextPendingIntent);
//上一首播放
        Intent backIntent = new Intent("com.welnolor.app.STATUS_BAR_ACTIONS");
        backIntent.setComponent(getReceiverComponent(context));
        backIntent.putExtra("extra", "back");
        PendingIntent backPendingIntent = PendingIntent.getBroadcast(context, 2, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewResource(R.id.prev, getPrevIcon());
        views.setOnClickPendingIntent(R.id.prev, backPendingIntent);
//关闭
        Intent closeIntent = new Intent("com.welnolor.app.STATUS_BAR_ACTIONS");
        closeIntent.setComponent(getReceiverComponent(context));
        closeIntent.putExtra("extra", "close");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 3, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setImageViewResource(R.id.close, R.mipmap.ic_notify_close);
        views.setOnClickPendingIntent(R.id.close, closePendingIntent);
        return views;
    }

    public static int getPrevIcon() {
        return R.mipmap.ic_notify_prev;
    }

    public static int getNextIcon() {
        return R.mipmap.ic_notify_next;
    }

    public static int getPlayPauseIcon(boolean isPlaying) {
        return isPlaying ? R.mipmap.ic_notify_pause : R.mipmap.ic_notify_play;
    }

    public static void init(PlayService playService) {
        NotificationHelper.playService = playService;
        notificationManager = (NotificationManager) playService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void showNotification(DetlailBean currentMusic) {
        if (currentMusic != null) {
            // stopForeground(false) drops foreground status but keeps the notification, which
            // notify then replaces because the id is the same 273.
            playService.stopForeground(false);
            notificationManager.notify(273, buildNotification(playService, currentMusic, false));
        }
    }

    public static void startForegroundNotification(DetlailBean currentMusic) {
        if (currentMusic != null) {
            // Built with isPlaying set to true, so the button shows the pause icon.
            playService.startForeground(273, buildNotification(playService, currentMusic, true));
        }
    }
}
