/*
 * Realm schema migration: when the target version is 2 it creates the BadgeNum table with int
 * fields id and isClick; any other target leaves the schema unchanged.
 */
package io.dcloud.H5A9C1555.code.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (newVersion == 2) {
            //升级到版本2时增加BadgeNum表
            schema.create("BadgeNum")
                    .addField("id", int.class)
                    .addField("isClick", int.class);
        }
    }
}
