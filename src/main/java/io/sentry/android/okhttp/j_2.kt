/*
 * Callback that, only when span.e() returns false, passes INTERNAL_ERROR to span.a and the held
 * IOException to span.g.
 */
package io.sentry.android.okhttp

import io.sentry.SpanStatus
import io.sentry.j0_2
import java.io.IOException

public class j_2(@JvmField public val e: IOException) : (j0_2) -> Unit {
    override fun invoke(span: j0_2) {
        if (!span.e()) {
            span.a(SpanStatus.INTERNAL_ERROR)
            span.g(e)
        }
    }
}
