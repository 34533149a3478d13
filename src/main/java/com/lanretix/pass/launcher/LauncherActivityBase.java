/*
 * Empty abstract type that combines Hilt's activity-retained component with the entry points for
 * building activity components and reaching the retained lifecycle.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherActivityBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
