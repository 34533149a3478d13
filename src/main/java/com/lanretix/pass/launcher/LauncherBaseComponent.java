/*
 * Empty abstract type combining LaunchInjector with Hilt's activity component, view-model factory
 * and fragment-builder entry points.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseComponent implements LaunchInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
