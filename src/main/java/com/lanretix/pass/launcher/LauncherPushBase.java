package com.lanretix.pass.launcher;

import com.lanretix.pass.launcher.push.FirebaseServiceInjector;

/**
 * Joins FirebaseServiceInjector with the listed interfaces and adds nothing more.
 */
public abstract class LauncherPushBase implements FirebaseServiceInjector, pf.d_2, vf.a_2 {
}
