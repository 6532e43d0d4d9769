package usecase

import app.domain.ChordSource
import app.usecase2.DispatcherProvider
import app.usecase2.FlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Emits whether the chord sheet may be read: premium accounts always, others until the rewarded
 * unlock expires.
 */
class IsTabSheetUnlockedAsFlow(
    dispatcherProvider: DispatcherProvider,
    private val repository: ChordSource
) : FlowUseCase<Unit, Boolean>(dispatcherProvider) {

    override suspend fun run(input: Unit): Flow<Boolean> = repository.observeUnlocked()
}
