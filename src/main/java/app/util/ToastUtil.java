/*
 * Shows custom-layout toasts one at a time on the main thread. Every request is posted to a
 * main-looper Handler, cancels the current toast, inflates the bottom toast layout with the text
 * and shows a new Toast kept in a static field. The remaining helpers resolve string resources or
 * fixed success and error texts and pass them to showToast.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.welnolor.app.R;
import com.welnolor.app.app.CzgApplication;

public final class ToastUtil {
    /**
     * Bound to the main looper, so showToast can be called from any thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the last toast shown; cancelToast resets it to null.
     */
    private static Toast toast;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        ToastUtil.toast = toast;
        return toast;
    }

    public static void cancelToast() {
        if (toast == null) {
            return;
        }

        toast.cancel();
        setToast(null);
    }

    public static void showToast(final CharSequence text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first replaces a toast still on screen instead of queueing behind it.
                cancelToast();
                View layout = ((LayoutInflater) CzgApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_toast_bottom, null);
                TextView textView = layout.findViewById(R.id.tv_toast_prompt);
                textView.setText(text);
                setToast(new Toast(CzgApplication.getInstance()));
                getToast().setView(layout);
                getToast().setDuration(duration);
                getToast().show();
            }
        });
    }


    public static void showResToast(@StringRes final int textRes, final int type) {
        // The string is resolved at once on the caller's thread, and type is used as the toast
        // duration.
        showToast(CzgApplication.getInstance().getResources().getText(textRes).toString(), type);
    }


    public static void showSuccessToast() {
        showToast(CzgApplication.getInstance().getResources().getText(R.string.info_success), Toast.LENGTH_LONG);
    }

    public static void showErrorToast() {
        showToast(CzgApplication.getInstance().getResources().getText(R.string.info_error), Toast.LENGTH_LONG);
    }

    public static void showShortToast(@NonNull final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showResShortToast(@StringRes final int textRes) {
        showResToast(textRes, Toast.LENGTH_SHORT);
    }

}
