package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Small helpers: the connection type, a masked phone number and a focused input.
 */
public final class NetworkUtils {

    /**
     * Connection type: -1 none, 0 mobile, 1 wifi.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    /**
     * Hides the middle four digits, e.g. 13812345678 becomes 138****5678.
     */
    public static String formatPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
    }

    /**
     * Focuses the input and shows the soft keyboard with the screen.
     */
    public static void setupInputFocus(Activity activity, EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
