/*
 * Declares an empty abstract class; subclasses inherit no state or behavior from it.
 */
package com.lanretix.pass.launcher.view;

public abstract class BaseDialog {
}
