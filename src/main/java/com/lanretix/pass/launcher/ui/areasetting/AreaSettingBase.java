/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.lanretix.pass.launcher.ui.areasetting;

public abstract class AreaSettingBase {
}
