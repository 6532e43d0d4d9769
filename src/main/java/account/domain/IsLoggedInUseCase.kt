/*
 * Ignores its Unit parameter and returns the Boolean from the chord repository's hasChords.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class IsLoggedInUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Boolean>(dispatcherProvider) {

    override suspend fun run(param: Unit): Boolean {
        return chordRepository.hasChords()
    }
}
