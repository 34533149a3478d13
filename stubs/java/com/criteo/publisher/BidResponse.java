// Stand-in for the Criteo publisher SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.criteo.publisher;

/** Result of Criteo.e(adUnit): b() tells whether a bid was won, a() gives its token. */
public final class BidResponse {
    private final BidToken token;

    BidResponse(BidToken token) {
        this.token = token;
    }

    public boolean b() {
        return token != null;
    }

    public BidToken a() {
        return token;
    }
}
