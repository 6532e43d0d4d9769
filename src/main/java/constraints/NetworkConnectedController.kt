/*
 * Holds work specs whose required network type is 3, or 6 on API 30 and above, as constrained
 * until the network is connected and not metered.
 */
package constraints

import android.os.Build
import trackers.ConstraintTracker
import tracking.NetworkState
import workspec.WorkSpec

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        val connected =  workSpec.constraints.requiredNetworkType
        return connected == 3 || Build.VERSION.SDK_INT >= 30 && connected == 6
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
