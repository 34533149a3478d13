package com.lanretix.pass.launcher.ui.train;

public final class TrainRouteRegisterDialogViewModelKeyProvider implements zf.a_2 {
  @Override
  public String get() {
    // Same value as the static resolveViewModelKey(), for callers holding this as a zf.a_2.
    return resolveViewModelKey();
  }

  public static String resolveViewModelKey() {
    return (String) wf.b_2.d(TrainRouteRegisterDialogViewModelKey.viewModelKey());
  }
}
