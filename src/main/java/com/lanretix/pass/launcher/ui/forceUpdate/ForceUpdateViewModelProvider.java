package com.lanretix.pass.launcher.ui.forceupdate;

import wf.b_2;

import zf.a_2;

/**
 * get() only delegates, so both entry points share one lookup.
 */
public final class ForceUpdateViewModelProvider implements a_2 {
  @Override
  public String get() {
    return resolveViewModel();
  }

  public static String resolveViewModel() {
    return b_2.d(ForceUpdateViewModelName.getClassName());
  }
}
