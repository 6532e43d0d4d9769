/*
 * Gives the navigation directions from the artist list to one artist's songs. The factory wraps
 * the name in a NavDirections whose Bundle carries it under "artistName".
 */
package com.privonix.guitarchord.feature.allartist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.privonix.guitarchord.R

class AllArtistFragmentDirections private constructor() {
    private data class ActionFragmentArtistToFragmentEachArtistSong(val artistName: String) : NavDirections {
        override fun getActionId() = R.id.action_fragmentArtist_to_fragmentEachArtistSong
        /**
         * A new Bundle is built on each call, so a caller that changes it leaves this object
         * untouched.
         */
        override fun getArguments() = Bundle().apply { putString("artistName", artistName) }
    }

    companion object {
        fun actionFragmentArtistToFragmentEachArtistSong(artistName: String): NavDirections =
            ActionFragmentArtistToFragmentEachArtistSong(artistName)
    }
}
