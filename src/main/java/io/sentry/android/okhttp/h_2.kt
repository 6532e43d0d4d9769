/*
 * Callback that, with no check, passes INTERNAL_ERROR to span.a and the held IOException to
 * span.g.
 */
package io.sentry.android.okhttp

import io.sentry.SpanStatus
import io.sentry.j0_2
import java.io.IOException

public class h_2(@JvmField public val e: IOException) : (j0_2) -> Unit {
    override operator fun invoke(span: j0_2) {
        span.a(SpanStatus.INTERNAL_ERROR)
        span.g(e)
    }
}
