package searchdata

import app.chords.BaseChord
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SuggestionLoader(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, List<BaseChord>>(dispatcherProvider) {
    /**
     * Returns the repository's song-name matches as is; this class adds nothing on top.
     */
    override suspend fun run(input: String): List<BaseChord> {
        return repository.searchByKeyword(input)
    }
}
