/*
 * Gives the navigation directions from the main screen to each of its ten destinations. Every
 * factory returns an ActionOnlyNavDirections with only the action id and no arguments. Each id
 * must be an action defined from the main fragment in the navigation graph, or navigate fails at
 * run time.
 */
package com.privonix.guitarchord.feature.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.privonix.guitarchord.R

/**
 * The private constructor stops the class from being created, so only the companion's factories
 * are used.
 */
class MainFragmentDirections private constructor() {
    companion object {
        fun actionMainFragmentToChordLibraryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_chordLibraryFragment)

        fun actionMainFragmentToSelectTunerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_selectTunerFragment)

        fun actionMainFragmentToSelectArtistFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_selectArtistFragment)

        fun actionMainFragmentToSelectSongFragmentNew(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_selectSongFragmentNew)

        fun actionMainFragmentToSelectTopSongFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_selectTopSongFragment)

        fun actionMainFragmentToSelectBookMarkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_selectBookMarkFragment)

        fun actionMainFragmentToOtherFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_otherFragment)

        fun actionMainFragmentToAlbumFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_albumFragment)

        fun actionMainFragmentToSearchAllFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_searchAllFragment)

        /**
         * No arguments are passed; the custom ad page fetches its ad on its own.
         */
        fun actionMainFragmentToCustomAdsAppFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mainFragment_to_customAdsAppFragment)
    }
}
