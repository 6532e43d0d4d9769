package app.events2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import da.k_2;

import io.realm.Realm;
import io.sentry.clientreport.d_2;
import io.sentry.g1_2;
import io.sentry.hints.j_2;
import io.sentry.instrumentation.file.g_2;
import io.sentry.k0_2;
import io.sentry.m1_2;
import io.sentry.p_2;
import io.sentry.x2_2;
import io.sentry.z1_2;

import j$.time.LocalDateTime;
import j$.time.ZoneOffset;

import app.storage.LocalRecord;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import ne.v_2;

import w9.s_2;

/**
 * Implements several single-method interfaces with one class; kind picks the branch where a method
 * serves more than one case, and first/second are cast per method, so a mismatched pair throws
 * ClassCastException.
 */
public final class Dispatcher implements Realm.Transaction, fa.b_2.a_2, Continuation, io.sentry.util.b_2.a_2, m1_2.a_2,
        io.sentry.instrumentation.file.a_2.a_3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public Dispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        k_2 task = (k_2) this.first;
        s_2 context = (s_2) this.second;
        return task.c.o0(context);
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kinds 5 and 6 forward the file and hint; every other kind records a network-error client
        // report.
        switch (kind) {
            case 5:
                p_2.d((p_2) first, (File) second, (j_2) value);
                return;
            case 6:
                g1_2.d((g1_2) first, (File) second, (j_2) value);
                return;
            default:
                io.sentry.transport.b_2.b_3 sendTask = (io.sentry.transport.b_2.b_3) first;
                sendTask.this$0.h.getClientReportRecorder().c(d_2.NETWORK_ERROR, (z1_2) second);
                return;
        }
    }

    @Override
    public final void c(k0_2 candidate) {
        x2_2 scopeContainer = (x2_2) this.first;
        m1_2 sentryScope = (m1_2) this.second;
        // getClass() throws NullPointerException if first is null, before the comparison runs.
        scopeContainer.getClass();
        // Identity comparison, not equals, so only this exact instance triggers the scope call.
        if (candidate == scopeContainer) {
            sentryScope.a();
        }
    }

    @Override
    public final Object call() throws IOException {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 8 reads into the buffer and returns the read result; every other kind writes the
        // whole array and reports its full length.
        switch (kind) {
            case 8:
                io.sentry.instrumentation.file.d_2 input = (io.sentry.instrumentation.file.d_2) first;
                byte[] buffer = (byte[]) second;
                return input.e.read(buffer);
            default:
                g_2 output = (g_2) first;
                byte[] data = (byte[]) second;
                output.e.write(data);
                return Integer.valueOf(data.length);
        }
    }

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = (Realm) this.first;
        String keyword = (String) this.second;
        uf.j_2.f(keyword, "$keyword");
        LocalRecord record = realm.createObject(LocalRecord.class);
        String uuid = UUID.randomUUID().toString();
        uf.j_2.e(uuid, "randomUUID().toString()");
        record.getClass();
        record.setSearchHistoryId(uuid);
        record.setKeyword(keyword);
        LocalDateTime now = LocalDateTime.now();
        uf.j_2.e(now, "now()");
        long epochMilli = now.toInstant(ZoneOffset.UTC).toEpochMilli();
        record.setCreatedDate(epochMilli);
        realm.insertOrUpdate(record);
    }

    @Override
    public final Object then(Task task) {
        v_2 owner = (v_2) this.first;
        String key = (String) this.second;
        // Removal runs under the owner's monitor; the task is returned unchanged so later
        // continuations see the original result.
        synchronized (owner) {
            owner.b.remove(key);
        }
        return task;
    }
}
