/*
 * A use case that passes its Int input to ChordSource.setStrings and returns Unit.
 */
package tabsusecase

import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class AddedLyricsFontSizeRequest(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<Int, Unit>(dispatcherProvider) {

    override suspend fun run(input: Int) {
        repository.setStrings(input)
    }
}
