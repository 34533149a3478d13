// Stand-in for the Criteo publisher SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.criteo.publisher;

import android.view.View;

public interface CriteoBannerAdListener {
    void onAdReceived(View view);

    void onAdFailedToReceive(CriteoErrorCode code);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClicked();
}
