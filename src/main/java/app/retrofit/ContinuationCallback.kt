/*
 * Resumes a coroutine from an ApiCallback. A status from 200 to 299 yields the body, null
 * included. Other codes fail with a CompletionError that wraps the response, and transport
 * failures resume with their own throwable.
 */
package app.retrofit

import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(
    private val continuation: CancellableContinuation<Any?>
) : ApiCallback<Any> {
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        val code = response.raw.code
        if (code in 200..299) {
            continuation.resumeWith(Result.success(response.body))
        } else {
            continuation.resumeWith(Result.failure(CompletionError(response)))
        }
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
