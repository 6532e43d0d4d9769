package app.crash

import io.sentry.Sentry
import ld.d_2
import network.errors.ConflictException
import network.errors.RateLimitException
import network.errors.ValidationException
import pd.g_2
import pd.r
import timber.log.Timber

class CrashlyticsExceptionHandler : ExceptionHandler {
    override fun handle(ex: Throwable) {
        Timber.e(ex)
        // Conflict, rate-limit and validation errors go only to Timber and return before both
        // reporters below.
        when (ex) {
            is ConflictException -> return
            is RateLimitException -> return
            is ValidationException -> return
            else -> {
                // A null component lookup throws NullPointerException, so handle can itself throw.
                val crashlytics = ed.d_2.c().b(d_2::class.java)
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                val controller = crashlytics.a.g
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                // Records the non-fatal exception on the controller's executor
                val task = r(controller, timestamp, ex, thread)
                controller.d.a(g_2(task))
            }
        }
        // Reached only for exceptions not returned from above.
        Sentry.captureException(ex)
    }
}
