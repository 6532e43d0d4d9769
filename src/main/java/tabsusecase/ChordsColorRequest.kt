/*
 * A use case that stores the ChordColor it is run with through ChordSource.setColor and returns
 * Unit.
 */
package tabsusecase

import app.domain.ChordSource
import app.tabs.model.ChordColor
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ChordsColorRequest(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<ChordColor, Unit>(dispatcherProvider) {

    override suspend fun run(input: ChordColor) {
        repository.setColor(input)
    }
}
