// Stand-in for Realm (needs native code): a small in-memory database, one store per configuration
// name per process; nothing is written to disk.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Object LOCK = new Object();
    /** One store per configuration name (getRealmFileName()) per process. */
    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Runs the asynchronous transactions, one after another. */
    private static ExecutorService background;

    private final RealmConfiguration configuration;
    final Store store;
    /** A Realm instance is used only on the thread that opened it. */
    private final Thread thread = Thread.currentThread();
    private volatile boolean closed;

    /** A unit of writes, run by executeTransactionAsync on a background thread. */
    public interface Transaction {
        void execute(Realm realm);

        /** Posted to the calling thread's Looper after the commit. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Posted to the calling thread's Looper when execute threw; nothing of the transaction is kept. */
        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * The data of one store: its schema and, per class name, the stored objects. One write
     * transaction at a time holds the lock; reads take it briefly, so they never see half a
     * transaction. Results with change listeners are told after each commit that changed their class.
     */
    static final class Store {
        final RealmSchema schema = new RealmSchema();
        final Map<String, List<RealmObject>> tables = new HashMap<String, List<RealmObject>>();
        private final ReentrantLock lock = new ReentrantLock();
        private final List<RealmResults<?>> listened = new ArrayList<RealmResults<?>>();
        /** While a transaction runs: the tables and every stored object's values as they were at its start. */
        private Map<String, List<RealmObject>> savedTables;
        private Map<RealmObject, Object[]> savedValues;

        boolean inTransaction() {
            return lock.isHeldByCurrentThread() && savedTables != null;
        }

        void checkInTransaction() {
            if (!inTransaction()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        void begin() {
            if (inTransaction()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            lock.lock();
            savedTables = new HashMap<String, List<RealmObject>>();
            savedValues = new IdentityHashMap<RealmObject, Object[]>();
            for (Map.Entry<String, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<RealmObject>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    savedValues.put(object, RealmObject.values(object));
                }
            }
        }

        void commit() {
            checkInTransaction();
            Set<String> changed = new HashSet<String>();
            Set<String> names = new HashSet<String>(tables.keySet());
            names.addAll(savedTables.keySet());
            for (String name : names) {
                List<RealmObject> before = savedTables.get(name);
                List<RealmObject> after = tables.get(name);
                if (!sameObjects(before, after)) {
                    changed.add(name);
                    continue;
                }
                for (RealmObject object : after == null ? new ArrayList<RealmObject>() : after) {
                    if (!Arrays.equals(savedValues.get(object), RealmObject.values(object))) {
                        changed.add(name);
                        break;
                    }
                }
            }
            List<RealmResults<?>> toTell = new ArrayList<RealmResults<?>>();
            for (RealmResults<?> results : listened) {
                if (changed.contains(results.className())) {
                    toTell.add(results);
                }
            }
            savedTables = null;
            savedValues = null;
            lock.unlock();
            for (RealmResults<?> results : toTell) {
                results.storeChanged();
            }
        }

        /** Puts back the tables and values saved at the transaction's start and ends it. */
        void rollback() {
            checkInTransaction();
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.store = null;
                }
            }
            tables.clear();
            for (Map.Entry<String, List<RealmObject>> table : savedTables.entrySet()) {
                tables.put(table.getKey(), table.getValue());
                for (RealmObject object : table.getValue()) {
                    object.store = this;
                    RealmObject.setValues(object, savedValues.get(object));
                }
            }
            savedTables = null;
            savedValues = null;
            lock.unlock();
        }

        private static boolean sameObjects(List<RealmObject> before, List<RealmObject> after) {
            int size = before == null ? 0 : before.size();
            if (size != (after == null ? 0 : after.size())) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (before.get(i) != after.get(i)) {
                    return false;
                }
            }
            return true;
        }

        /** Stores a managed copy; a second object with the same @PrimaryKey value is refused. */
        void add(RealmObject object) {
            checkInTransaction();
            String name = object.getClass().getSimpleName();
            List<RealmObject> table = tables.get(name);
            if (table == null) {
                table = new ArrayList<RealmObject>();
                tables.put(name, table);
            }
            for (Field field : RealmObject.fieldsOf(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    Object key = RealmObject.read(field, object);
                    for (RealmObject stored : table) {
                        Object storedKey = RealmObject.read(field, stored);
                        if (key == null ? storedKey == null : key.equals(storedKey)) {
                            // Realm itself reports a duplicate primary key with its own
                            // RealmPrimaryKeyConstraintException, not IllegalArgumentException, so
                            // a catch written for one of them does not catch the other.
                            throw new IllegalArgumentException("Primary key value already exists: " + key
                                    + " (" + name + "." + field.getName() + ")");
                        }
                    }
                }
            }
            table.add(object);
            object.store = this;
        }

        void remove(RealmObject object) {
            checkInTransaction();
            List<RealmObject> table = tables.get(object.getClass().getSimpleName());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
            object.store = null;
        }

        /** The stored objects of the query's class that match it, in the order they were added. */
        <E extends RealmObject> List<E> find(RealmQuery<E> query) {
            lock.lock();
            try {
                List<E> found = new ArrayList<E>();
                List<RealmObject> table = tables.get(query.className());
                if (table != null) {
                    for (RealmObject object : table) {
                        if (query.matches(object)) {
                            found.add(query.type().cast(object));
                        }
                    }
                }
                return found;
            } finally {
                lock.unlock();
            }
        }

        void listen(RealmResults<?> results) {
            lock.lock();
            try {
                for (RealmResults<?> known : listened) {
                    if (known == results) {
                        return;
                    }
                }
                listened.add(results);
            } finally {
                lock.unlock();
            }
        }

        void stopListening(RealmResults<?> results) {
            lock.lock();
            try {
                for (int i = 0; i < listened.size(); i++) {
                    if (listened.get(i) == results) {
                        listened.remove(i);
                        return;
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("A non-null Context must be provided");
        }
        synchronized (LOCK) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    /**
     * Opens the store of the default configuration. On the store's first open, when the
     * configuration has a migration and a schema version above 0, runs
     * migration.migrate(dynamicRealm, 0, schemaVersion).
     *
     * @throws IllegalStateException when init or setDefaultConfiguration was not called
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
            }
            RealmConfiguration configuration = defaultConfiguration;
            // Realm.init installs a default configuration of its own, so Realm does not fail here
            // after init alone; this stub also needs setDefaultConfiguration to have been called.
            if (configuration == null) {
                throw new IllegalStateException("Call Realm.setDefaultConfiguration() before getDefaultInstance()");
            }
            String name = configuration.getRealmFileName();
            Store store = STORES.get(name);
            if (store == null) {
                store = new Store();
                RealmMigration migration = configuration.getMigration();
                // Realm calls the migration only when an existing file has an older schema
                // version, never for a newly created file. This store starts empty in every new
                // process, so here the migration runs from version 0 on each first open.
                if (migration != null && configuration.getSchemaVersion() > 0) {
                    migration.migrate(new DynamicRealm(store.schema), 0, configuration.getSchemaVersion());
                }
                STORES.put(name, store);
            }
            // Each call here gives a new instance. Realm hands back the thread's cached instance
            // for the same configuration and counts the opens.
            return new Realm(configuration, store);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        // This only marks this instance. Realm closes its instance only once close has been called
        // as often as it was opened on that thread.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Starts a write transaction on this thread; other threads' writes wait until it is committed. */
    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    /**
     * Runs the transaction on a background thread with its own Realm, then commits it, or on an
     * exception undoes it. The callbacks are posted to the calling thread's Looper.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
            final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException("Callbacks of an asynchronous transaction need a thread with a Looper.");
        }
        final Handler handler = looper == null ? null : new Handler(looper);
        final RealmAsyncTask task = new RealmAsyncTask();
        task.started(background().submit(new Runnable() {
            @Override
            public void run() {
                if (task.isCancelled()) {
                    return;
                }
                Throwable failure = null;
                Realm realm = new Realm(configuration, store);
                try {
                    realm.beginTransaction();
                    transaction.execute(realm);
                    if (task.isCancelled()) {
                        store.rollback();
                        return;
                    }
                    realm.commitTransaction();
                } catch (Throwable e) {
                    failure = e;
                    if (store.inTransaction()) {
                        store.rollback();
                    }
                } finally {
                    realm.close();
                }
                final Throwable error = failure;
                if (error != null && onError == null) {
                    Log.e("Realm", "Asynchronous transaction failed", error);
                }
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.isCancelled()) {
                            return;
                        }
                        if (error == null) {
                            if (onSuccess != null) {
                                onSuccess.onSuccess();
                            }
                        } else if (onError != null) {
                            onError.onError(error);
                        }
                    }
                });
            }
        }));
        return task;
    }

    /** Stores a managed copy of the object and returns it; needs a write transaction. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        E copy = RealmObject.copyOf(object);
        store.add(copy);
        return copy;
    }

    /** Stores managed copies of all the objects; a null collection stores nothing. */
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<E>();
        if (objects == null) {
            return copies;
        }
        store.checkInTransaction();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    /** Unmanaged copies of managed objects, which stay as they are whatever the store does later. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> managed) {
        checkOpen();
        List<E> copies = new ArrayList<E>();
        if (managed == null) {
            return copies;
        }
        for (E object : managed) {
            if (object == null || object.store != store) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(RealmObject.copyOf(object));
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<E>(this, type);
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be "
                    + "accessed on the thread they were created.");
        }
    }

    private static synchronized ExecutorService background() {
        if (background == null) {
            background = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "Realm background");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return background;
    }
}
