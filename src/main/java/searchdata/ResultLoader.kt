package searchdata

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import repository.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ResultLoader(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<String, Flow<PagingData<SearchSongSuggestion>>>(dispatcherProvider) {
    /**
     * Same shape as SuggestionLoader, but backed by searchResults, which sends the query to a
     * different repository call.
     */
    override suspend fun process(input: String): Flow<PagingData<SearchSongSuggestion>> {
        return repository.searchResults(input)
    }
}
