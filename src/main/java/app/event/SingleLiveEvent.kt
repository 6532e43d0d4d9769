package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A [MutableLiveData] that flags every new value as pending and hands it to observers wrapped in
 * [SingleLiveEventObserver].
 *
 * Note that only one observer is going to be notified of changes.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Registration still goes ahead; this only logs a warning when an active observer already
        // exists.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so it can consume the pending flag
        super.observe(owner, SingleLiveEventObserver(this, observer))
    }

    final override fun setValue(value: T?) {
        // Set before super.setValue so the flag is already true while observers are dispatched.
        pending.set(true)
        super.setValue(value)
    }
}
