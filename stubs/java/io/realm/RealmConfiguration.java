// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

public class RealmConfiguration {
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public String getRealmFileName() { return name; }
    public long getSchemaVersion() { return schemaVersion; }
    public RealmMigration getMigration() { return migration; }

    /**
     * Builds without Realm.init here, whereas Realm's builder throws IllegalStateException when
     * init has not been called.
     */
    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long version) {
            if (version < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + version);
            schemaVersion = version;
            return this;
        }

        public Builder migration(RealmMigration migration) { this.migration = migration; return this; }

        public RealmConfiguration build() { return new RealmConfiguration(this); }
    }
}
