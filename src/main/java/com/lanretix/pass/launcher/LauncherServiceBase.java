/*
 * Empty abstract type combining ApplicationInjector, the type LauncherApplicationBase casts its
 * component to, with Hilt's fragment context fix and its activity-retained and service builder
 * entry points.
 */
package com.lanretix.pass.launcher;

public abstract class LauncherServiceBase implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
