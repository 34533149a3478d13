/*
 * Gives the Hilt base its member-injection entry point for PushLpFragment.
 */
package com.lanretix.pass.launcher.ui.pushlp;

public interface PushLpComponent {
    void inject(PushLpFragment pushLpFragment);
}
