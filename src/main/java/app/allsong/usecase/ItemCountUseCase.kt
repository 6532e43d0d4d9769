package app.allsong.usecase

import app.reward.LanlaTia
import com.privonix.guitarchord.app.settings.LanlaTiaSettings
import app.usecase2.DispatcherProvider
import app.usecase2.FlowUseCase
import kotlinx.coroutines.flow.Flow

class ItemCountUseCase(
    dispatcherProvider: DispatcherProvider,
    private val handler: LanlaTiaSettings,
) : FlowUseCase<Unit, LanlaTia>(dispatcherProvider) {
    /**
     * Returns the settings' observe flow as is, so collectors receive each LanlaTia it emits.
     */
    override suspend fun run(params: Unit): Flow<LanlaTia> {
        return handler.observe()
    }
}
