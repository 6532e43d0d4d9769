package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetLabelUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, ChordTitle>(dispatcherProvider) {

    /**
     * Returns getLabel's title; GetTitleUseCase uses getTitle for the same type.
     */
    override suspend fun invoke(input: Unit): ChordTitle {
        return repository.getLabel()
    }
}
