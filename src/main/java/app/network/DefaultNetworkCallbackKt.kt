/*
 * Registers a callback that tracks the system default network through the manager.
 */
package app.network

import android.net.ConnectivityManager

public inline fun ConnectivityManager.registerDefaultCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) {
    registerDefaultNetworkCallback(networkCallback)
}
