package com.weldelin.user.feminera.Utils;

import android.content.Context;

public class NetWork {

    /** True when the active network is connected (the same check as StringUtils.isInternetAvailable). */
    public static boolean isNetworkConnected(Context context) {
        // Delegates so both helpers always give the same answer.
        return StringUtils.isInternetAvailable(context);
    }
}
