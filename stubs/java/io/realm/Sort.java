// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

public enum Sort { ASCENDING, DESCENDING }
