/*
 * Callbacks an implementer receives when its screen is hidden or shown.
 */
package com.lanretix.pass.launcher.ui;

public interface ScreenCallbacks {
    void onScreenHidden();

    void onScreenShown();
}
