/*
 * Reads and writes strings in a private SharedPreferences file, keyed by enum entry names.
 */
package com.branodex.ads.sdk.android

import android.content.Context
import android.content.SharedPreferences

object Cache {
    private const val PREF_KEY = "ADS_SDK"

    fun getPref(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)

    enum class CacheName {
        sspConfig;

        // A null context or a missing key both yield an empty string.
        fun getString(context: Context?) =
            context?.let { getPref(it).getString(this.toString(), "") ?: "" } ?: ""

        fun setString(context: Context?, value: String?) {
            val pref = context?.let { getPref(it) } ?: return
            val edit = pref.edit()
            edit.putString(this.toString(), value)
            // apply writes to disk asynchronously, so the call doesn't block.
            edit.apply()
        }
    }
}
