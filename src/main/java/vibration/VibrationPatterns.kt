package vibration

import android.os.VibrationEffect

/**
 * Vibration on an FCM message (API 26+): 500 ms, as the service uses below API 26.
 */
object VibrationPatterns {
    fun defaultPattern(): VibrationEffect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
}
