/*
 * Intent action names and extra keys shared by broadcast senders and receivers, for reloading
 * conditions, marking articles read and hiding ads.
 */
package com.lanretix.pass.launcher.entity

object BroadcastParam {
    // アクション
    const val INTENT_ACTION_RELOAD_CONDITION = "intent_action_reload_condition"
    const val INTENT_ACTION_ARTICLE_READ = "intent_action_article_read"
    const val INTENT_ACTION_HIDE_AD = "intent_action_hide_ad"

    // キー
    const val INTENT_KEY_ARTICLE_READ = "intent_key_article_read"
    const val INTENT_KEY_HIDE_AD_ID = "intent_key_hide_ad_id"
}
