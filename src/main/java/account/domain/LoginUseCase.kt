/*
 * Use case whose Params hold an email and a password, which run passes in that order to the chord
 * repository's renameChord.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class LoginUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<LoginUseCase.Params, Unit>(dispatcherProvider) {

    data class Params(val email: String, val password: String)

    override suspend fun run(param: Params) {
        chordRepository.renameChord(param.email, param.password)
    }
}
