// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public abstract void onReceiveAd();

    public void onReceiveAd(Object ad) {
    }

    public abstract void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode);

    public void onClickAd() {
    }
}
