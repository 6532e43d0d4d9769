package common

import kotlin.math.roundToInt

object MathUtils {
    /** The nearest whole number (halves round up), e.g. a seek bar's 1.6 gives 2. */
    @JvmStatic
    fun round(value: Double): Int = value.roundToInt()
}
