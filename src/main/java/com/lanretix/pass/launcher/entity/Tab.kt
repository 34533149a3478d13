package com.lanretix.pass.launcher.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One article tab of the home screen: id identifies it, name is its title.
 */
@Parcelize
data class Tab(
    val id: Int,
    val name: String
) : Parcelable
