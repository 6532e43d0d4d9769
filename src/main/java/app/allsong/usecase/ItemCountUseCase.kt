package app.allsong.usecase

import app.reward.LanlaTia
import app.points.PointSource
import app.usecase2.DispatcherProvider
import app.usecase2.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ItemCountUseCase(
    dispatcherProvider: DispatcherProvider,
    private val handler: PointSource,
) : FlowUseCase<Unit, LanlaTia?>(dispatcherProvider) {
    /**
     * Returns the source's observePoint flow as is, so collectors receive each LanlaTia it emits.
     */
    override suspend fun run(params: Unit): Flow<LanlaTia?> {
        return handler.observePoint()
    }
}
