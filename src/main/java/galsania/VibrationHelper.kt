package galsania

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

object VibrationHelper {
    /** A short 30 ms tap at the default strength. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun defaultEffect(): VibrationEffect = VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE)
}
