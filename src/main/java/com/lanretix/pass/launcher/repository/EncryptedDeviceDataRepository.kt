/*
 * Synchronous read and write of the login state. EncryptedLoginStateStore treats a saved null as
 * removal.
 */
package com.lanretix.pass.launcher.repository

import com.lanretix.pass.launcher.entity.LOLaLoginState

interface EncryptedDeviceDataRepository {
    fun getLoginState(): LOLaLoginState?

    fun saveLoginState(loginState: LOLaLoginState?)
}
