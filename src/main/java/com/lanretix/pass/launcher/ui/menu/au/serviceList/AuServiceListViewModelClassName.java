package com.lanretix.pass.launcher.ui.menu.au.serviceList;

/**
 * Non-instantiable holder that returns the service list view model's fully qualified class name as
 * a fixed string.
 */
public final class AuServiceListViewModelClassName {
    private AuServiceListViewModelClassName() {
    }

    public static String getViewModelClassName() {
        return "com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListViewModel";
    }
}
