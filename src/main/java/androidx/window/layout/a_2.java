/*
 * Static helpers that read a frame's input-handling duration (metric id 1, in nanoseconds), get
 * the ICU time zone for UTC, and fail a CompletableFuture with a CompletionError.
 */
package androidx.window.layout;

import android.icu.util.TimeZone;
import android.view.FrameMetrics;

import app.retrofit.CompletionError;

import java.util.concurrent.CompletableFuture;

public final class a_2 {
    public static long a(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(1);
    }

    public static TimeZone c() {
        return TimeZone.getTimeZone("UTC");
    }

    public static void g(CompletableFuture<?> future,
                         CompletionError error) {
        // The returned boolean is dropped; if the future has already completed, this call has no
        // effect.
        future.completeExceptionally(error);
    }
}
