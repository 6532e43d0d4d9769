/*
 * Click callback for artist items: opens that artist's song list, passing the artist name and
 * using the fragment's lazily created navigation controller.
 */
package com.privonix.guitarchord.feature.allartist

import app.allartist.ArtistViewItem

class AllArtistClickHandler(private val fragment: AllArtistFragment) :
        (ArtistViewItem) -> Unit {
    override fun invoke(artistItem: ArtistViewItem) {
        fragment.navController.value.navigate(
            AllArtistFragmentDirections.actionFragmentArtistToFragmentEachArtistSong(
                artistName = artistItem.artistName
            )
        )
    }
}
