/*
 * Implements several callback interfaces in one class. Only apply uses kind: kind 2 checks a
 * cursor, and any other kind serializes a report to bytes. The other methods each answer one
 * interface on their own.
 */
package app.pelbetix.action;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.util.JsonReader;

import app.syromex.CallbackDispatcher;

import com.privonix.guitarchord.feature.pelbetix.ChordLibraryFragment;
import com.google.android.gms.internal.ads.gb_2;
import com.google.android.material.tabs.TabLayout;

import ea.q_2;

import io.sentry.m1_2;
import io.sentry.n1_2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import rd.a0_2;

public final class ReportHelper implements com.google.android.material.tabs.e_2.b_2, q_2.a_2, pe.f.a_2, he.a_2.a_3,
        sd.a_2.a_3, t9.e_2, io.sentry.transport.d_2, n1_2 {
    public final int kind;

    public ReportHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 2:
                Cursor cursor = (Cursor) input;
                t9.b_2 cursorSchema = q_2.k;
                // Gives true only when the cursor has at least one row, so an empty result gives
                // false.
                return Boolean.valueOf(cursor.getCount() > 0);
            default:
                a0_2 report = (a0_2) input;
                vd.a_2.b.getClass();
                ce.d_2 encoder = sd.a_2.a;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    // If the encoder throws IOException, the exception is caught and whatever text
                    // was already written still becomes the result.
                    encoder.a(report, stringWriter);
                } catch (IOException unused) {
                }
                // The text is encoded as UTF-8 bytes.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public final void b(he.b_2 provider) {
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
        // Reading is delegated to sd.a_2.a on the same JsonReader.
        return sd.a_2.a(jsonReader);
    }

    @Override
    public final String d(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, or a missing
        // ApplicationInfo, give an empty string. A minimum of 21 gives "21".
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public final void e(m1_2 sentryScope) {
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(11, sentryScope);
        // Holding sentryScope.o keeps the reset of sentryScope.r from overlapping other code that
        // takes the same lock.
        synchronized (sentryScope.o) {
            callbackDispatcher.resetResult(sentryScope.r);
            gb_2 result = sentryScope.r;
            Object value = result.e;
            if ((io.sentry.c_2) result.j != null) {
                Object sharedValue = io.sentry.c_2.e;
            }
        }
    }

    @Override
    public final void g(TabLayout.f tab, int position) {
        int fragmentValue = ChordLibraryFragment.ZERO;
    }

    @Override
    public final long h() {
        int marker = io.sentry.android.core.a_2.q;
        // Milliseconds since boot, not counting deep sleep, so the value never moves backward when
        // the wall clock is changed.
        return SystemClock.uptimeMillis();
    }
}
