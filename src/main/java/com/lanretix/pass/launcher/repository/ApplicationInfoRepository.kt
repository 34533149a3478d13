/*
 * Exposes the app's version name and package name as read-only strings.
 */
package com.lanretix.pass.launcher.repository

interface ApplicationInfoRepository {
    val versionName: String

    val packageName: String
}
