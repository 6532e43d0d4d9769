/*
 * Returns the manager's current default network, or null when none is active.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

public inline fun ConnectivityManager.getActiveNetwork(): Network? = activeNetwork
