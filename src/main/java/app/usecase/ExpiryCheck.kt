package app.usecase

import app.session.Session
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase

class ExpiryCheck(
    dispatcherProvider: DispatcherProvider,
    private val source: Session
): UseCase<Long,Boolean>(dispatcherProvider) {
    /**
     * The comparison is strict: a value of 100 with an input of 100 gives false.
     */
    override suspend fun run(input: Long): Boolean {
        return source.getController().value > input
    }
}
