package com.privonix.guitarchord.feature.tuner

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a plain function as a LiveData Observer of its argument type.
 */
class FunctionObserver<T>(
    private val function: ((T) -> Unit)
) : Observer<T>, FunctionAdapter {
    override fun hashCode() = function.hashCode()
    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as one observer.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter
                && function == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) = function.invoke(value)
}
