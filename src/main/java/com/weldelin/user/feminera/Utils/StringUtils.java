/*
 * Asks the system ConnectivityManager for the active network; no active network (null info) or one
 * that is not connected both give false.
 */
package com.weldelin.user.feminera.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StringUtils {

    /** True when the active network is connected. */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
