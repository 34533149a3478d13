/*
 * Maps each ad image size constant to a fixed snake-case string name.
 */
package com.lanretix.pass.launcher.data

enum class AdImageSize(val logName: String) {
    mediumImage("medium_image"),
    largeImage("large_image"),
    largeVideo("large_video")
}
