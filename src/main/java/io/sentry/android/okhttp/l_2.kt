/*
 * Passes e.i to span.m as http.response.status_code, then calls span.a with
 * SpanStatus.fromHttpStatusCode(e.i) only when getStatus() is null.
 */
package io.sentry.android.okhttp

import io.sentry.SpanStatus
import io.sentry.j0_2
import ki.d0

public class l_2(@JvmField val e: d0) : (j0_2) -> Unit {
    override operator fun invoke(span: j0_2) {
        span.m(e.i.toLong(), "http.response.status_code")
        if (span.getStatus() == null) {
            span.a(SpanStatus.fromHttpStatusCode(e.i))
        }
    }
}
