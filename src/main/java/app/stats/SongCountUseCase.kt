/*
 * Looks up a position for a chord id by passing its numeric value, as a string, to
 * ChordIndexResolver.findIndex. UseCase runs it using the given dispatcher provider.
 */
package app.stats

import app.chords.ChordId
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import app.util.resolver.ChordIndexResolver

internal class SongCountUseCase(
    private val counter: ChordIndexResolver,
    dispatcherProvider: DispatcherProvider,
) : UseCase<ChordId, Int>(dispatcherProvider) {

    override suspend fun run(input: ChordId): Int {
        return counter.findIndex(input.value.toString())
    }
}
