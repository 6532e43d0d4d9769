package app.allsong.usecase

import app.reward.LanlaTia
import com.privonix.guitarchord.app.settings.LanlaTiaSettings
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ItemInsertUseCase(
    dispatcherProvider: DispatcherProvider,
    private val handler: LanlaTiaSettings,
) : UseCase<LanlaTia, Unit>(dispatcherProvider) {
    /**
     * Forwards the given point unchanged to the settings' insert and returns nothing.
     */
    override suspend fun run(params: LanlaTia) {
        handler.insert(params)
    }
}
