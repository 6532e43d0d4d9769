/*
 * Passes the boolean input to ArtistSource.loadArtists and returns its list of ChordModel; the
 * DispatcherProvider only goes to the UseCase base class.
 */
package app.usecase3

import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import app.source.ArtistSource
import app.model.chord.ChordModel

class SetPremiumUseCase(
    private val repository: ArtistSource,
    dispatcherProvider: DispatcherProvider
) : UseCase<Boolean, List<ChordModel>>(dispatcherProvider) {
    override suspend fun run(input: Boolean): List<ChordModel> =
        repository.loadArtists(input)
}
