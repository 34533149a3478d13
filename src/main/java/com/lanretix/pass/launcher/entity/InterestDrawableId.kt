/*
 * Maps each numeric interest id to a pair of drawable resources, one for the enabled look and one
 * for the disabled look; getFromId turns an id into its entry.
 */
package com.lanretix.pass.launcher.entity

import com.lanretix.pass.launcher.R

enum class InterestDrawableId(val id: Int, val enable: Int, val disable: Int) {
    ECONOMY(1, R.drawable.interest_economy_enable, R.drawable.interest_economy_disable),
    ABOARD(2, R.drawable.interest_aboard_enable, R.drawable.interest_aboard_disable),
    DOMESTIC(3, R.drawable.interest_domestic_enable, R.drawable.interest_domestic_disable),
    TECHNOLOGY(4, R.drawable.interest_technology_enable, R.drawable.interest_technology_disable),
    ENTERTAINMENT(5, R.drawable.interest_entertainment_enable, R.drawable.interest_entertainment_disable),
    SPORT(6, R.drawable.interest_sport_enable, R.drawable.interest_sport_disable),
    GOURMET(7, R.drawable.interest_gourmet_enable, R.drawable.interest_gourmet_disable);

    companion object {
        /**
         * Scans the entries in declaration order and returns the first whose id matches, so
         * getFromId(4) gives TECHNOLOGY and any id outside 1 to 7, such as 0, gives null.
         */
        fun getFromId(id: Int): InterestDrawableId? {
            for (item in InterestDrawableId.values()) {
                if (item.id == id) {
                    return item
                }
            }

            return null
        }
    }
}
