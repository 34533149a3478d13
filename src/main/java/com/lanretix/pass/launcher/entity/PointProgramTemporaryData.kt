/*
 * In-memory entered flag shared process-wide; it resets when the process restarts.
 */
package com.lanretix.pass.launcher.entity

object PointProgramTemporaryData {
    var hasEntered = false
}
