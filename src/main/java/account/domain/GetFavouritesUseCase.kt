/*
 * Returns the chord repository's state property as a nullable User, so callers must handle a null
 * result.
 */
package account.domain

import app.mitedex.ChordRepository
import app.userpermit.User
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetFavouritesUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, User?>(dispatcherProvider) {

    override suspend fun run(param: Unit): User? {
        return chordRepository.state
    }
}
