package com.seltafen.repository.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.koin.core.KoinComponent
import org.koin.core.get

// Whether the device is online (downloads and video need it).
object ConnectionUpdate : KoinComponent {

    private val app: Application get() = get()

    fun isConnected(): Boolean {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
