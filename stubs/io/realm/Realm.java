// Stand-in for Realm (needs native code): a small in-memory database, one store per configuration
// name per process; nothing is written to disk.
package io.realm;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Object LOCK = new Object();
    /** One store per configuration name (getRealmFileName()) per process. */
    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private volatile boolean closed;

    /** The data of one store: its schema and, per class name, the stored objects. */
    static final class Store {
        final RealmSchema schema = new RealmSchema();
        final Map<String, List<RealmObject>> tables = new HashMap<String, List<RealmObject>>();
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
            if (configuration == null) {
                throw new IllegalStateException("Call Realm.setDefaultConfiguration() before getDefaultInstance()");
            }
            String name = configuration.getRealmFileName();
            Store store = STORES.get(name);
            if (store == null) {
                store = new Store();
                RealmMigration migration = configuration.getMigration();
                if (migration != null && configuration.getSchemaVersion() > 0) {
                    migration.migrate(new DynamicRealm(store.schema), 0, configuration.getSchemaVersion());
                }
                STORES.put(name, store);
            }
            return new Realm(configuration, store);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
