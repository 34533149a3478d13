/*
 * Base activity that injects its dependencies once, as soon as a context becomes available,
 * through a lazily built Hilt activity component. Both constructors register the context listener.
 * injectOnce casts generatedComponent() to LaunchInjector and the activity to Launch.
 * getComponentManager creates the manager on first use under a lock, and the view-model factory is
 * routed through Hilt's default activity factory.
 */
package com.lanretix.pass.launcher;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class LauncherActivityBaseCompat extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  LauncherActivityBaseCompat() {
    super();
    setupInjection();
  }

  LauncherActivityBaseCompat(int contentLayoutId) {
    super(contentLayoutId);
    setupInjection();
  }

  private void setupInjection() {
    // The listener fires when the activity gets its context, so fields are injected before code
    // that runs after that point reads them.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // volatile lets the first, unlocked read see a fully built manager; the second check inside
    // the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set before inject runs, so a call made during injection does nothing. An
      // activity that is not a Launch fails with ClassCastException at the cast below.
      injected = true;
      ((LaunchInjector) generatedComponent()).inject((Launch) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the activity's own default factory and falls back to it for view models it does
    // not supply.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
