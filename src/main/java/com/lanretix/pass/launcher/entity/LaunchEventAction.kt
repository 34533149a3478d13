/*
 * Lists intent action strings as enum entries: createIntentFilter puts all three into one
 * IntentFilter, and find maps an action string back to its entry.
 */
package com.lanretix.pass.launcher.entity

import android.content.IntentFilter

enum class LaunchEventAction(val action: String) {
    HIDE_AD("intent_action_hide_ad"),
    RELOAD_CONDITION("intent_action_reload_condition"),
    ARTICLE_READ("intent_action_article_read");

    companion object {
        fun createIntentFilter(): IntentFilter = IntentFilter().apply {
            values().forEach {
                addAction(it.action)
            }
        }

        /**
         * Returns null both for a null action and for a string that matches no entry.
         */
        fun find(action: String?): LaunchEventAction? {
            if (action == null) {
                return null
            }
            values().forEach {
                if (it.action == action) {
                    return it
                }
            }
            return null
        }
    }
}
