// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration;

public final class ADGSettings {
    private ADGSettings() {
    }

    public static boolean isSetChildDirected() {
        return false;
    }

    public static boolean isChildDirectedEnabled() {
        return false;
    }
}
