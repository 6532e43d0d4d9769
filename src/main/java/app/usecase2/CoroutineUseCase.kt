package app.usecase2

import kotlinx.coroutines.withContext

/**
 * Executes business logic in a coroutine on the dispatcher supplied by [DispatcherProvider].
 */
abstract class CoroutineUseCase<in I, out O>(val dispatcherProvider: DispatcherProvider) {

    /**
     * The dispatcher is fetched on each call, and run always executes on it.
     */
    suspend fun execute(input: I): O = withContext(dispatcherProvider.getDispatcher()) {
        run(input)
    }

    suspend operator fun invoke(input: I): O = execute(input)

    abstract suspend fun run(input: I): O
}

typealias UseCase<I, O> = CoroutineUseCase<I, O>
