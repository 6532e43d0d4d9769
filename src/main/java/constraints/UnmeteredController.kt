/*
 * Controls work specs with required network type 2. They count as met only when the network is
 * connected and, on API 26 and above, also validated.
 */
package constraints

import android.os.Build
import trackers.ConstraintTracker
import tracking.NetworkState
import workspec.WorkSpec

class UnmeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == 2
    }

    override fun isValueConstrained(value: NetworkState): Boolean {

        return if(Build.VERSION.SDK_INT >= 26){
            !value.isConnected || !value.isValidated
        }else{
            !value.isConnected
        }
    }
}
