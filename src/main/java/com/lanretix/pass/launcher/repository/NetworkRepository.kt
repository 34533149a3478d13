/*
 * One synchronous connectivity check; DefaultRepositoryImpl answers it from ConnectivityManager.
 */
package com.lanretix.pass.launcher.repository

interface NetworkRepository {
    fun isConnected(): Boolean
}
