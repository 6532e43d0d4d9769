package app.events2;

import io.realm.Realm;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import app.storage.LocalRecord;

import java.util.UUID;

/**
 * Holds a kind and two captured values for the callers that build it; first/second are cast per
 * use, so a mismatched pair throws ClassCastException.
 */
public final class Dispatcher implements Realm.Transaction {
    public final int kind;
    public final Object first;
    public final Object second;

    public Dispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = (Realm) this.first;
        String keyword = (String) this.second;
        LocalRecord record = realm.createObject(LocalRecord.class);
        String uuid = UUID.randomUUID().toString();
        record.getClass();
        record.setSearchHistoryId(uuid);
        record.setKeyword(keyword);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        long epochMilli = now.toInstant(ZoneOffset.UTC).toEpochMilli();
        record.setCreatedDate(epochMilli);
        realm.insertOrUpdate(record);
    }
}
