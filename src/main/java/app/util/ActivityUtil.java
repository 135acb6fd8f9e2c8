package app.util;

import android.app.Activity;

/**
 * Guards calls (Glide, dialogs) that must not run on a closed activity.
 */
public final class ActivityUtil {

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
