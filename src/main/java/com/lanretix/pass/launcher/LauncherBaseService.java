package com.lanretix.pass.launcher;

/**
 * Joins the listed interfaces into one abstract type that has no members.
 */
public abstract class LauncherBaseService implements pf.e_2, tf.d_2.b_2, vf.a_2 {
}
