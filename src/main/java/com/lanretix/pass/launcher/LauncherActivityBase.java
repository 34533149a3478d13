package com.lanretix.pass.launcher;

/**
 * Joins the listed activity-level interfaces and adds no members.
 */
public abstract class LauncherActivityBase implements pf.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, vf.a_2 {
}
