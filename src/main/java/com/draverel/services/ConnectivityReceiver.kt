/*
 * Each broadcast reads the active network again and pushes the result to one static listener.
 * Setting a new listener replaces the old one. With no listener set, the broadcast is dropped.
 */
package com.draverel.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Tells the registered listener whether the device is online after each connectivity change.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        connectivityReceiverListener?.onNetworkConnectionChanged(isConnected(context))
    }

    private fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
    }
}
