package com.lanretix.pass.launcher.ui.noticelist;

import providers.Provider;
import provisionsupport.ProvisionChecks;

public final class NoticeListViewModelProvider implements Provider {
  public static String resolveViewModelName() {
    // Passes the fixed class name through checkProvided and returns it as a String.
    return (String) ProvisionChecks.checkProvided(NoticeListViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return resolveViewModelName();
  }
}
