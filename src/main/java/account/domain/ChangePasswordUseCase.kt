/*
 * Use case that takes an old and a new password in Params and passes them, in that order, to the
 * repository's updateTitle; the dispatcher provider goes to the UseCase base.
 */
package account.domain

import app.mitedex.ChordRepository
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ChangePasswordUseCase(
    private val repository: ChordRepository,
    dispatchersProvider: DispatcherProvider
) : UseCase<ChangePasswordUseCase.Params, Unit>(dispatchersProvider) {

    data class Params(val oldPassword: String, val newPassword: String)

    override suspend fun run(param: Params) {
        repository.updateTitle(param.oldPassword, param.newPassword)
    }
}
