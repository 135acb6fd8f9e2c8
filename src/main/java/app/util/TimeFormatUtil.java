package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: the signing time stamp and play durations.
 */
public final class TimeFormatUtil {

    /**
     * The time format the request signatures use (key = formatted time, token = md5(key + salt)).
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public static String formatTime(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }

    /**
     * "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        if (hours == 0) {
            return String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes % 60, seconds % 60);
    }
}
