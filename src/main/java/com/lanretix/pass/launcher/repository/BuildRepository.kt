package com.lanretix.pass.launcher.repository

import android.os.Build

interface BuildRepository {
    fun getModel(): String

    fun getOsVersion(): String
}
