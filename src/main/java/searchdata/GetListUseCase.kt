package searchdata

import repositories.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class GetListUseCase(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordRepository
) : UseCase<Unit, List<ChordList>>(dispatcherProvider) {

    /**
     * Returns getList's list of ChordList values unchanged.
     */
    override suspend fun invoke(input: Unit): List<ChordList> {
        return repository.getList()
    }
}
