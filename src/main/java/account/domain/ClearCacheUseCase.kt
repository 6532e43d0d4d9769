/*
 * Ignores its Unit parameter and calls refresh on the chord repository, with the dispatcher
 * provider handed to UseCase.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ClearCacheUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Unit>(dispatcherProvider) {

    override suspend fun run(param: Unit) {
        chordRepository.refresh()
    }
}
