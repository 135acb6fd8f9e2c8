package app.useragent;

import android.content.Context;

import app.util.NetworkUtils;

/**
 * Whether a connection is up; false while there is no context yet.
 */
public final class NetworkUtil {

    public static boolean isConnected(Context context) {
        return context != null && NetworkUtils.getNetworkType(context) != -1;
    }
}
