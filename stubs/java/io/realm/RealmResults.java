// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
// Results stay live: they are read again after every change to the store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private long seen = -1;

    RealmResults(RealmQuery<E> query) { this.query = query; }

    private List<E> rows() {
        long changes = query.realm.store.changes;
        if (rows == null || seen != changes) {
            rows = query.run();
            seen = changes;
        }
        return rows;
    }

    @Override public E get(int location) { return rows().get(location); }

    @Override public int size() { return rows().size(); }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    public boolean deleteAllFromRealm() {
        query.realm.check(true);
        List<E> all = new ArrayList<>(rows());
        for (E row : all) Realm.remove(query.realm.store, row);
        return !all.isEmpty();
    }
}
