/*
 * Holds one prefixed WorkManager log tag for constraint-tracking worker messages.
 */
package constraints2

import androidx.work.Logger

object ConstraintTrackingTag {
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
