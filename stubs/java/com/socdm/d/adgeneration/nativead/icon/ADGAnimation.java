// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration.nativead.icon;

import android.view.animation.Animation;

public class ADGAnimation extends Animation {
}
