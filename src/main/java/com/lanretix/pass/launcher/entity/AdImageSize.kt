/*
 * Ad image and video layouts, each with the snake_case logName that AdFeedbackData.create stores
 * as adImageSize.
 */
package com.lanretix.pass.launcher.entity

enum class AdImageSize(
    val logName: String
) {
    mediumImage("medium_image"),
    largeImage("large_image"),
    largeVideo("large_video"),
    mediumVideoImage("medium_video_image"),
    largeVideoImage("large_video_image"),

}
