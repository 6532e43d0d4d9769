package app.topsong

import app.topsongdetail.TopSongDetailData
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.topsong.TopSongViewModel

/**
 * The type picks both the title and the list. TODAY maps to allSongs, LAST_WEEK to selectedSongs
 * and LAST_MONTH to songs, as filled in loadTopSongs.
 */
fun TopSongViewModel.sendDataToTopSongDetail(sortType: TopSongType) {
    when (sortType) {
        TopSongType.TODAY -> {
            songCache.postValue(TopSongDetailData(
                detailName = context.getString(R.string.today_ranking),
                songs = allSongs
            ))
        }
        TopSongType.LAST_WEEK -> {
            songCache.postValue(TopSongDetailData(
                detailName = context.getString(R.string.last_week_ranking),
                songs = selectedSongs
            ))
        }
        TopSongType.LAST_MONTH -> {
            songCache.postValue(TopSongDetailData(
                detailName = context.getString(R.string.last_month_ranking),
                songs = songs
            ))
        }
    }
}
