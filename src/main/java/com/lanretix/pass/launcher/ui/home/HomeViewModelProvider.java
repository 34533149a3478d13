package com.lanretix.pass.launcher.ui.home;

import wf.b_2;

import zf.a_2;

/**
 * get() delegates to resolveViewModel(), so both paths share one lookup.
 */
public final class HomeViewModelProvider implements a_2 {
  @Override
  public String get() {
    return resolveViewModel();
  }

  public static String resolveViewModel() {
    return b_2.d(HomeViewModelName.getClassName());
  }
}
