/*
 * Component contract whose single method injects dependencies into a DebugJwtFragment.
 */
package com.lanretix.pass.launcher.ui.debug.jwt;

public interface DebugJwtComponent {

    void inject(DebugJwtFragment fragment);
}
