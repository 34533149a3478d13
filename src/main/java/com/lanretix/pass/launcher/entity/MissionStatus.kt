/*
 * Mission states, each matched to the JSON status text through its key.
 */
package com.lanretix.pass.launcher.entity

enum class MissionStatus(val key: String) {
    INACTIVE("inactive"),
    UNACHIEVED("unachieved"),
    ACHIEVED("achieved"),
    OBTAINED("obtained"),
}
