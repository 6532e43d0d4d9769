/*
 * Models an operation as loading, a successful value, or a failure carrying its cause and message.
 */
package app.result

sealed class Result<out T : Any?> {
    class Loading<out T : Any?> : Result<T>()
    data class Success<out T : Any?>(val value: T) : Result<T>()
    data class Error<out T : Any?>(
        val exception: Throwable,
        val errorMessage: String
    ) : Result<T>()
}
