// Stand-in for Realm (needs native code): base class of the app's model classes, kept in memory.
// A stored ("managed") object is the instance held by the store; its fields are read and written
// by reflection on the model's declared fields.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RealmObject {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<Class<?>, List<Field>>();

    /** The store holding this object; null while the object is unmanaged (new, copied out or deleted). */
    transient Realm.Store store;

    /** Removes this object from its store; needs a write transaction on this thread. */
    public final void deleteFromRealm() {
        Realm.Store owner = store;
        if (owner == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        owner.checkInTransaction();
        owner.remove(this);
    }

    /** Managed objects list their fields, as Realm's generated proxies do; unmanaged ones print as any object. */
    @Override
    public String toString() {
        if (store == null) {
            return super.toString();
        }
        StringBuilder text = new StringBuilder(getClass().getSimpleName()).append(" = proxy[");
        List<Field> fields = fieldsOf(getClass());
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            text.append(i == 0 ? "{" : ",{").append(field.getName()).append(':').append(read(field, this)).append('}');
        }
        return text.append(']').toString();
    }

    /** The persisted fields of a model class: its non-static, non-transient fields up to RealmObject. */
    static List<Field> fieldsOf(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            List<Field> found = new ArrayList<Field>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    found.add(field);
                }
            }
            fields = Collections.unmodifiableList(found);
            FIELDS.put(type, fields);
        }
        return fields;
    }

    /** The field of that name, or IllegalArgumentException naming the class. */
    static Field fieldOf(Class<?> type, String name) {
        for (Field field : fieldsOf(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + type.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object[] values(RealmObject object) {
        List<Field> fields = fieldsOf(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read(fields.get(i), object);
        }
        return values;
    }

    static void setValues(RealmObject object, Object[] values) {
        List<Field> fields = fieldsOf(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new unmanaged object of the same class with the same field values. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copyOf(E object) {
        try {
            java.lang.reflect.Constructor<? extends RealmObject> constructor =
                    object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            setValues(copy, values(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model class needs a constructor without arguments: "
                    + object.getClass().getName(), e);
        }
    }
}
