// Stand-in for the Criteo publisher SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.criteo.publisher;

import android.app.Application;

import com.criteo.publisher.model.BannerAdUnit;

import java.util.List;

public final class Criteo {
    private static Criteo instance;

    private Criteo() {
    }

    /** Throws IllegalStateException until Builder.init() has run, as the app expects. */
    public static synchronized Criteo getInstance() {
        if (instance == null) throw new IllegalStateException("Criteo has not been initialized");
        return instance;
    }

    /** Asks for a bid on the unit: this stand-in never bids. */
    public BidResponse e(BannerAdUnit adUnit) {
        return new BidResponse(null);
    }

    public static final class Builder {
        public Builder(Application application, String publisherId) {
        }

        public Builder adUnits(List<? extends BannerAdUnit> adUnits) {
            return this;
        }

        public Criteo init() {
            synchronized (Criteo.class) {
                if (instance == null) instance = new Criteo();
                return instance;
            }
        }
    }
}
