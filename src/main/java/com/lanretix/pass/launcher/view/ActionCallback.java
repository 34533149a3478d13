/*
 * Declares a callback whose onAction must be implemented; onReady defaults to a no-op.
 */
package com.lanretix.pass.launcher.view;

public interface ActionCallback {
    void onAction();

    default void onReady() {}
}
