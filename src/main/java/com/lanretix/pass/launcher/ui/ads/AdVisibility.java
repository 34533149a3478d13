/*
 * Three visibility states for an ad: visible, hidden and gone.
 */
package com.lanretix.pass.launcher.ui.ads;

public enum AdVisibility {
    VISIBLE,
    HIDE,
    GONE
}
