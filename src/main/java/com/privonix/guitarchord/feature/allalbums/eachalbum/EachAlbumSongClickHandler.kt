/*
 * Click callback for album song items: opens song detail with the clicked item's tab id value,
 * using the fragment's navigation controller.
 */
package com.privonix.guitarchord.feature.allalbums.eachalbum

import app.tabs.adapter.TabItem

class EachAlbumSongClickHandler(private val fragment: EachAlbumSongFragment) :
    (TabItem) -> Unit {
    override fun invoke(songItem: TabItem) {
        fragment.apply {
            navController.navigate(EachAlbumSongFragmentDirections.actionFragmentEachAlbumSongToFragmentSongDetail(
                songId = songItem.tabId.value
            ))
        }
    }
}
