/*
 * Returns the repository's getLastChord result, a CustomAds that may be null, so callers must
 * handle the null case.
 */
package searchdata

import app.chords.CustomAds
import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetLabelUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, CustomAds?>(dispatcherProvider) {

    override suspend fun run(input: Unit): CustomAds? {
        return repository.getLastChord()
    }
}
