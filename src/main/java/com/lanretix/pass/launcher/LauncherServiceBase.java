package com.lanretix.pass.launcher;

/**
 * Joins ApplicationInjector with the listed interfaces. It declares no members.
 */
public abstract class LauncherServiceBase implements ApplicationInjector, qf.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.g_2.a_2, vf.a_2 {
}
