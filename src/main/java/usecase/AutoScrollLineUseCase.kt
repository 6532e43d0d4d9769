package usecase

import app.chords.ChordId
import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

/**
 * The song's auto-scroll time in seconds, as the sheet settings stored it (150 when none is stored).
 */
class AutoScrollLineUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<ChordId, Int>(dispatcherProvider) {

    override suspend fun run(input: ChordId): Int = repository.getCount(input.value)
}
