package com.lanretix.pass.launcher.repository

import android.content.Context
import com.lanretix.pass.launcher.extension.getVersionCode
import com.lanretix.pass.launcher.extension.getVersionName

interface ApplicationInfoRepository {
    val versionName: String

    val packageName: String
}
