// Stand-in for the Five ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.five_corp.ad;

import android.content.Context;

/** SDK entry point; the app calls a() to initialise and b() to ask whether it is initialised. */
public final class FiveAd {
    private static volatile boolean initialized;

    private FiveAd() {
    }

    public static synchronized void a(Context context, FiveAdConfig config) {
        initialized = true;
    }

    public static boolean b() {
        return initialized;
    }
}
