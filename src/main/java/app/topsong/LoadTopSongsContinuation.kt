/*
 * Fetches the popular-song rankings and publishes them through songsState as Loading, then either
 * Success with ranking cards or Error. The day, week and month rankings are copied into allSongs,
 * selectedSongs and songs as TabItem lists. Each period with at least three songs also becomes one
 * TopSongViewItem card. Any throwable from the fetch or mapping is reported to crashlytics and
 * turned into an error message by mapper.
 */
package app.topsong

import app.result.Result
import app.tabs.adapter.TabItem
import com.privonix.guitarchord.feature.topsong.TopSongViewModel

suspend fun TopSongViewModel.loadTopSongs() {
    // Loading is posted before the suspending fetch, so observers can show progress while it runs.
    songsState.postValue(Result.Loading())

    try {
        // If this throws, the three lists keep their previous contents, because they are only
        // cleared after a result arrives.
        val popularSongs = getPopularSong.execute(Unit)

        //allSongs
        allSongs.clear()
        // The day ranking is kept in order, and each song's chordId becomes the TabItem id.
        allSongs.addAll(
            popularSongs.dayPopular.songs.map {
                TabItem(
                    id = it.chordId,
                    name = it.name,
                    artist = it.artist
                )
            }
        )

        //selectedSongs
        selectedSongs.clear()
        selectedSongs.addAll(
            popularSongs.weekPopular.songs.map {
                TabItem(
                    id = it.chordId,
                    name = it.name,
                    artist = it.artist
                )
            }
        )

        //songs
        songs.clear()
        songs.addAll(
            popularSongs.monthPopular.songs.map {
                TabItem(
                    id = it.chordId,
                    name = it.name,
                    artist = it.artist
                )
            }
        )

        val data = mutableListOf<TopSongViewItem>()

        val todayRanking = popularSongs.dayPopular.songs
        val lastWeekRanking = popularSongs.weekPopular.songs
        val lastMonthRanking = popularSongs.monthPopular.songs

        // A period gets a card only when it has three or more songs, since the card reads indices
        // 0 to 2. For example, two songs today gives no TODAY card. The list can therefore hold
        // zero to three cards, always in the order TODAY, LAST_WEEK, LAST_MONTH.
        if (todayRanking.size >= 3) {
            data.add(
                TopSongViewItem(
                    topSongType = TopSongType.TODAY,
                    topSongOne = todayRanking[0].name,
                    topSongTwo = todayRanking[1].name,
                    topSongThree = todayRanking[2].name
                )
            )
        }

        if (lastWeekRanking.size >= 3) {
            data.add(
                TopSongViewItem(
                    topSongType = TopSongType.LAST_WEEK,
                    topSongOne = lastWeekRanking[0].name,
                    topSongTwo = lastWeekRanking[1].name,
                    topSongThree = lastWeekRanking[2].name
                )
            )
        }

        if (lastMonthRanking.size >= 3) {
            data.add(
                TopSongViewItem(
                    topSongType = TopSongType.LAST_MONTH,
                    topSongOne = lastMonthRanking[0].name,
                    topSongTwo = lastMonthRanking[1].name,
                    topSongThree = lastMonthRanking[2].name
                )
            )
        }

        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        songsState.postValue(Result.Success(data))
    } catch (t: Throwable) {
        crashlytics.handle(t)
        // The error result carries both the throwable and a readable message built from it.
        songsState.postValue(Result.Error(t, mapper.toErrorMessage(t)))
    }
}
