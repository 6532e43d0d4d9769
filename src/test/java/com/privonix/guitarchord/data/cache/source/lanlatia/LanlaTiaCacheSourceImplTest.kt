/*
 * Starting from 0 points, updatePoint(10) followed by savePoint(3) is expected to leave 7, read as
 * the first value of observePoint.
 */
package com.privonix.guitarchord.data.cache.source.lanlatia

import app.reward.LanlaTia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanlaTiaCacheSourceImplTest {

    @Test
    fun earnedPointsAddUpAndSpentPointsAreDeducted() = runBlocking {
        val source = LanlaTiaCacheSourceImpl(RuntimeEnvironment.getApplication())
        assertEquals(LanlaTia(0), source.getPoint())
        source.updatePoint(LanlaTia(10))
        source.savePoint(LanlaTia(3))
        assertEquals(LanlaTia(7), source.observePoint().first())
    }
}
