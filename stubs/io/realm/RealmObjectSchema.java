// Stand-in for Realm (needs native code): one class (table) of an in-memory store: its field names and types.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<String, Class<?>>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Adds a field; throws IllegalArgumentException when the name is empty or already used. */
    public synchronized RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("A field name is required");
        }
        if (fieldType == null) {
            throw new IllegalArgumentException("A field type is required: " + fieldName);
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        }
        fields.put(fieldName, fieldType);
        return this;
    }

    public String getClassName() {
        return className;
    }

    public synchronized boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }
}
