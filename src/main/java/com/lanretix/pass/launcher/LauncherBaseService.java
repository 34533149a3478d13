/*
 * Empty abstract type joining Hilt's ViewModelComponent with its view-model factories entry point.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherBaseService implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
