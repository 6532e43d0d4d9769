package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetFavouritesUseCase(
    private val chordRepository: ChordRepository,
    dispatcherProvider: DispatcherProvider
) : UseCase<Unit, Any>(dispatcherProvider) {

    override suspend fun run(param: Unit): Any {
        return chordRepository.getState()
    }
}
