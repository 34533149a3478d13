package com.lanretix.pass.launcher.ui.areasetting;

import wf.b_2;

/**
 * A provider of the fully qualified ViewModel class name.
 */
public final class CitySelectionViewModelProvider implements zf.a_2 {
  @Override
  public String get() {
    return resolveViewModelClass();
  }
  /**
   * Static form of get(); both always return the same value.
   */
  public static String resolveViewModelClass() {
    return b_2.d(CitySelectionViewModelName.className());
  }
}
