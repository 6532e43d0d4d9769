/*
 * Holds work specs with required network type 5 until a network is connected and, on API 26 and
 * above, also metered.
 */
package constraints

import android.os.Build
import logging.Logger
import trackers.ConstraintTracker
import tracking.NetworkState
import workspec.WorkSpec

class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 5
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        val connected = value.isConnected
        // Below API 26 the metered flag is ignored, so any connected network meets the constraint.
        val constrained = if(Build.VERSION.SDK_INT>=26) !connected || !value.isMetered else {
            Logger.get()
            !connected
        }
        return constrained
    }
}
