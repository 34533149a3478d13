package com.lanretix.pass.launcher.ui.train;

/**
 * Returns one fixed string key for the train route registration view model; cannot be
 * instantiated.
 */
public final class TrainRouteRegisterDialogViewModelKey {
  private TrainRouteRegisterDialogViewModelKey() {
  }

  public static String viewModelKey() {
    return "com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogViewModel";
  }
}
