/*
 * Contract the component is cast to for injecting the service list fragment.
 */
package com.lanretix.pass.launcher.ui.menu.au.serviceList;

public interface AuServiceListInjector {
    void inject(AuServiceListFragment auServiceListFragment);
}
