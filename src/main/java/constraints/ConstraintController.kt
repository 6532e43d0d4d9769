/*
 * Follows one constraint value from a ConstraintTracker and tells a ConstraintListener whether the
 * work specs that need that constraint may run. replace selects those specs with
 * isWorkSpecConstrained and registers with the tracker, or unregisters when none match. The
 * tracker then feeds values to onConstraintChanged, and notifyListener maps each value to a met or
 * not-met call through isValueConstrained.
 */
package constraints

import logging.Logger
import trackers.ConstraintTracker
import tracking.ConstraintChangeListener
import workspec.WorkSpec

abstract class ConstraintController<T : Any>(val tracker: ConstraintTracker<T>) : ConstraintChangeListener<T> {
    /**
     * Rebuilt by each replace; while it is empty, notifyListener sends nothing.
     */
    val matchedWorkSpecs = ArrayList<WorkSpec>()
    val workSpecIds = ArrayList<String>()

    /**
     * Null until the first change arrives, and notifyListener treats null as not met.
     */
    var currentValue: T? = null
    var listener: ConstraintListener? = null


    override fun onConstraintChanged(value: T) {
        this.currentValue = value
        notifyListener(listener, value)
    }

    fun replace(workSpecs: Iterable<WorkSpec>) {
        matchedWorkSpecs.clear()
        workSpecIds.clear()
        for (spec in workSpecs) {
            if (isWorkSpecConstrained(spec)) {
                matchedWorkSpecs.add(spec)
            }
        }

        for (spec in matchedWorkSpecs) {
            workSpecIds.add(spec.id)
        }

        if (matchedWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            // registers this controller with the tracker; the first listener starts tracking
            synchronized(tracker.lock) {
                // Only a newly added controller goes on. The first listener reads the system state
                // and starts tracking, then that state is pushed to this controller, so the
                // listener may be told twice in one replace.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readSystemState()
                        // obtains the logger; no message is written
                        Logger.get()
                        tracker.startTracking()
                    }
                    onConstraintChanged(tracker.currentState)
                }
            }
        }

        notifyListener(listener, currentValue)
    }

    abstract fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean
    abstract fun isValueConstrained(value: T): Boolean



    fun notifyListener(listener: ConstraintListener?, value: T?) {
        if (matchedWorkSpecs.isEmpty() || listener == null) {
            return
        }
        if (value == null || isValueConstrained(value)) {
            listener.onConstraintNotMet(matchedWorkSpecs)
        } else {
            listener.onConstraintMet(matchedWorkSpecs)
        }
    }

    interface ConstraintListener {
        fun onConstraintMet(workSpecs: ArrayList<WorkSpec>)
        fun onConstraintNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}
