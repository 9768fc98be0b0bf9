// Stand-in for Realm (needs native code): a query on one class of the in-memory store; conditions are
// matched by reflection on the model's declared fields.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final List<Field> fields = new ArrayList<Field>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /** @throws IllegalArgumentException when the class has no such field or it is not a String */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.checkOpen();
        Field field = RealmObject.fieldOf(type, fieldName);
        if (field.getType() != String.class) {
            throw mismatch(field, "String");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** @throws IllegalArgumentException when the class has no such field or it is not an integer */
    public RealmQuery<E> equalTo(String fieldName, int value) {
        realm.checkOpen();
        Field field = RealmObject.fieldOf(type, fieldName);
        Class<?> t = field.getType();
        if (t != int.class && t != Integer.class && t != long.class && t != Long.class
                && t != short.class && t != Short.class && t != byte.class && t != Byte.class) {
            throw mismatch(field, "int");
        }
        fields.add(field);
        values.add((long) value);
        return this;
    }

    /** The first match in the order the objects were stored (the managed object itself), or null. */
    public E findFirst() {
        realm.checkOpen();
        List<E> found = realm.store.find(this);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<E>(realm, this, null, true);
    }

    /**
     * Returns at once with empty results; they load on a later turn of this thread's Looper, and
     * their change listeners are called then.
     */
    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Asynchronous queries need a thread with a Looper.");
        }
        final RealmResults<E> results = new RealmResults<E>(realm, this, null, false);
        results.watchOn(new Handler(looper));
        return results;
    }

    boolean matches(RealmObject object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmObject.read(fields.get(i), object);
            Object wanted = values.get(i);
            if (actual instanceof Number && wanted instanceof Number) {
                if (((Number) actual).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (actual == null ? wanted != null : !actual.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    Class<E> type() {
        return type;
    }

    String className() {
        return type.getSimpleName();
    }

    private IllegalArgumentException mismatch(Field field, String given) {
        return new IllegalArgumentException("Field '" + field.getName() + "' of class '" + type.getSimpleName()
                + "' is of type " + field.getType().getSimpleName() + ", not " + given + ".");
    }
}
