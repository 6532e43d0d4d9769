/*
 * Holds the forgot-password screen's navigation argument and rebuilds it from a bundle, defaulting
 * the email to an empty string when the key is absent.
 */
package ui.actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordArgs(
    val emailAddress: String = ""
) : NavArgs {
    override fun toString(): String = "ForgotPasswordFragmentArgs(emailAddress=$emailAddress)"

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): ForgotPasswordArgs {
            // The class loader is set before reading, so values in the bundle are unpacked with
            // this class's loader.
            bundle.classLoader = ForgotPasswordArgs::class.java.classLoader
            return ForgotPasswordArgs( if (bundle.containsKey("emailAddress")) {
                // A present key holding null throws, whereas an absent key falls back to the empty
                // default.
                bundle.getString("emailAddress") ?: throw IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.")
            } else ""
            )
        }
    }
}
