/*
 * Runnable that starts an ADGAnimation on the view's b member, then posts a follow-up that calls
 * access$3700 with the view, its c field and true.
 */
package com.socdm.d.adgeneration.video.view;

import android.os.Handler;

import com.socdm.d.adgeneration.nativead.icon.ADGAnimation;

class a_2 implements Runnable {
    final ADGAnimation a;
    final VastInformationIconView b;

    a_2(VastInformationIconView view, ADGAnimation adgAnimation) {
        this.b = view;
        this.a = adgAnimation;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.b.b.startAnimation(this.a);
        // Even with a zero delay, the callback runs on a later loop turn, after run returns.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                VastInformationIconView.access$3700(a_2.this.b, a_2.this.b.c, true);
            }
        }, 0L);
    }
}
