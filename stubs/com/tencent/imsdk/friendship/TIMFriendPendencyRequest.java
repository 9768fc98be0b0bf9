// Stand-in for the Tencent IM SDK's TIMFriendPendencyRequest (the SDK needs native code): which pending friend
// requests to list. Get type 1: requests sent to me; 2: requests I sent; 3: both. Only the first page exists
// here (newest first, numPerPage of them; 0 = all); seq and timestamp are kept but not used.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyRequest {
    private int timPendencyGetType = 1;
    private long seq;
    private long timestamp;
    private int numPerPage;

    public void setTimPendencyGetType(int timPendencyGetType) {
        this.timPendencyGetType = timPendencyGetType;
    }

    public int getTimPendencyGetType() {
        return timPendencyGetType;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // 每页大小
    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public int getNumPerPage() {
        return numPerPage;
    }
}
