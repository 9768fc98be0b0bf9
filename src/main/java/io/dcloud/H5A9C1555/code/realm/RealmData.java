/*
 * Realm model for a stored user profile, keyed by a String id, which RealmHelper inserts, reads,
 * updates and deletes by that key.
 */
package io.dcloud.H5A9C1555.code.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmData extends RealmObject {
    /**
     * Primary key: copying a second object with an existing id into Realm throws, so a batch
     * insert in RealmHelper fails as a whole and ends in its OnError callback.
     */
    @PrimaryKey
    private String id;
    private int uid ;
    private String headimgurl ;//头像
    private String nickName ;//昵称
    /**
     * Set from the sex argument of RealmHelper.updateRealmDataTask.
     */
    private int gender ;
    private String mobile ;//绑定的手机号

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickName() {
        return nickName;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
