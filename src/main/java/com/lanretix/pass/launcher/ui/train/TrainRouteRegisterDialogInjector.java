package com.lanretix.pass.launcher.ui.train;

/**
 * Contract for a component that injects a TrainRouteRegisterDialogFragment.
 */
public interface TrainRouteRegisterDialogInjector {
  void inject(TrainRouteRegisterDialogFragment trainRouteRegisterDialogFragment);
}
