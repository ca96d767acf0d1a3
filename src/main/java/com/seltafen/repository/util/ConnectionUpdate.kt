package com.seltafen.repository.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.KoinComponent
import org.koin.core.inject

// Whether the device is online now.
object ConnectionUpdate : KoinComponent {

    private val app: Application by inject()

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
