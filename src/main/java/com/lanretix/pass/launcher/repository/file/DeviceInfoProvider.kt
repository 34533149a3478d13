/*
 * Reports the device model and Android release string straight from the platform's Build
 * constants.
 */
package com.lanretix.pass.launcher.repository.file

import android.os.Build
import com.lanretix.pass.launcher.repository.BuildRepository

class DeviceInfoProvider : BuildRepository {
    override fun getModel(): String = Build.MODEL
    override fun getOsVersion(): String = Build.VERSION.RELEASE
}
