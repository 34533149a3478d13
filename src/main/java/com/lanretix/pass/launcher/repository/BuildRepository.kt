/*
 * Supplies the device model and OS version as strings.
 */
package com.lanretix.pass.launcher.repository

interface BuildRepository {
    fun getModel(): String

    fun getOsVersion(): String
}
