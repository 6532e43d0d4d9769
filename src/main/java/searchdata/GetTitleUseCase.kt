package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetTitleUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, ChordTitle>(dispatcherProvider) {

    /**
     * Returns the repository's title unchanged; unlike FindByNameUseCase it is never null.
     */
    override suspend fun invoke(input: Unit): ChordTitle = repository.getTitle()
}
