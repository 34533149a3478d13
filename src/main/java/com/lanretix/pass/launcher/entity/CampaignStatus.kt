/*
 * Lists the three campaign progress states, each carrying its lowercase string key.
 */
package com.lanretix.pass.launcher.entity

enum class CampaignStatus(val key: String) {
    UNENTERED("unentered"),
    WIP("wip"),
    DONE("done"),
}
