// Stand-in for the AdGeneration (ADG) ad SDK (not served by any registry): only the members this app calls; it never serves an ad.
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

/** No instance is ever delivered by this stand-in. */
public class ADGNativeAd {
    public Image getMainImage() {
        return null;
    }

    public Data getSponsored() {
        return null;
    }

    public Title getTitle() {
        return null;
    }

    public Data getCtatext() {
        return null;
    }

    public boolean canLoadMedia() {
        return false;
    }

    public void setInformationIconViewDefault(boolean enabled) {
    }

    public void setClickEvent(Context context, View view, ADGNativeAdOnClickListener listener) {
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Data {
        private final String value;

        public Data(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Title {
        private final String text;

        public Title(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
