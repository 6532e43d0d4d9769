/*
 * Holds back work specs that require storage not low until the tracker reports true; a value of
 * false counts as constrained.
 */
package constraints

import trackers.StorageNotLowTracker
import workspec.WorkSpec

class StorageNotLowController(tracker: StorageNotLowTracker) : ConstraintController<Boolean>(tracker) {
    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow
    }

    override fun isValueConstrained(value: Boolean): Boolean = !value
}
