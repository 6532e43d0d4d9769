// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object malformed: missing object in Realm.");
        Realm.remove(store, this);
    }

    public final boolean load() { return true; }
}
