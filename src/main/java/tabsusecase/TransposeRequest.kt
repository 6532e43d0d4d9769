/*
 * A use case that saves a song's transpose value through ChordSource.setPlayCount and returns
 * Unit.
 */
package tabsusecase

import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class TransposeRequest(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<TransposeRequest.TransposeArgs, Unit>(dispatcherProvider) {
    /**
     * timestamp carries the song id.
     */
    data class TransposeArgs(val timestamp: Long, val transpose: Int)

    override suspend fun run(input: TransposeArgs) {
        /**
         * setPlayCount takes the transpose value first and the song id second.
         */
        repository.setPlayCount(input.transpose, input.timestamp)
    }
}
