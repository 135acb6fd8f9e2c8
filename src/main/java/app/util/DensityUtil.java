/*
 * Converts dp to pixels using the application's display density, rounding to nearest via +0.5
 * before truncating.
 */
package app.util;

import com.welnolor.app.app.CzgApplication;

public class DensityUtil {

    /**
     * dp转px
     */
    public static int dpToPx(float dpVal) {

        final float scale = CzgApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }
}
