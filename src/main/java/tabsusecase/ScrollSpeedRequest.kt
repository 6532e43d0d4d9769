/*
 * A use case that saves a song's scrollInS value through ChordSource.saveRating and returns Unit.
 */
package tabsusecase

import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ScrollSpeedRequest(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : UseCase<ScrollSpeedRequest.ScrollSpeedArgs, Unit>(dispatcherProvider) {
    /**
     * timestamp carries the song id.
     */
    data class ScrollSpeedArgs(val timestamp: Long, val scrollInS: Int)

    override suspend fun run(input: ScrollSpeedArgs) {
        /**
         * saveRating takes the seconds value first and the song id second.
         */
        repository.saveRating(input.scrollInS, input.timestamp)
    }
}
