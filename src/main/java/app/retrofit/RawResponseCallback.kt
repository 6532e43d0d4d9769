/*
 * Resumes with the whole response for any status code, so callers check errors themselves; only
 * transport failures resume exceptionally.
 */
package app.retrofit

import kotlinx.coroutines.CancellableContinuation

class RawResponseCallback(
    private val continuation: CancellableContinuation<Any>
) : ApiCallback<Any> {
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }
}
