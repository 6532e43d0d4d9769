/*
 * Runs a Retrofit call through getOrThrow and returns what that yields.
 */
package apicall

import retrofit2.Call
import util.getOrThrow

object ApiCallExecutor {
    fun <T> execute(call: Call<T>): T = call.getOrThrow()
}
