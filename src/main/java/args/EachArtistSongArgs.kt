/*
 * Carries the artist name a navigation destination needs and rebuilds it from a Bundle. A missing
 * key or a null value fails with IllegalArgumentException.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

data class EachArtistSongArgs(val artistName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EachArtistSongArgs {
            bundle.classLoader = EachArtistSongArgs::class.java.classLoader
            // A key that is present with a null value passes this check and fails on the next
            // line.
            require(bundle.containsKey("artistName")) { "Required argument \"artistName\" is missing and does not have an android:defaultValue" }
            return EachArtistSongArgs(requireNotNull(bundle.getString("artistName")) { "Argument \"artistName\" is marked as non-null but was passed a null value." })
        }
    }
}
