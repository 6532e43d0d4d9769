/*
 * Contract for saving, reading, observing and updating the current LanlaTia points value.
 */
package app.points

import kotlinx.coroutines.flow.Flow
import app.reward.LanlaTia

interface PointSource {
    fun savePoint(point: LanlaTia)
    fun getPoint(): LanlaTia?
    fun observePoint(): Flow<LanlaTia?>
    fun updatePoint(point: LanlaTia)
}
