package com.lanretix.pass.launcher;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class LauncherActivityBaseCompat extends AppCompatActivity implements vf.b_2 {
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  LauncherActivityBaseCompat() {
    super();
    // Both constructors register the callback, so injection is wired up whichever constructor is
    // used.
    setupInjection();
  }

  LauncherActivityBaseCompat(int contentLayoutId) {
    super(contentLayoutId);
    setupInjection();
  }

  private void setupInjection() {
    // The callback ignores its Context argument and only calls injectOnce.
    V(new b.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * This is double-checked locking on a volatile field. The lock is taken only until the first
   * manager is published, so exactly one manager is ever created.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void injectOnce() {
    // After the first call, later calls return without injecting again.
    if (!injected) {
      injected = true;
      ((LaunchInjector) w()).inject((Launch) vf.d_2.a(this));
    }
  }

  @Override
  public final Object w() {
    return getComponentManager().w();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return tf.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
