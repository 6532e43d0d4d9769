package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ResultLoader(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<BaseChord>>(dispatcherProvider) {
    /**
     * Same shape as SuggestionLoader, but backed by searchByLyrics, which matches the lyric text.
     */
    override suspend fun run(input: String): List<BaseChord> {
        return repository.searchByLyrics(input)
    }
}
