// Stand-in for Realm Java (io.realm), whose native library can't load on this JVM: objects live in
// memory, one store per file (name in the app's files folder), shared by every instance in the process.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    public interface Transaction { void execute(Realm realm); }

    public static final ExecutorService WRITE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-write");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, Store> STORES = new HashMap<>();
    static Context applicationContext;

    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final RealmSchema schema = new RealmSchema();
        Map<Class<?>, List<Object>> undo;
        long version = -1;
        volatile long changes;
        List<Object> table(Class<?> c) { return tables.computeIfAbsent(c, k -> new ArrayList<>()); }
    }

    private final RealmConfiguration configuration;
    final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static void init(Context context) { applicationContext = Objects.requireNonNull(context).getApplicationContext(); }

    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) { store = STORES.computeIfAbsent(path(configuration), k -> new Store()); }
        long version = configuration.getSchemaVersion();
        store.lock.lock();
        try {
            if (store.version > version) throw new IllegalArgumentException("Provided schema version " + version + " is less than last set version " + store.version + ".");
            if (store.version >= 0 && store.version < version) {
                // Throws IllegalStateException here, whereas Realm throws
                // RealmMigrationNeededException.
                if (configuration.getMigration() == null) throw new IllegalStateException("Migration is required due to schema version change");
                configuration.getMigration().migrate(new DynamicRealm(store.schema), store.version, version);
            }
            store.version = version;
        } finally {
            store.lock.unlock();
        }
        return new Realm(configuration, store);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Removes the store even while instances of it are open, whereas Realm throws
        // IllegalStateException then.
        synchronized (STORES) { return STORES.remove(path(configuration)) != null; }
    }

    /** A Realm file lives in the app's files folder, so each app's data (and each test's) is its own. */
    private static String path(RealmConfiguration configuration) {
        String name = configuration.getRealmFileName();
        return applicationContext == null ? name : new java.io.File(applicationContext.getFilesDir(), name).getPath();
    }

    public RealmConfiguration getConfiguration() { return configuration; }
    public boolean isClosed() { return closed; }
    @Override public void close() {
        if (!closed && isInTransaction()) cancelTransaction();
        closed = true;
    }
    public boolean isInTransaction() { return store.lock.isHeldByCurrentThread(); }

    public void beginTransaction() {
        check(false);
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction");
        store.lock.lock();
        synchronized (store) {
            store.undo = new HashMap<>();
            store.tables.forEach((c, rows) -> store.undo.put(c, new ArrayList<>(rows)));
        }
    }

    public void commitTransaction() { end(false); }
    public void cancelTransaction() { end(true); }

    private void end(boolean cancel) {
        check(true);
        synchronized (store) {
            if (cancel) {
                store.tables.clear();
                store.tables.putAll(store.undo);
                store.tables.values().forEach(rows -> rows.forEach(o -> { if (o instanceof RealmObject) ((RealmObject) o).store = store; }));
            }
            store.undo = null;
            store.changes++;
        }
        store.lock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        check(false);
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        check(true);
        if (primaryKey(clazz) != null) throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        return add(newInstance(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        check(true);
        Field key = primaryKey(clazz);
        if (key == null) throw new IllegalStateException("'" + clazz.getSimpleName() + "' has no primary key");
        // A duplicate key gives IllegalArgumentException here, whereas Realm throws
        // RealmPrimaryKeyConstraintException.
        if (find(clazz, key, primaryKeyValue) != null) throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        return add(object);
    }

    public void insert(RealmModel object) {
        check(true);
        Field key = primaryKey(object.getClass());
        if (key != null && find(object.getClass(), key, get(key, object)) != null) throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        add(copy(object, newInstance(object.getClass())));
    }

    public void insertOrUpdate(RealmModel object) {
        check(true);
        if (object instanceof RealmObject && ((RealmObject) object).store == store) return;
        Field key = primaryKey(object.getClass());
        Object old = key == null ? null : find(object.getClass(), key, get(key, object));
        if (old == null) {
            add(copy(object, newInstance(object.getClass())));
        } else {
            copy(object, old);
        }
    }

    /**
     * Makes no thread check here, whereas Realm throws IllegalStateException when an instance is
     * used off the thread that opened it.
     */
    void check(boolean write) {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        if (write && !isInTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    private <E> E add(E object) {
        if (object instanceof RealmObject) ((RealmObject) object).store = store;
        synchronized (store) {
            store.table(object.getClass()).add(object);
            store.changes++;
        }
        return object;
    }

    static void remove(Store store, Object object) {
        if (!store.lock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        synchronized (store) {
            List<Object> rows = store.table(object.getClass());
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    store.changes++;
                    break;
                }
            }
        }
        if (object instanceof RealmObject) ((RealmObject) object).store = null;
    }

    List<Object> rows(Class<?> clazz) {
        synchronized (store) { return new ArrayList<>(store.table(clazz)); }
    }

    private Object find(Class<?> clazz, Field key, Object value) {
        for (Object row : rows(clazz)) if (RealmQuery.same(get(key, row), value)) return row;
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /**
     * Copies fields shallowly, so referenced objects are shared and not inserted, whereas Realm's
     * insert also stores the objects that a model references.
     */
    private static <E> E copy(Object from, E to) {
        for (Field f : fields(from.getClass())) {
            Object value = get(f, from);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                list.addAll((RealmList<?>) value);
                value = list;
            }
            set(f, to, value);
        }
        return to;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
