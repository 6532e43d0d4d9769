/*
 * Resumes a coroutine from an ApiCallback that requires a body: a 2xx response with a body
 * succeeds, a 2xx without one fails with KotlinNullPointerException, and other codes fail with
 * CompletionError.
 */
package app.retrofit

import kotlinx.coroutines.CancellableContinuation

class NullableBodyCallback(
    private val continuation: CancellableContinuation<Any>
) : ApiCallback<Any> {
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        val code = response.raw.code
        if (code in 200..299) {
            val body = response.body
            if (body == null) {
                // The request must carry an InvocationInfo tag, or the !! throws here. For
                // example, method load on class Api gives "Response from Api.load was null but
                // response body type was declared as non-null".
                val invocationInfo = call.request().tag(InvocationInfo::class.java)!!
                val method = invocationInfo.method
                val declaringClass = method.declaringClass
                val name = declaringClass.name
                val name2 = method.name
                val concat = "Response from " + name + "." + name2 +
                        " was null but response body type was declared as non-null"
                continuation.resumeWith(Result.failure(KotlinNullPointerException(concat)))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(CompletionError(response)))
        }
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
