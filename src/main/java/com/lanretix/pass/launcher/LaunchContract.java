/*
 * Declares the checks and actions of a launch flow: readiness, connectivity, push and first-launch
 * state, version and permission checks reported through ResultCallback, and navigation.
 */
package com.lanretix.pass.launcher;

public interface LaunchContract {

    boolean isReady();
    boolean isOnline();
    boolean isPushEnabled();
    boolean isFirstLaunch();
    void requestUpdate(ResultCallback resultCallback);
    void checkAppVersion();
    void showForceUpdate();
    void checkPermission(boolean success, ResultCallback resultCallback);
    void onTabSelected(Integer tabId);
    void finish();
    void refresh();
    void showSplash();
    void navigateNext();
    void reset();
}
