/*
 * Logging helpers gated by the constant DEBUG: the error and debug overloads all write under the
 * single TAG, and the two-argument forms prefix the caller's tag to the message. toast is not
 * gated and always shows.
 */
package com.welnolor.app.utils;

import android.content.Context;
import android.widget.Toast;

public class DebugUtil {

    public static final String TAG = "Czgs";

    /**
     * Kept false, so every log call does nothing; because it is a static final constant, the
     * guarded blocks are compiled out.
     */
    public static final boolean DEBUG = false;

    public static void error(String msg) {
        if (DEBUG) {
            android.util.Log.e(TAG, msg);
        }
    }


    public static void error(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.e(TAG, tag + ": " + msg);
        }
    }

    public static void debug(String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(TAG, tag + ": " + msg);
        }
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
