package util

import network.errors.NetworkException
import retrofit2.Call

/**
 * Runs the call on the calling thread; a non-2xx answer becomes NetworkException(body, code).
 */
fun <T> Call<T>.getOrThrow(): T {
    val response = execute()
    if (!response.isSuccessful) throw NetworkException(response.errorBody()?.string(), response.code())
    return response.body()!!
}
