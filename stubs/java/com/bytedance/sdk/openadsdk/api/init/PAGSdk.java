// Stand-in for the Pangle ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {
    private PAGSdk() {
    }

    /** Reports success at once; it loads no ads. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) callback.success();
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
