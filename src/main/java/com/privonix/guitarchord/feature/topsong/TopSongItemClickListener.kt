/*
 * Handles a top-song item tap: a view-model coroutine passes the item's type on for the detail
 * data, then it navigates to the detail list.
 */
package com.privonix.guitarchord.feature.topsong

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.R
import kotlinx.coroutines.launch
import app.topsong.TopSongViewItem
import app.topsong.sendDataToTopSongDetail

class TopSongItemClickListener(
    private val fragment: TopSongFragment
) : (TopSongViewItem) -> Unit {

    override fun invoke(item: TopSongViewItem) =
        with(fragment) {
            // Navigation below does not wait for this coroutine.
            topSongViewModel.viewModelScope.launch {
                topSongViewModel.sendDataToTopSongDetail(item.topSongType)
            }
            navController.navigate(
                R.id.action_fragmentTopSong_to_fragmentTopSongDetail, Bundle(), null
            )
        }
}
