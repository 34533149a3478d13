package com.lanretix.pass.launcher;

/**
 * An abstract type joining LaunchInjector with the listed interfaces. It has no members.
 */
public abstract class LauncherBaseComponent implements LaunchInjector, pf.a_2, tf.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, vf.a_2 {
}
