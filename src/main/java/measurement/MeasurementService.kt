/*
 * Wraps the platform MeasurementManager in suspend functions: each call passes the manager a
 * receiver built from the current coroutine's continuation, and the caller stays suspended until
 * the platform calls that receiver back. The manager is looked up once, when the service is
 * constructed, and shared by every call.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.toOutcomeReceiver

internal abstract class MeasurementService {

    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementService(context: Context) : MeasurementService() {

        // NewApi lint is suppressed on this class, so nothing here checks the API level; the
        // caller decides whether the platform supports the measurement service.
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Runnable::run runs the callback directly on whatever thread the platform delivers it
        // from, with no thread switch.
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(Runnable::run, continuation.toOutcomeReceiver())
        }

        override suspend fun registerSource(
            attributionSrc: Uri,
            inputEvent: InputEvent?
        ) {
            // The result is typed as Any and discarded, so the function only waits for the
            // platform's answer or error.
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerSource(
                    attributionSrc,
                    inputEvent,
                    Runnable::run,
                    continuation.toOutcomeReceiver(),
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                measurementManager.registerTrigger(trigger, Runnable::run, continuation.toOutcomeReceiver())
            }
        }

        suspend fun registerWebSource(request: WebSourceParams) {
            suspendCancellableCoroutine<Any> { toPlatformWebSourceRequest() }
        }

        suspend fun registerWebTrigger(request: WebTriggerParams) {
            suspendCancellableCoroutine<Any> { toPlatformWebTriggerRequest() }
        }

        suspend fun deleteRegistrations(deletionRequest: DeletionParams) {
            suspendCancellableCoroutine<Any> { toPlatformDeletionRequest() }
        }

        companion object {
            @JvmStatic
            fun toPlatformDeletionRequest() {
                DeletionRequest.Builder()
                throw NullPointerException()
            }

            @JvmStatic
            fun toPlatformWebSourceRequest() {
                throw NullPointerException()
            }

            @JvmStatic
            fun toPlatformWebTriggerRequest() {
                throw NullPointerException()
            }
        }
    }
}
