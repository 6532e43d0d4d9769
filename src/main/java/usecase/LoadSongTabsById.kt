package usecase

import app.chords.BaseChord
import app.chords.ChordId
import app.domain.ChordSource
import app.tabs.model.TabsModel
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import repositories.ChordRepository

/**
 * Loads a song with its chord sheet. A song without a sheet (none cached and none served) is a
 * Failure, which the song screen shows as its image alone.
 */
class LoadSongTabsById(
    dispatcherProvider: DispatcherProvider,
    private val songs: ChordRepository,
    private val repository: ChordSource
) : UseCase<ChordId, LoadSongTabsById.Result>(dispatcherProvider) {

    sealed class Result {
        data class Success(val chordModel: BaseChord, val tabsModel: TabsModel) : Result()
        data class Failure(val chordModel: BaseChord) : Result()
    }

    override suspend fun run(input: ChordId): Result {
        val song = songs.getSongById(input.value)
        val tabs = repository.fetchLyrics(input.value) ?: return Result.Failure(song)
        return Result.Success(song, tabs)
    }
}
