/*
 * Returns the AdsPriority value that the repository's getAdsFrequency reports, passing it through
 * unchanged; the Unit input is unused.
 */
package searchdata

import app.chords.AdsPriority
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetItemsUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, AdsPriority>(dispatcherProvider) {

    override suspend fun run(input: Unit): AdsPriority {
        return repository.getAdsFrequency()
    }


}
