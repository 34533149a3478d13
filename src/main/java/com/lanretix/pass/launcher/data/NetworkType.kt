/*
 * Names the connection kinds, each with a lowercase string value.
 */
package com.lanretix.pass.launcher.data

enum class NetworkType(val value: String) {
    Wifi("wifi"),
    Cellular("cellular"),
    NoConnection("no_connection")
}
