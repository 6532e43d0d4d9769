/*
 * Wraps Loading, Success and Error states in Result and publishes each one through postValue, so
 * the setters can be called from any thread.
 */
package app.result

import app.event.SingleLiveEvent

class ResultLiveData<T : Any?> : SingleLiveEvent<Result<T>>() {

    fun setLoading() {
        postValue(Result.Loading())
    }

    fun setSuccess(value: T) {
        postValue(Result.Success(value))
    }

    fun setError(exception: Throwable, errorMessage: String) = postValue(Result.Error(exception, errorMessage))
}
