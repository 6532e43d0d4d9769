package app.allsong.usecase

import app.reward.LanlaTia
import app.points.PointSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ItemUpdateUseCase(
    dispatcherProvider: DispatcherProvider,
    private val handler: PointSource,
) : UseCase<LanlaTia, Unit>(dispatcherProvider) {
    /**
     * Forwards the given point unchanged to the source's updatePoint and returns nothing.
     */
    override suspend fun run(params: LanlaTia) {
        handler.updatePoint(params)
    }
}
