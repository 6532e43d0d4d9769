/*
 * Use case whose Params hold an email, an OTP and a new password, which run passes to the chord
 * repository's saveChord in that order.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ResetPasswordWithOtpUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<ResetPasswordWithOtpUseCase.Params, Unit>(dispatcherProvider) {

    data class Params(val email: String, val otp: String, val newPassword: String)

    override suspend fun run(param: Params) {
        chordRepository.saveChord(param.email, param.otp, param.newPassword)
    }
}
