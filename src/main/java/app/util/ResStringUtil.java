package app.util;

import androidx.annotation.StringRes;

import com.welnolor.app.app.CzgApplication;

/**
 * Reads the app's strings where no Context is at hand.
 */
public final class ResStringUtil {

    public static String getStringRes(@StringRes int resId) {
        return CzgApplication.getInstance().getString(resId);
    }
}
