// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new HashMap<>();

    RealmObjectSchema(String className) { this.className = className; }

    public String getClassName() { return className; }

    public boolean hasField(String fieldName) { return fields.containsKey(fieldName); }

    /**
     * Ignores the attributes here, so PRIMARY_KEY, INDEXED and REQUIRED are not recorded, unlike
     * Realm.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) { return put(fieldName, fieldType); }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) { return put(fieldName, objectSchema); }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) { return put(fieldName, objectSchema); }

    private RealmObjectSchema put(String fieldName, Object type) {
        if (fields.putIfAbsent(fieldName, type) != null) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        return this;
    }
}
