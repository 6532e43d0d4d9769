package searchdata

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import repository.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SuggestionLoader(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, Flow<PagingData<SearchSongSuggestion>>>(dispatcherProvider) {
    /**
     * Returns the repository's paging flow as is, so paging stays with the repository and this
     * class adds nothing on top.
     */
    override suspend fun process(input: String): Flow<PagingData<SearchSongSuggestion>> {
        return repository.searchSuggestions(input)
    }
}
