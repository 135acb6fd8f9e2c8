package app.util;

import androidx.annotation.StringRes;

import com.welnolor.app.app.CzgApplication;

/**
 * Fills one value into a format string of the app's resources.
 */
public final class ResFormatUtil {

    public static String formatIntRes(@StringRes int resId, int value) {
        return CzgApplication.getInstance().getString(resId, value);
    }

    public static String formatStringRes(@StringRes int resId, String value) {
        return CzgApplication.getInstance().getString(resId, value);
    }

    public static String formatFloatRes(@StringRes int resId, float value) {
        return CzgApplication.getInstance().getString(resId, value);
    }
}
