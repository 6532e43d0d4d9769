// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
