/*
 * Feeds YinPitchDetector about ten periods of a 110 Hz sine sampled at 22050 Hz and expects 110 Hz
 * within 1 Hz.
 */
package pitch

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.sin

class YinPitchDetectorTest {

    @Test
    fun findsTheFrequencyOfAToneRecordedAt22050Hz() {
        val tone = FloatArray(1998) { (0.5 * sin(2 * PI * 110.0 * it / 22050)).toFloat() }
        val result = YinPitchDetector().detectPitch(tone)
        assertEquals(110f, result.frequency, 1f)
    }
}
