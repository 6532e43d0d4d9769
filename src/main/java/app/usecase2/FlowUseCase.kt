package app.usecase2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Executes business logic and returns a [Flow] that runs on the dispatcher supplied by
 * [DispatcherProvider].
 *
 * @param I Type of the input to [run].
 * @param O Type of the output of [run].
 */
abstract class FlowUseCase<in I, out O>(val dispatcherProvider: DispatcherProvider) {

    /**
     * flowOn moves only upstream emissions; run itself is called on the caller's context.
     */
    suspend fun execute(input: I): Flow<O> = run(input).flowOn(dispatcherProvider.getDispatcher())

    abstract suspend fun run(input: I): Flow<O>
}
