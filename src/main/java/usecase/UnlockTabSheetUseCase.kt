package usecase

import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

/**
 * Opens the chord sheet for the given number of minutes from now (a watched rewarded ad, or the
 * fallback when no ad loads).
 */
class UnlockTabSheetUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<Int, Unit>(dispatcherProvider) {

    override suspend fun run(input: Int) = repository.setCapo(input)
}
