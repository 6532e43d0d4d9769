/*
 * Watches session class ids and sets the shared flag when the marker id appears; it never resets
 * it and returns no outcome.
 */
package classid.cache

import callbacks.SessionCallbacks
import constants.OtherClassNames
import events.EventContext
import names.ClassId
import support.FlagHolder

class FlagSettingListener(val flags: FlagHolder) : SessionCallbacks.Listener {

    override fun onEnd() {}

    override fun onClassId(classId: ClassId, context: EventContext): SessionCallbacks.Outcome? {
        if (classId == OtherClassNames.markerClassId) {
            flags.value = true
        }
        return null
    }
}
