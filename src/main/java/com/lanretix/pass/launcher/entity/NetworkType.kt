/*
 * Pairs each connectivity state with the lowercase string kept in value.
 */
package com.lanretix.pass.launcher.entity

enum class NetworkType(val value: String) {
    Wifi("wifi"),
    Cellular("cellular"),
    NoConnection("no_connection");
}
