// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration.video.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The VAST information icon: b is the icon view the tree's a_2 animates, c the view it then shows. */
public class VastInformationIconView extends FrameLayout {
    View b;
    View c;

    public VastInformationIconView(Context context) {
        super(context);
    }

    /** Shows or hides the given view. */
    static void access$3700(VastInformationIconView view, View target, boolean show) {
        if (target != null) target.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
