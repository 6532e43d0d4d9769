/*
 * Persists the selected tuning mode in the app's default-named shared preferences and exposes the
 * eight supported modes.
 */
package app.settings

import android.content.Context
import app.mode.ModeProvider
import tuning.TuningMode

class TuningPreferences(context: Context) : ModeProvider {

    private val preferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private val tuningKey = "pref_tuning"

    /**
     * A new list is built on every access.
     */
    override val modes: ArrayList<TuningMode>
        get() = arrayListOf(
            TuningMode.STANDARD,
            TuningMode.REDUCE_ONE_BAR,
            TuningMode.REDUCE_ONE_KEY,
            TuningMode.UKULELE,
            TuningMode.BASS_FOUR,
            TuningMode.BASS_FOUR_TENOR,
            TuningMode.BASS_FIVE,
            TuningMode.BASS_FIVE_TENOR
        )

    override var mode: TuningMode
        get() {
            val value = preferences.getString(tuningKey, TuningMode.STANDARD.mode)
            // Unknown or stale stored values fall back to STANDARD rather than failing.
            return modes.firstOrNull { it.mode == value } ?: TuningMode.STANDARD
        }
        set(value) {
            // apply writes asynchronously, so the getter sees the value at once while disk
            // persistence may lag.
            preferences
                .edit()
                .putString(tuningKey, value.mode)
                .apply()
        }
}
