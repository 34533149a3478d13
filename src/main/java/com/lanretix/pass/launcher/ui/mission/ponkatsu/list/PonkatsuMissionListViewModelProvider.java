package com.lanretix.pass.launcher.ui.mission.ponkatsu.list;

import providers.Provider;
import provisionsupport.ProvisionChecks;

public final class PonkatsuMissionListViewModelProvider
    implements Provider {
  public static String resolveViewModelName() {
    // Passes the fixed class name through checkProvided and returns it as a String.
    return (String) ProvisionChecks.checkProvided(PonkatsuMissionListViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
