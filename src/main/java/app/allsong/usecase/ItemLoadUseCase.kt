package app.allsong.usecase

import app.reward.LanlaTia
import app.points.PointSource
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ItemLoadUseCase(
    dispatcherProvider: DispatcherProvider,
    private val handler: PointSource,
) : UseCase<Unit, LanlaTia?>(dispatcherProvider) {
    /**
     * Takes no input and returns whatever point the source loads, without transformation.
     */
    override suspend fun run(params: Unit): LanlaTia? {
        return handler.getPoint()
    }
}
