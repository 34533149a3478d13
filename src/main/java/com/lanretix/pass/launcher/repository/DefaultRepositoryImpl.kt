/*
 * Answers whether the device currently has a network that reports internet capability.
 */
package com.lanretix.pass.launcher.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Network state of the device, read from ConnectivityManager on every call.
 */
class DefaultRepositoryImpl(private val context: Context) : NetworkRepository {

    override fun isConnected(): Boolean {
        // The service is looked up again on each call, so the answer reflects the moment of the
        // call.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null capabilities result, as when there is no active network, makes the answer false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that the access
        // has been validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
