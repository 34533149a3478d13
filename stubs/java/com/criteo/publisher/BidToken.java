// Stand-in for the Criteo publisher SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.criteo.publisher;

/** Token of a won bid; this stand-in never wins a bid. */
public final class BidToken {
    private BidToken() {
    }
}
