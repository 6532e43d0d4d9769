/*
 * Supplies the dispatcher that CoroutineUseCase and FlowUseCase run their work on.
 */
package app.usecase2

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {

    fun getDispatcher(): CoroutineDispatcher
}
