package app.event

import androidx.lifecycle.Observer

/**
 * Passes a value on only while the event still has it pending, and clears the flag in doing so.
 */
class SingleLiveEventObserver<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T>
) : Observer<T> {
    override fun onChanged(value: T) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
