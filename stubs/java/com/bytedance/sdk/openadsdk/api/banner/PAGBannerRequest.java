// Stand-in for the Pangle ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    private final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
