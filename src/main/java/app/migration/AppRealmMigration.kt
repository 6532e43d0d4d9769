/*
 * Migrates the Realm database by running the shared schema helper once for any stored version from
 * 0 to 4, while other versions pass through unchanged.
 */
package app.migration

import io.realm.DynamicRealm
import io.realm.RealmMigration
import timber.log.Timber

class AppRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        Timber.e("aha ${schema.get("SearchHistoryRealm")} version # $oldVersion")
        if (oldVersion == 0L) {
            RealmSchemaHelper.applyRealmSchema(schema)
        }
        if (oldVersion == 1L) {
            RealmSchemaHelper.applyRealmSchema(schema)
        }
        if (oldVersion == 2L) {
            RealmSchemaHelper.applyRealmSchema(schema)
        }
        if (oldVersion == 3L) {
            RealmSchemaHelper.applyRealmSchema(schema)
        }
        if (oldVersion == 4L) {
            RealmSchemaHelper.applyRealmSchema(schema)
        }
    }

    /**
     * Every instance compares equal with a fixed hash, so Realm configurations built with separate
     * instances still match.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppRealmMigration
    }

    override fun hashCode(): Int {
        return 37
    }

}
