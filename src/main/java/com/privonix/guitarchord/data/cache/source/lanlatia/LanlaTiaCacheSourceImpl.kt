/*
 * Keeps a single point total as an int in private SharedPreferences and exposes it as LanlaTia
 * values. savePoint subtracts and updatePoint adds, each committing synchronously. observePoint
 * streams the total, starting with the current value and re-emitting through a preference listener
 * while collected.
 */
package com.privonix.guitarchord.data.cache.source.lanlatia

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.points.PointSource
import app.reward.LanlaTia
import lanlatia.LanlaTiaListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onStart

class LanlaTiaCacheSourceImpl(
    context: Context,
) : PointSource {

    private val lanlaTiaPref: SharedPreferences =
        context.getSharedPreferences("rewarded_point_pref", Context.MODE_PRIVATE)

    // Deducts the given points from the stored total.
    override fun savePoint(point: LanlaTia) =
        lanlaTiaPref.edit(commit = true) {
            // Reads the stored value rather than the pending edit; a missing key counts as 0, so
            // saving 5 points first stores -5, and Int arithmetic wraps on overflow.
            val current = lanlaTiaPref.getInt("rewarded_point", 0)
            putInt("rewarded_point", current - point.value)
        }

    override fun getPoint(): LanlaTia =
        lanlaTiaPref.getInt("rewarded_point", 0).let(::LanlaTia)

    /**
     * onStart emits the current total first, conflate drops intermediate totals for slow
     * collectors, and awaitClose unregisters the listener when collection stops.
     */
    override fun observePoint(): Flow<LanlaTia> = callbackFlow<LanlaTia> {
        val listener = LanlaTiaListener(this, this@LanlaTiaCacheSourceImpl)
        lanlaTiaPref.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { lanlaTiaPref.unregisterOnSharedPreferenceChangeListener(listener) }
    }
        .onStart { emit(getPoint()) }
        .conflate()

    // Adds the given points to the stored total.
    override fun updatePoint(point: LanlaTia) =
        lanlaTiaPref.edit(commit = true) {
            val current = lanlaTiaPref.getInt("rewarded_point", 0)
            putInt("rewarded_point", current + point.value)
        }
}
