/*
 * Returns the String that the repository's getLastSearch gives; the Unit input carries nothing.
 */
package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetDetailUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, String>(dispatcherProvider) {

    override suspend fun run(input: Unit): String {
        return repository.getLastSearch()
    }
}
