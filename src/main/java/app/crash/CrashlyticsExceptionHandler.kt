/*
 * Logs each throwable with Timber, then reports any not filtered out to both Crashlytics and
 * Sentry.
 */
package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry
import network.errors.ConflictException
import network.errors.RateLimitException
import network.errors.ValidationException
import timber.log.Timber

class CrashlyticsExceptionHandler : ExceptionHandler {
    override fun handle(ex: Throwable) {
        Timber.e(ex)
        // These three network errors return early, so only Timber sees them; Sentry is reached
        // only through the else branch.
        when (ex) {
            is ConflictException -> return
            is RateLimitException -> return
            is ValidationException -> return
            else -> {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
        Sentry.captureException(ex)
    }
}
