package com.lanretix.pass.launcher.ui.debug;

import com.lanretix.pass.launcher.util.navigation.Navigator;

/** Sets the injected navigator of {@link DebugFragment}, whose field is not private. */
public final class DebugFragmentMembersInjector {
  public static void injectNavigator(DebugFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
