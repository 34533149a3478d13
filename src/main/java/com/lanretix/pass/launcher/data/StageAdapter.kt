/*
 * Moshi adapter that reads a Stage from a JSON string holding its id and writes it back as an
 * integer id.
 */
package com.lanretix.pass.launcher.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class StageAdapter {
    @FromJson
    fun fromJson(value: String): Stage {
        // Non-numeric text throws NumberFormatException, and unmatched numbers give Stage.unknown.
        return Stage.fromInt(value.toInt())
    }

    @ToJson
    fun toJson(stage: Stage): Int {
        return stage.id
    }
}
