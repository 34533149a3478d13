// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public class ADGMediaView extends RelativeLayout {
    private ADGNativeAd nativeAd;

    public ADGMediaView(Context context) {
        super(context);
    }

    public void setAdgNativeAd(ADGNativeAd ad) {
        nativeAd = ad;
    }

    /** Has no media to show. */
    public void load() {
    }
}
