// Stand-in for Realm (needs native code): the migration callback run when an in-memory store is first opened.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
