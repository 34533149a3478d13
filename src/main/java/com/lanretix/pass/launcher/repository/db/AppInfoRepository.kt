/*
 * Exposes the app's version name and package name, taken from the given context.
 */
package com.lanretix.pass.launcher.repository.db

import android.content.Context
import com.lanretix.pass.launcher.extension.getVersionCode
import com.lanretix.pass.launcher.extension.getVersionName
import com.lanretix.pass.launcher.repository.ApplicationInfoRepository

class AppInfoRepository(private val context: Context) : ApplicationInfoRepository {

    private val versionCode: Int by lazy { context.getVersionCode() }
    /**
     * Each value is computed once per instance on first access and then kept, so a later change is
     * seen only by a new instance.
     */
    override val versionName: String by lazy { context.getVersionName() }
    override val packageName: String by lazy { context.packageName }
}
