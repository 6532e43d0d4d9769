/*
 * Use case whose Params hold a single password string, which run passes unchanged to the chord
 * repository's selectChord.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ResetPasswordUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<ResetPasswordUseCase.Params, Unit>(dispatcherProvider) {

    data class Params(val password: String)

    override suspend fun run(param: Params) {
        chordRepository.selectChord(param.password)
    }
}
