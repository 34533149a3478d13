/*
 * Lists dashboard kinds, each paired with the fixed name string stored in targetName.
 */
package com.lanretix.pass.launcher.entity

enum class DashBoardType(val targetName: String) {
    Weather("weather"),
    Train("transfer_guide"),
    Horoscope("horoscope"),
    Gacha("gacha"),
    Shopping("shopping"),
    SmartPass("smartpass"),
    MyAu("myau"),
    Point("pontapoint")
}
