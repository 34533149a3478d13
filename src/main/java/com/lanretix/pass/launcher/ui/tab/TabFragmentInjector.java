package com.lanretix.pass.launcher.ui.tab;

/**
 * Contract for a component that fills a TabFragment's injected members.
 */
public interface TabFragmentInjector {
  void inject(TabFragment tabFragment);
}
