/*
 * Enumerates three sheet states; the type carries no fields or behavior.
 */
package com.lanretix.pass.launcher.util;

public enum SheetState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
