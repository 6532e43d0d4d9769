/*
 * Use case whose Params carry an email, a password, a name and an OTP, which run passes to the
 * chord repository's saveTab in exactly that order.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SignUpUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<SignUpUseCase.Params, Unit>(dispatcherProvider) {

    data class Params(val email: String, val password: String, val name: String, val otp: String)

    override suspend fun run(param: Params) {
        chordRepository.saveTab(param.email, param.password, param.name, param.otp)
    }
}
