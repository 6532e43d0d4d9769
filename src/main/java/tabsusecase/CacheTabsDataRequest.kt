package tabsusecase

import app.chords.ChordId
import app.domain.ChordSource
import app.tabs.model.TabsModel
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

/**
 * Reads the cached chord sheet of a song together with the reader's sheet settings.
 */
class CacheTabsDataRequest(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<ChordId, TabsModel>(dispatcherProvider) {

    override suspend fun run(input: ChordId): TabsModel {
        return repository.getChord(input.value)
    }
}
