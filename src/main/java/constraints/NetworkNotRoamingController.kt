/*
 * Holds work specs with required network type 4 until a network is connected and, on API 24 and
 * above, also not roaming.
 */
package constraints

import android.os.Build
import logging.Logger
import trackers.ConstraintTracker
import tracking.NetworkState
import workspec.WorkSpec

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 4
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        val connected = value.isConnected
        // Below API 24 roaming is ignored, so any connected network meets the constraint.
        val constrained = if(Build.VERSION.SDK_INT>=24) !connected || !value.isNotRoaming else {
            Logger.get()
            !connected
        }
        return constrained
    }

}
