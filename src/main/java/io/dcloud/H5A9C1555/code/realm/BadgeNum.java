/*
 * Realm record pairing an int id with an int isClick value, which RealmHelper looks up by id to
 * read or change.
 */
package io.dcloud.H5A9C1555.code.realm;

import io.realm.RealmObject;

public class BadgeNum extends RealmObject {
    private int id;
    private int isClick;

    public int getIsClick() {
        return isClick;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
