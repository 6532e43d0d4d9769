package app.allsong.usecase

import app.reward.LanlaTia
import com.privonix.guitarchord.app.settings.LanlaTiaSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ItemLoadUseCase(
    dispatcherProvider: DispatcherProvider,
    private val handler: LanlaTiaSettings,
) : UseCase<Unit, LanlaTia>(dispatcherProvider) {
    /**
     * Takes no input and returns whatever point the settings load, without transformation.
     */
    override suspend fun run(params: Unit): LanlaTia {
        return handler.load()
    }
}
