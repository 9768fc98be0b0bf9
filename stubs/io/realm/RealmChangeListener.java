// Stand-in for Realm (needs native code): told on the listening thread's Looper when watched results change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
