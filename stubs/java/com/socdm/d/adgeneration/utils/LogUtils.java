// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "ADG";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
