// Stand-in for the Pangle ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
