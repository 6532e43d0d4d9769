/*
 * One object stands in for many small callbacks: each instance holds two untyped payloads and a
 * kind code that, for the methods that branch, picks the body to run. Depending on the method, it
 * records dropped events or loads a session's events, saves a new record holding a keyword, binds
 * or schedules work for a transaction on a scope, completes a TaskCompletionSource, forwards
 * hints, starts an intent, or swaps a Play services task. Payloads are cast unchecked, so whoever
 * creates the object must pair each kind and method with the matching first and second types.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import uploads.Recorder;

import io.realm.f0_2;
import io.sentry.g1_2;
import io.sentry.k0_2;
import io.sentry.m1_2;
import io.sentry.n1_2;
import io.sentry.p2_2;
import io.sentry.t2_2;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.hints.j_2;

import callbacks.TransactionCallbacks;
import events.DroppedEvent;
import functions.Supplier;
import results.Result;
import sessions.Session;
import runnables.ScopeRunnable;
import intents.IntentLauncher;
import intents.PlayServices;
import measurement.ResultMapper;
import config.TabConfigurator;
import app.storage.LocalRecord;

import j$.time.LocalDateTime;
import j$.time.ZoneOffset;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * Carries several callback bodies in one class; {@code kind} selects the body to run.
 */
public final class DispatchingCallback
        implements f0_2.a_2,
        TransactionCallbacks.Listener,
        Supplier,
        OnCompleteListener,
        Continuation,
        io.sentry.util.b_2.a_2,
        n1_2 {

    /**
     * Only get, e and accept read this field; d, onFailure, onComplete and then run the same body
     * whatever its value.
     */
    public final int kind;
    /**
     * These have no fixed type; a pair that does not match the reading method fails with
     * ClassCastException at the cast.
     */
    public final Object first, second;

    public DispatchingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final Object get() {
        // Kind 1 loads events, while kind 0 and any kind other than 1 fall into the drop-recording
        // branch.
        switch (kind) {
            case 0:
            default: {
                Recorder recorder = (Recorder)first;
                Map<String, Integer> map = (Map<String, Integer>)second;
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    // Each entry's count is recorded against its key under INVALID_PAYLOD; for
                    // example, {"a"=3} logs 3 drops for "a". A null count throws on unboxing.
                    long count = entry.getValue().intValue();
                    recorder.dropLog.recordDropped(count,
                            DroppedEvent.DropReason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
            }
            case 1: {
                Recorder recorder = (Recorder)first;
                Session session = (Session)second;
                return recorder.store.loadEvents(session);
            }
        }
    }

    /**
     *
     * @param analytics not used
     */
    @Override
    public final void d(f0_2 analytics) {
        // The argument passed in is ignored; the target and the keyword come from first and
        // second.
        f0_2 context = (f0_2)first;
        String keyword = (String)second;
        uf.j_2.f(keyword, "$keyword");
        LocalRecord record = context.u(LocalRecord.class);
        String s = UUID.randomUUID().toString();
        uf.j_2.e(s, "randomUUID().toString()");
        // Each call uses a fresh random UUID as the title, so two calls with the same keyword give
        // two distinct records.
        record.setTitle(s);
        record.setDescription(keyword);
        LocalDateTime dateTime = LocalDateTime.now();
        uf.j_2.e(dateTime, "now()");
        record.setTimestamp(dateTime.toInstant(ZoneOffset.UTC).toEpochMilli());
        context.a0(record);
    }

    @Override
    public final void e(m1_2 scope) {
        // Kind 8 binds the transaction directly; any other kind defers the work to the scope
        // through a ScopeRunnable whose last argument is 5.
        switch (kind) {
            default: {
                io.sentry.android.core.internal.gestures.c_2 listener =
                        (io.sentry.android.core.internal.gestures.c_2)first;
                k0_2 transaction = (k0_2)second;
                scope.d(new ScopeRunnable(listener, scope, transaction, 5));
                break;
            }
            case 8: {
                ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration)first;
                k0_2 transaction = (k0_2)second;
                Object lock = scope.n;
                // Holding the scope.n lock makes the null check and the scope.b call a single step
                // for all code that locks on the same object.
                synchronized (lock) {
                    if (scope.b == null) {
                        scope.b(transaction);
                    } else {
                        // If field b is already set, the transaction is not passed on, and a debug
                        // line naming it is logged only when options exist.
                        t2_2 options = integration.i;
                        if (options != null) {
                            options.getLogger().f(p2_2.DEBUG,
                                    "Transaction '%s' won't be bound to the Scope since there's " +
                                            "one already in there.",
                                    transaction.getName());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        TaskCompletionSource source = (TaskCompletionSource)first;
        Result result = (Result)second;
        // The source completes either way: a non-null exception takes priority, otherwise the
        // stored result is set; trySet calls do nothing if the source has already finished.
        if (exception != null) {
            source.trySetException((Exception)exception);
        } else {
            source.trySetResult((Object)result);
        }
    }

    @Override
    public final void accept(Object hint) {
        // Kind 6 hands the file and the hint to g1_2.d; every other kind hands first, second and
        // the hint to b_3.a.
        switch (kind) {
            default:
                io.sentry.transport.b_2.b_3.a((io.sentry.transport.b_2.b_3)first,
                        (io.sentry.transport.m_2)second, (io.sentry.hints.m_2)hint);
                break;
            case 6:
                // This is a lambda expression
                g1_2.d((g1_2)first, (File)second, (j_2)hint);
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        IntentLauncher launcher = (IntentLauncher)first;
        Intent intent = (Intent)second;
        int i = IntentLauncher.REQUEST_CODE;
        // The task is never inspected, so the intent starts whether the task succeeded or failed.
        launcher.start(intent);
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context)first;
        Intent intent = (Intent)second;
        Object object = PlayServices.LOCK;
        // The task is replaced only on Android O or later when its result equals 402; the result
        // must be an Integer, and getResult throws if the task failed.
        if (PlatformVersion.isAtLeastO() &&
                ((Integer) task.getResult()).intValue() == 402)
            task = PlayServices
                    .resolve(context, intent)
                    .continueWith(new ResultMapper(3), new TabConfigurator(8));
        // Otherwise the incoming task is passed through unchanged.
        return task;
    }
}
