package popular

import app.chords.BaseChord
import app.result.Result
import app.tabs.adapter.TabItem
import app.topsong.TopSongType
import app.topsong.TopSongViewItem
import modelsource.CorePopularModelSource

/**
 * Builds one card per ranking period from the popular songs the store fetches; a period needs
 * more than three songs for its card.
 */
class TopSongRepository(private val source: CorePopularModelSource) {

    fun getTopSong(): Result<List<TopSongViewItem>> {
        val popular = source.store
        return Result.Success(
            listOfNotNull(
                card(TopSongType.TODAY, popular.dayPopular.songs),
                card(TopSongType.LAST_WEEK, popular.weekPopular.songs),
                card(TopSongType.LAST_MONTH, popular.monthPopular.songs)
            )
        )
    }

    private fun card(type: TopSongType, songs: List<BaseChord>): TopSongViewItem? =
        if (songs.size < 3) null
        else TopSongViewItem(type, songs[0].name, songs[1].name, songs[2].name, songs.map { TabItem(it.id, it.name, it.artist) })
}
