package app.util;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Small screen helpers: a masked phone number and a focused input.
 */
public final class NetworkUtils {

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
