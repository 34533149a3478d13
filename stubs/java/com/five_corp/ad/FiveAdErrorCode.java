// Stand-in for the Five ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.five_corp.ad;

public enum FiveAdErrorCode {
    NO_AD
}
