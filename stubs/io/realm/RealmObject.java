// Stand-in for Realm (needs native code): base class of the app's model classes, kept in memory.
package io.realm;

public abstract class RealmObject {
}
