/*
 * Takes one string parameter and passes it unchanged to the chord repository's removeChord,
 * returning Unit.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SendOtpUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<String, Unit>(dispatcherProvider) {

    override suspend fun run(param: String) {
        chordRepository.removeChord(param)
    }
}
