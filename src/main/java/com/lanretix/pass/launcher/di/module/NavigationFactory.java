/*
 * Supplies a Navigator built from an Android Context by NavigationModule.provideNavigator; get()
 * resolves the Context and calls the static createNavigation.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.util.navigation.Navigator;

public final class NavigationFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  public NavigationFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Navigator createNavigation(Context context) {
    // A null Navigator from the module is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NavigationModule.INSTANCE.provideNavigator(context));
  }

  @Override
  public Navigator get() {
    return createNavigation(contextProvider.get());
  }
}
