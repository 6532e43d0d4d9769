/*
 * A task is Completed with a nullable value, Progressing with a progress and an optional name, or
 * in Error.
 */
package app.ip

sealed class TaskState<out T> {
    data class Completed<T>(val value: T?) : TaskState<T>()
    data class Progressing<T>(
        val progress: Float,
        val processName: String? = null
    ) : TaskState<T>()

    data class Error<T>(val error: Throwable) : TaskState<T>()
}
