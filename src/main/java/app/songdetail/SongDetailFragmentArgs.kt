/*
 * Holds the songId navigation argument and rebuilds it from a Bundle.
 */
package app.songdetail

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class SongDetailFragmentArgs(val songId: Long = 0) : NavArgs {

  companion object {
    @JvmStatic
    @Suppress("unused")
    fun fromBundle(bundle: Bundle): SongDetailFragmentArgs {
      // Points Bundle unmarshalling at this class's own class loader.
      bundle.classLoader = SongDetailFragmentArgs::class.java.classLoader
      // A missing songId key yields 0, matching the constructor default.
      val songId: Long = if (bundle.containsKey("songId")) {
        bundle.getLong("songId")
      } else {
        0
      }

      return SongDetailFragmentArgs(
        songId)
    }
  }
}
