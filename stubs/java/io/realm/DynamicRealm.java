// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) { this.schema = schema; }

    public RealmSchema getSchema() { return schema; }
}
