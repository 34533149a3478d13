/*
 * Reads this app's own package info and exposes its version code and name, choosing the platform
 * call that fits the running API level.
 */
package com.lanretix.pass.launcher.extension

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Both branches pass zero flags, so only the basic fields, such as the version fields, are
 * requested.
 */
@Suppress("DEPRECATION")
private fun Context.getPackageInfo() : PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }

/**
 * On API 28 and up, toInt keeps only the low 32 bits of the long code, and those bits hold the
 * plain version code.
 */
@Suppress("DEPRECATION")
fun Context.getVersionCode():Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            getPackageInfo().longVersionCode.toInt()
        } else {
            getPackageInfo().versionCode
        }

/**
 * バージョン名。
 */
fun Context.getVersionName():String = getPackageInfo().versionName!!
