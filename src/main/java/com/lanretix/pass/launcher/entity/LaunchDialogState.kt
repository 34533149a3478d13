/*
 * Two states a launch dialog can be in: open or closed.
 */
package com.lanretix.pass.launcher.entity

enum class LaunchDialogState {
    OPEN, CLOSE
}
