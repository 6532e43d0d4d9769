/*
 * Turns a caught Throwable into a user-facing message taken from app string resources, choosing by
 * the throwable's runtime type. For a NetworkException with status 400, 401, 403 or 422,
 * toErrorMessage hands the server's error body to parseErrorBody, which reads a message from the
 * JSON. When the body is null, it uses the generic string instead. Status 404 has its own
 * resource, and every other status or type gets the generic message.
 */
package errors

import android.content.Context
import com.privonix.guitarchord.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import network.errors.NetworkException
import network.errors.RateLimitException
import network.errors.TimeoutException
import network.errors.ValidationException
import org.json.JSONObject
import timber.log.Timber

class ErrorMessageMapper(private val context: Context) {

    fun toErrorMessage(throwable: Throwable): String {
        // Branches are tested from top to bottom, so the first matching type wins. A class listed
        // after one of its supertypes would never be reached.
        return when (throwable) {
            is RateLimitException -> context.getString(R.string.error_no_internet)
            is UnknownHostException -> context.getString(R.string.error_no_internet)
            is SocketTimeoutException -> context.getString(R.string.error_socket_timeout)
            is ConnectException -> context.getString(R.string.error_no_internet)
            is TimeoutException -> context.getString(R.string.error_auth_failed)
            is ValidationException -> context.getString(R.string.error_no_content)

            is NetworkException -> when (throwable.errorCode) {
                // For example, errorCode 422 with body {"message":"Bad chord"} gives "Bad chord",
                // and a null errorBody gives the generic string.
                422 -> throwable.errorBody?.let { parseErrorBody(it) } ?: context.getString(R.string.error_generic)
                403 -> throwable.errorBody?.let { parseErrorBody(it) } ?: context.getString(R.string.error_generic)
                400 -> throwable.errorBody?.let { parseErrorBody(it) } ?: context.getString(R.string.error_generic)
                401 -> throwable.errorBody?.let { parseErrorBody(it) } ?: context.getString(R.string.error_generic)
                404 -> context.getString(R.string.error_server_404)
                else -> context.getString(R.string.error_generic)
            }
            is SSLHandshakeException -> context.getString(R.string.error_common_cannot_connect_to_server)

            else -> context.getString(R.string.error_generic)
        }
    }

    private fun parseErrorBody(errorBody: String): String {
        Timber.i("error body in string : $errorBody")
        try {
            // A body that is not valid JSON, or that has no "message" key, throws here and ends in
            // the generic message. So this method never returns the raw body text.
            return JSONObject(errorBody).getString("message")
        } catch (e: Exception) {
            Timber.e(e)
            return context.getString(R.string.error_generic)
        }
    }
}
