package app.events2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import da.k_2;

import io.realm.Realm;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import app.storage.LocalRecord;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import ne.v_2;

import w9.s_2;

/**
 * Implements several single-method interfaces with one class; kind picks the branch where a method
 * serves more than one case, and first/second are cast per method, so a mismatched pair throws
 * ClassCastException.
 */
public final class Dispatcher implements Realm.Transaction, fa.b_2.a_2, Continuation {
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
    public final void execute(Realm transactionRealm) {
        Realm realm = (Realm) this.first;
        String keyword = (String) this.second;
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        LocalRecord record = realm.createObject(LocalRecord.class);
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        record.getClass();
        record.setSearchHistoryId(uuid);
        record.setKeyword(keyword);
        LocalDateTime now = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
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
