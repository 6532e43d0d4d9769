package network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import network.errors.NetworkException
import network.errors.NotFoundException
import network.errors.ParseException
import network.errors.ValidationException
import retrofit2.Call

/**
 * Runs the call on the calling thread. A rejected token (401) gives NotFoundException, any other
 * non-2xx answer NetworkException(body, code), an unreadable body ParseException.
 */
fun <T> Call<T>.await(): T {
    val response = try {
        execute()
    } catch (e: JsonDataException) {
        throw ParseException()
    } catch (e: JsonEncodingException) {
        throw ParseException()
    }
    if (response.code() == 401) throw NotFoundException()
    if (!response.isSuccessful) throw NetworkException(response.errorBody()?.string(), response.code())
    return response.body() ?: throw ValidationException()
}
