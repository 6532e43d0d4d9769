/*
 * Gives the navigation directions from an album's song list to song detail. The factory returns a
 * NavDirections with the action id and a Bundle holding the song id under "songId", which defaults
 * to 0.
 */
package com.privonix.guitarchord.feature.allalbums.eachalbum

import android.os.Bundle
import androidx.navigation.NavDirections
import com.privonix.guitarchord.R

class EachAlbumSongFragmentDirections private constructor() {
    private data class ActionFragmentEachAlbumSongToFragmentSongDetail(val songId: Long) : NavDirections {
        override fun getActionId() = R.id.action_fragmentEachAlbumSong_to_fragmentSongDetail
        /**
         * The key must match the argument name the destination declares, or song detail will not
         * find the id.
         */
        override fun getArguments() = Bundle().apply { putLong("songId", songId) }
    }

    companion object {
        fun actionFragmentEachAlbumSongToFragmentSongDetail(songId: Long = 0L): NavDirections =
            ActionFragmentEachAlbumSongToFragmentSongDetail(songId)
    }
}
