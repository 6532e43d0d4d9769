/*
 * A use case that passes its Boolean input to ChordSource.setDarkMode and returns Unit.
 */
package tabsusecase

import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class AdjustFontSizeRequest(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<Boolean, Unit>(dispatcherProvider) {

    override suspend fun run(input: Boolean) {
        repository.setDarkMode(input)
    }
}
