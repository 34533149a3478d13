package com.lanretix.pass.launcher;

import android.app.Application;

public abstract class LauncherApplicationBase extends Application implements vf.b_2 {
  private boolean injected = false;

  /**
   * The supplier builds DaggerApplicationComponent with this application wrapped in uf.a_2 as the
   * context module.
   */
  private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    @Override
    public Object get() {
      return DaggerApplicationComponent.builder()
      .applicationContextModule(new uf.a_2(LauncherApplicationBase.this))
      .build();
    }
  });

  public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
    return componentManager;
  }

  /**
   * The flag turns repeat calls into no-ops, so inject runs at most once per instance.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) w()).inject((CarrotApplication) vf.d_2.a(this));
    }
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate runs, so they are already set for the rest of
    // startup.
    injectOnce();
    super.onCreate();
  }

  @Override
  public final Object w() {
    return getComponentManager().w();
  }
}
