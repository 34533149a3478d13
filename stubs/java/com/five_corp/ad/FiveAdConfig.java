// Stand-in for the Five ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.five_corp.ad;

public final class FiveAdConfig {
    public final String appId;
    /** Test mode flag, as the app sets it. */
    public boolean c;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
