/*
 * Empty abstract type joining FirebaseServiceInjector with Hilt's ServiceComponent and
 * GeneratedComponent markers.
 */
package com.lanretix.pass.launcher;

import com.lanretix.pass.launcher.push.FirebaseServiceInjector;

public abstract class LauncherPushBase implements FirebaseServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
