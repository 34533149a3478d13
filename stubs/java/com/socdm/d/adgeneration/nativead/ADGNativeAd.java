// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration.nativead;

/** No instance is ever made by this stand-in. */
public class ADGNativeAd {
}
