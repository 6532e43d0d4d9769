/*
 * Holds the navigation argument for the album song screen and rebuilds it from a Bundle.
 */
package app.layout

import android.os.Bundle
import androidx.navigation.NavArgs

data class EachAlbumSongFragmentArgs(val albumName: String = "") : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EachAlbumSongFragmentArgs {
      bundle.classLoader = EachAlbumSongFragmentArgs::class.java.classLoader
      val __albumName : String?
      if (bundle.containsKey("albumName")) {
        __albumName = bundle.getString("albumName")
        if (__albumName == null) {
          throw IllegalArgumentException("Argument \"albumName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __albumName = ""
      }
      return EachAlbumSongFragmentArgs(__albumName)
    }
  }
}
