package constraints

import trackers.ConstraintTracker
import workspec.WorkSpec

// mode 0 checks the charging flag of the work spec, any other mode the battery-not-low flag
class ToggleConstraintController(tracker: ConstraintTracker<Boolean>, private val mode : Int) : ConstraintController<Boolean>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean = when (mode) {
        0 -> {
            workSpec.constraints.requiresCharging
        }
        else -> {
            workSpec.constraints.requiresBatteryNotLow
        }
    }
    /**
     * A false tracker value means the condition is not met, so the matching work specs are
     * reported unmet.
     */
    override fun isValueConstrained(value: Boolean): Boolean = !value
}
