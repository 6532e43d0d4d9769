/*
 * Adapts a pair of stored objects to whichever interface a caller invokes; the three-argument
 * constructors differ only in parameter order and all fill kind, first and second. run reschedules
 * an upload with the next attempt number, and execute writes a limit into a Realm Profile. accept
 * either writes the last ANR timestamp to a cache file or hands an envelope on. onEvent fans an
 * event out to two listeners, and call performs one read and reports whether it reached the end.
 */
package app.events;

import com.google.android.gms.internal.ads.gb_2;

import scheduling.ScopeSerializer;
import scheduling.Uploader;

import io.realm.Realm;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.k0_2;
import io.sentry.m1_2;
import io.sentry.n1_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.transport.m_2;
import io.sentry.util.i_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import model.Profile;

import runtime.Intrinsics;

import datatransport.TransportContext;

// One class for several callbacks; kind picks the branch in accept and is the number used by the others.
public final class RoutingCallback
		implements Realm.Transaction, tasks.TaskRunner.Task, events.Dispatcher.Listener, m1_2.a_2, io.sentry.util.b_2.a_2, io.sentry.instrumentation.file.a_2.a_3, n1_2 {

	/**
	 * Branch selector in accept, attempt number in run, stored limit in execute.
	 */
	public final int kind;
	public final Object first;
    public final Object second;

	public RoutingCallback(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	public RoutingCallback(Uploader this$, TransportContext event, int attemptNumber) {
		this.first = this$;
		this.second = event;
		this.kind = attemptNumber;
	}

	@Override
	public Object run() {
		Uploader this$ = (Uploader) first;
		TransportContext event = (TransportContext) second;
		// The next attempt is kind + 1, e.g. a callback built with attempt 2 schedules attempt 3.
		this$.scheduler.schedule(event, kind + 1);
		return null;
	}

	public RoutingCallback(Profile it, int position, Realm realm) {
		this.first = it;
		this.kind = position;
		this.second = realm;
	}

	@Override
	public void execute(Realm realmDB) {
		Profile tuple = (Profile) first;
		Realm realm = (Realm) second;
		Intrinsics.checkNotNullParameter(tuple, "$tuple");
		// kind, passed as position, is written as the limit here, not as the sort order.
		tuple.setLimit(kind);
		realm.a0(tuple);
	}
	@Override
	public void e(m1_2 scope) {
		i_2.a_2 atomicTags = (i_2.a_2) first;
		SentryOptions localLogger = (SentryOptions) second;
		ScopeSerializer schemaSerializer = new ScopeSerializer(localLogger, scope);
		gb_2 tags;
		// Serializing and copying happen under the scope's lock so both see the same state; the
		// result is assigned to first's a field after the lock is released.
		synchronized (scope.o) {
			schemaSerializer.serialize(scope.r);
			tags = new gb_2(scope.r);
		}
		atomicTags.a = tags;
	}

	@Override
	public void accept(Object r) {
		switch (kind) {
			case 2:
				io.sentry.cache.a_2 processLifecycleObserver = (io.sentry.android.core.cache.a_2) first;
				SentryOptions debugLogger = (SentryAndroidOptions) second;
				AnrV2Integration.b_2 resource = (AnrV2Integration.b_2) r;
				final int maxDataEntries = io.sentry.android.core.cache.a_2.o;
				processLifecycleObserver.getClass();
				Long attStatusAuthorizationStatusAuthorized = resource.c();
				debugLogger.getLogger().log(SentryLevel.DEBUG, "Writing last reported ANR marker with timestamp %d", new Object[]{attStatusAuthorizationStatusAuthorized});
				SentryOptions cacheOptions = processLifecycleObserver.e;
				String cacheDirectoryPath = cacheOptions.getCacheDirPath();
				// Without a cache directory no marker is written; this is only logged at DEBUG.
				if (cacheDirectoryPath == null) {
					cacheOptions.getLogger().log(SentryLevel.DEBUG, "Cache dir path is null, the ANR marker will not be written");
				} else {
					File cacheDir = new File(cacheDirectoryPath, "last_anr_report");
					// The timestamp is written as decimal text, replacing any earlier marker, and
					// a null timestamp becomes the text null; any failure is logged at ERROR and
					// not rethrown.
					try (OutputStream outputStream = new FileOutputStream(cacheDir)) {
						outputStream.write(String.valueOf(attStatusAuthorizationStatusAuthorized).getBytes(io.sentry.cache.a_2.j));
						outputStream.flush();
					} catch (Throwable exception) {
						cacheOptions.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", exception);
					}
				}
				break;
			// Every kind other than 2 takes this branch.
			default:
				io.sentry.transport.b_2.b_3 asyncSubmitHelper = (io.sentry.transport.b_2.b_3) first;
				m_2 envelopeToBeSent = (m_2) second;
				io.sentry.transport.b_2.b_3.a(asyncSubmitHelper, envelopeToBeSent, (io.sentry.hints.m_2) r);
		}
	}

	@Override
	public void onEvent(final events.Event date) {
		final events.Dispatcher.Listener this_ = (events.Dispatcher.Listener) first;
		final events.Dispatcher.Listener next = (events.Dispatcher.Listener) second;
		// first is notified before second; if first throws, second is not called.
		this_.onEvent(date);
		next.onEvent(date);
	}

    public void c(k0_2 spanFinished) {
        final io.sentry.android.core.internal.gestures.c_2 this_ = (io.sentry.android.core.internal.gestures.c_2) first;
        final m1_2 scope = (m1_2) second;
        // Identity comparison: only that exact object triggers scope.a().
        if (spanFinished == this_.e) {
            scope.a();
        }
    }

    @Override
    public Object call() throws IOException {
        final io.sentry.instrumentation.file.d_2 this_ = (io.sentry.instrumentation.file.d_2) first;
        final AtomicInteger result = (AtomicInteger) second;

        final int read = this_.e.read();
        result.set(read);
        // The value read, including -1 at the end, is kept in the AtomicInteger; the return value
        // is 0 at the end and 1 otherwise.
        if (read == -1) {
            return 0;
        } else {
            return 1;
        }
    }

}
