/*
 * A use case that resets the Session when run; it takes no input and returns nothing.
 */
package app.usecase

import app.session.Session
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ClearAction(
    dispatcherProvider: DispatcherProvider,
    private val action: Session
): UseCase<Unit,Unit>(dispatcherProvider) {
    override suspend fun run(input: Unit) {
        action.reset()
    }
}
