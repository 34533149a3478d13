/*
 * Contract the component is cast to for injecting the notice list fragment.
 */
package com.lanretix.pass.launcher.ui.menu.au.notice;

public interface AuNoticeInjector {
    void inject(AuNoticeListFragment auNoticeListFragment);
}
