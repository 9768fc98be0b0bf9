// Stand-in for the Tencent IM SDK's TIMFriendResponse (the SDK needs native code): the answer to a friend
// request. Response type 2 rejects; any other value (the app sends 1) agrees, and both become friends.
package com.tencent.imsdk.friendship;

public class TIMFriendResponse {
    private String identifier;
    private int responseType;

    // 申请人帐号
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    // 1 同意并加为好友，2 拒绝
    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public int getResponseType() {
        return responseType;
    }
}
