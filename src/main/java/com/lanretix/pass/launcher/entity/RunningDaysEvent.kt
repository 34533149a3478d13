/*
 * Pairs each constant with a fixed lowercase snake_case string, exposed as key, so callers get a
 * stable text form for each constant.
 */
package com.lanretix.pass.launcher.entity

enum class RunningDaysEvent(val key: String) {
    Register("register"),
    OneDayActive("one_day_active"),
    TwoDayActive("two_day_active"),
    ThreeDayThreeSession("three_day_three_session"),
    SevenDayActive("seven_day_active"),
    FourteenDayActive("fourteen_day_active"),
    ThirtyDayActive("thirty_day_active")
}
