/*
 * Passes the held length to span.m under http.response_content_length only when it is positive.
 */
package io.sentry.android.okhttp

import io.sentry.j0_2

public class i_2(@JvmField val e: Long) : (j0_2) -> Unit {
    override operator fun invoke(span: j0_2) {
        if (e > 0) {
            span.m(e, "http.response_content_length")
        }
    }
}
