/*
 * Runs a chord lookup as a UseCase. The chord and subChord from Params go to
 * ArtistSource.searchArtists, and its nullable list of ChordTechniqueModel is returned unchanged.
 * The DispatcherProvider is only handed on to the UseCase base class.
 */
package app.usecase3

import app.model.chord.ChordTechniqueModel
import app.source.ArtistSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class LoadChordUseCase(
    private val repository: ArtistSource,
    dispatcherProvider: DispatcherProvider
) : UseCase<LoadChordUseCase.Params, List<ChordTechniqueModel>?>(dispatcherProvider) {
    data class Params(val chord: String, val subChord: String)

    override suspend fun run(input: Params): List<ChordTechniqueModel>? =
        repository.searchArtists(input.chord, input.subChord)
}
