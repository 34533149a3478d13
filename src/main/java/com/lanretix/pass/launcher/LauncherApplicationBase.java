/*
 * Base Application that builds its Dagger component through ApplicationComponentManager and
 * injects itself once in onCreate. injectOnce casts the component to ApplicationInjector and the
 * application to CarrotApplication, so a subclass that is not a CarrotApplication fails with
 * ClassCastException.
 */
package com.lanretix.pass.launcher;

import android.app.Application;

public abstract class LauncherApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private boolean injected = false;

  /**
   * The supplier builds DaggerApplicationComponent with this application wrapped in dagger.hilt.android.internal.modules.ApplicationContextModule as the
   * context module.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApplicationComponent.builder()
      .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(LauncherApplicationBase.this))
      .build();
    }
  });

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before inject, so a call made during injection does not inject twice.
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((CarrotApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means fields are already set when later onCreate code, such
    // as a subclass's, runs.
    injectOnce();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
