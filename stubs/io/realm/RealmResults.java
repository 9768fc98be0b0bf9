// Stand-in for Realm (needs native code): the objects a query found in the in-memory store, as a
// read-only List of the managed objects.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final List<RealmChangeListener<RealmResults<E>>> listeners =
            new CopyOnWriteArrayList<RealmChangeListener<RealmResults<E>>>();
    private volatile List<E> rows;
    private volatile boolean loaded;
    /** The Looper the listeners are called on; null until the results are watched. */
    private volatile Handler handler;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, boolean loadNow) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.rows = loadNow ? evaluate() : Collections.<E>emptyList();
        this.loaded = loadNow;
    }

    @Override
    public E get(int index) {
        realm.checkOpen();
        return rows.get(index);
    }

    @Override
    public int size() {
        realm.checkOpen();
        return rows.size();
    }

    /** New results of the same query in ascending order of the field (nulls first). */
    public RealmResults<E> sort(String fieldName) {
        realm.checkOpen();
        RealmObject.fieldOf(query.type(), fieldName);
        return new RealmResults<E>(realm, query, fieldName, true);
    }

    /** Deletes every object the query matches now; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.checkInTransaction();
        List<E> matched = evaluate();
        for (E object : matched) {
            realm.store.remove(object);
        }
        rows = Collections.emptyList();
        return !matched.isEmpty();
    }

    /**
     * Called on this thread's Looper when asynchronous results have loaded, and after every later
     * commit that changes this class, with the results queried again.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkOpen();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Change listeners need a thread with a Looper.");
            }
            watchOn(new Handler(looper));
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        realm.checkOpen();
        listeners.clear();
        realm.store.stopListening(this);
    }

    /** Registers for commits; results that are not loaded yet load on the handler's Looper. */
    void watchOn(Handler handler) {
        this.handler = handler;
        realm.store.listen(this);
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (realm.isClosed()) {
                        return;
                    }
                    rows = evaluate();
                    loaded = true;
                    tell();
                }
            });
        }
    }

    /** Called on the committing thread after a commit that changed this class. */
    void storeChanged() {
        Handler target = handler;
        if (target == null) {
            return;
        }
        target.post(new Runnable() {
            @Override
            public void run() {
                // Results still loading are queried when their load runs.
                if (realm.isClosed() || !loaded) {
                    return;
                }
                rows = evaluate();
                tell();
            }
        });
    }

    String className() {
        return query.className();
    }

    private void tell() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    private List<E> evaluate() {
        List<E> found = realm.store.find(query);
        if (sortField != null) {
            final Field field = RealmObject.fieldOf(query.type(), sortField);
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Object x = RealmObject.read(field, a);
                    Object y = RealmObject.read(field, b);
                    if (x == null || y == null) {
                        return x == null ? (y == null ? 0 : -1) : 1;
                    }
                    return ((Comparable) x).compareTo(y);
                }
            });
        }
        return new ArrayList<E>(found);
    }
}
