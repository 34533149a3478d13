package com.lanretix.pass.launcher.entity

import tk.Drawables

/**
 * enable and disable are the drawables for each state; id is what getFromId matches.
 */
enum class InterestDrawableId(val id: Int, val enable: Int, val disable: Int) {
    ECONOMY(1, Drawables.f, Drawables.e),
    ABOARD(2, Drawables.b, Drawables.a),
    DOMESTIC(3, Drawables.d, Drawables.c),
    TECHNOLOGY(4, Drawables.o, Drawables.n),
    ENTERTAINMENT(5, Drawables.h, Drawables.g),
    SPORT(6, Drawables.m, Drawables.l),
    GOURMET(7, Drawables.j, Drawables.i);

    companion object {
        /**
         * Scans every entry in turn and returns null for any id other than 1 to 7.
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
