// Stand-in for the Tencent IM SDK's TIMFriendResult (the SDK needs native code): the outcome of a friend
// operation. Codes used here: 0 done; 30001 with "Err_SNS_FriendAdd_Friend_Exist" already friends; 30516 the
// peer accepts no requests; 30539 request kept until the peer agrees.
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;
    private final String resultInfo;

    public TIMFriendResult(String identifier, int resultCode, String resultInfo) {
        this.identifier = identifier;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    @Override
    public String toString() {
        return "TIMFriendResult{identifier='" + identifier + "', resultCode=" + resultCode + ", resultInfo='" + resultInfo + "'}";
    }
}
