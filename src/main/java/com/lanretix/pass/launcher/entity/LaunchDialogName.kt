/*
 * Enumerates two launch dialog names: ad feedback and ad header video.
 */
package com.lanretix.pass.launcher.entity

enum class LaunchDialogName {
    AD_FEEDBACK, AD_HEADER_VIDEO
}
