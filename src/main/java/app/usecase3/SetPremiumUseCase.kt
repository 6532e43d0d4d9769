package app.usecase3

import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import app.source.ArtistSource

class SetPremiumUseCase(
    private val repository: ArtistSource,
    dispatcherProvider: DispatcherProvider
) : UseCase<Boolean, List<Artist>>(dispatcherProvider) {
    /**
     * The Boolean input is passed as is to loadArtists, and its list is returned unchanged.
     */
    override suspend fun execute(input: Boolean): List<Artist> =
        repository.loadArtists(input)
}
