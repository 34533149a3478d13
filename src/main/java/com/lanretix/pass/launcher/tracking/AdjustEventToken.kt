package com.lanretix.pass.launcher.tracking

import com.lanretix.pass.launcher.util.AwsConfig

/**
 * Adjust events the app tracks. [token] is the event token of the Adjust dashboard, read from the
 * setting `carrot.adjust.<name>`; without one, the constant's name is sent.
 */
@Suppress("EnumEntryName")
enum class AdjustEventToken {
    register,
    fifty_article_click,
    one_hundred_article_click,
    two_day_fifteen_article_imp,
    fourteen_days_retention;

    val token: String get() = AwsConfig.adjustEventToken(name)
}
