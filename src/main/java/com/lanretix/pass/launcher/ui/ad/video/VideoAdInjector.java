/*
 * Contract the Hilt component implements to inject a BranodexAdVideoFullScreenDialog.
 */
package com.lanretix.pass.launcher.ui.ad.video;

public interface VideoAdInjector {
    void injectVideoAdDialog(BranodexAdVideoFullScreenDialog branodexAdVideoFullScreenDialog);
}
