/*
 * Declares the injection entry point that HiltNoticeListFragment.injectOnce calls.
 */
package com.lanretix.pass.launcher.ui.noticelist;

public interface NoticeListFragmentComponent {
  void inject(NoticeListFragment noticeListFragment);
}
