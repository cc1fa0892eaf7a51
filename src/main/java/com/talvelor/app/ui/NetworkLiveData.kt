/*
 * Publishes whether a network is connected while this LiveData has active observers. onActive
 * posts the current state and then starts listening: a default-network callback from Android N, a
 * cellular-or-Wi-Fi callback from Lollipop, or the connectivity broadcast before that; onInactive
 * undoes the matching registration. Every update goes through postValue, so callbacks on other
 * threads still reach observers on the main thread.
 */
package com.talvelor.app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class NetworkLiveData(private val context: Context) : LiveData<Boolean>() {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Created once and reused, so onInactive unregisters the same callback instance that onActive
     * registered; null before Lollipop.
     */
    private val callbackLazy = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ConnectivityCallback(this)
        else null
    }

    /**
     * Used only before Lollipop, where each connectivity broadcast re-reads the state.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshConnectionState()
        }
    }

    override fun onActive() {
        super.onActive()
        refreshConnectionState()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            -> connectivityManager.registerDefaultNetworkCallback(getNetworkCallback() ?: return)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            -> connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), getNetworkCallback() ?: return)

            else -> context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun onInactive() {
        super.onInactive()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            -> connectivityManager.unregisterNetworkCallback(getNetworkCallback() ?: return)

            else -> context.unregisterReceiver(receiver)
        }
    }

    private fun getNetworkCallback() = callbackLazy.value

    class ConnectivityCallback(private val liveData: NetworkLiveData) :
        ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Each network event posts directly, without rechecking the active network.
            liveData.postValue(true)
        }

        override fun onLost(network: Network) {
            liveData.postValue(false)
        }
    }

    fun refreshConnectionState() {
        // No active network counts as disconnected, while a network still connecting counts as
        // connected.
        postValue(connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false)
    }
}
