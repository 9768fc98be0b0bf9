// Stand-in for the Tencent IM SDK's TIMFriendPendencyItem (the SDK needs native code): one pending friend
// request; the identifier is the other party.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyItem {
    private final String identifier;
    private final String addWording;
    private final String addSource;
    // 申请时间（秒）
    private final long addTime;

    public TIMFriendPendencyItem(String identifier, String addWording, String addSource, long addTime) {
        this.identifier = identifier;
        this.addWording = addWording;
        this.addSource = addSource;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return "TIMFriendPendencyItem{identifier='" + identifier + "', addWording='" + addWording
                + "', addSource='" + addSource + "', addTime=" + addTime + "}";
    }
}
