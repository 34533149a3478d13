package com.lanretix.pass.launcher.ui.home;

/**
 * Implemented by the object from w(); it runs at most once per fragment instance.
 */
public interface HomeFragmentInjector {
  void injectHome(HomeFragment homeFragment);
}
