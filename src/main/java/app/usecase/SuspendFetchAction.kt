/*
 * A use case that returns the Session's controller object untyped as Any, ignoring its Unit input.
 */
package app.usecase

import app.session.Session
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class SuspendFetchAction(
    dispatcherProvider: DispatcherProvider,
    private val source: Session
): UseCase<Unit,Any>(dispatcherProvider) {
    override suspend fun run(input: Unit): Any {
        return source.getController()
    }
}
