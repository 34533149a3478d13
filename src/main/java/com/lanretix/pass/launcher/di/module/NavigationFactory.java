package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.util.navigation.Navigator;

/**
 * Supplies a Navigator from NavigationModule.provideNavigator. The Context is fetched again on
 * each get(), and this factory keeps no instance.
 */
public final class NavigationFactory implements zf.a_2 {
  private final zf.a_2<Context> contextProvider;

  public NavigationFactory(zf.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Navigator createNavigation(Context context) {
    return wf.b_2.d(NavigationModule.INSTANCE.provideNavigator(context));
  }

  @Override
  public Navigator get() {
    return createNavigation(contextProvider.get());
  }
}
