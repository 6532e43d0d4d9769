/*
 * unwrap runs the call synchronously and throws NetworkException on a non-2xx response.
 */
package util

import retrofit2.Call

object Responses {
    fun <T> unwrap(call: Call<T>): T = call.getOrThrow()
}
