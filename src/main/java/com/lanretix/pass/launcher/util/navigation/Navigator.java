/*
 * Defines navigation: bindFragment takes a Fragment, and navigateTo runs a NavigationAction with
 * optional HashMap extras. Two gacha URL constants appear both on the interface and in
 * UrlConstants, whose single instance is exposed as Companion. DefaultImpls lets callers omit
 * extras through a bitmask.
 */
package com.lanretix.pass.launcher.util.navigation;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public interface Navigator {
    public static final String GACHA_PAGE_URL = "https://rewards.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208";
    public static final String GACHA_STG_PAGE_URL = "https://pre.rewards.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208";
    /**
     * Companion refers to the one UrlConstants object created when the class loads; the private
     * constructor prevents any further instances.
     */
    public static final UrlConstants Companion = UrlConstants.instance;

    final class UrlConstants {
        public static final String GACHA_PAGE_URL = "https://rewards.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208";
        public static final String GACHA_STG_PAGE_URL = "https://pre.rewards.example/gacha?utm_source=today_app&utm_medium=navigation&utm_campaign=202208";
        static final UrlConstants instance = new UrlConstants();

        private UrlConstants() {
        }
    }

    public abstract class DefaultImpls {
        /**
         * obj must be null, otherwise the call throws. With i = 2 the passed map is dropped and
         * navigateTo receives null; with i = 0 the map is forwarded unchanged.
         */
        public static void navigateTo$default(Navigator navigator, NavigationAction navigationAction, HashMap map, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateTo");
            }
            // Bit 1 of the mask means the extras argument was omitted
            if ((i & 2) != 0) {
                map = null;
            }
            navigator.navigateTo(navigationAction, map);
        }
    }

    void bindFragment(Fragment fragment);

    void navigateTo(NavigationAction action, HashMap extras);
}
