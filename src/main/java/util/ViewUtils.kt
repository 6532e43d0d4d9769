/*
 * Java-callable helpers for toasts, visibility, inflating, bundles, dp conversion, navigation,
 * chord names and connectivity. Each helper hands off to an extension, to utils, or to an Android
 * API. bundleOf picks the putter from the runtime type of each value. The chord helpers reuse the
 * chord regex and the half-step tables in utils.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import java.io.Serializable
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import extensions.setVisible
import extensions.showToast
import utils.isChord

object ViewUtils {
    @JvmStatic
    fun showToast(context: Context, msg: String?) = context.showToast(msg)

    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int) = context.showToast(resId)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun layoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle().apply {
        // The type checks run in order, so a String or Int reaches putString or putInt before the
        // Serializable branch. A null value, or any other type, stores a null String under its
        // key.
        for ((key, value) in pairs) when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Serializable -> putSerializable(key, value)
            else -> putString(key, null)
        }
    }

    /**
     * The result depends on screen density: at density 2.0, 8 dp gives 16 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Throws IllegalStateException when no NavController is found above the fragment.
     */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** "Hash" is sharp: a sharp root becomes the flat name the chord library stores ("C#" to "Db"); other names stay. */
    @JvmStatic
    fun hash(chord: String): String = when (chord) {
        "C#" -> "Db"
        "D#" -> "Eb"
        "F#" -> "Gb"
        "G#" -> "Ab"
        "A#" -> "Bb"
        else -> chord
    }

    /**
     * Text that is not a chord returns unchanged, and the shift wraps modulo 12 with sharp names
     * in the result. For example, shift 1 on "Bb" finds flat index 10, adds 1 to get 11, and gives
     * "B".
     */
    @JvmStatic
    fun transposeChord(shift: Int, chord: String): String = utils.transposeChord(shift, chord)

    @JvmStatic
    fun isValidChord(chord: String): Boolean = chord.isChord

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the comparison false, so no network means false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
