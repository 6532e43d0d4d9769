/*
 * Posts the title and song list for one ranking period to songCache, for the detail screen to
 * observe.
 */
package app.topsong

import app.topsongdetail.TopSongDetailData
import com.privonix.guitarchord.R
import com.privonix.guitarchord.feature.topsong.TopSongViewModel

/**
 * The type picks both the title and the list: the songs of the loaded card of that type.
 */
fun TopSongViewModel.sendDataToTopSongDetail(sortType: TopSongType) {
    // The branches differ only in the string resource used for the title.
    when (sortType) {
        TopSongType.TODAY -> {
            // firstOrNull takes the first card whose type matches. If none matches, orEmpty yields
            // an empty list, so the detail data is still posted rather than skipped.
            songCache.postValue(TopSongDetailData(
                detailName = context.getString(R.string.today_ranking),
                songs = songs.firstOrNull { it.topSongType == sortType }?.songs.orEmpty()
            ))
        }
        TopSongType.LAST_WEEK -> {
            songCache.postValue(TopSongDetailData(
                detailName = context.getString(R.string.last_week_ranking),
                songs = songs.firstOrNull { it.topSongType == sortType }?.songs.orEmpty()
            ))
        }
        TopSongType.LAST_MONTH -> {
            songCache.postValue(TopSongDetailData(
                detailName = context.getString(R.string.last_month_ranking),
                songs = songs.firstOrNull { it.topSongType == sortType }?.songs.orEmpty()
            ))
        }
    }
}
