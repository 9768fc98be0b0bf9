// Stand-in for the Tencent IM SDK's TIMFriendPendencyResponse (the SDK needs native code): one page of pending
// friend requests.
package com.tencent.imsdk.friendship;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendPendencyResponse {
    private final List<TIMFriendPendencyItem> items;

    public TIMFriendPendencyResponse(List<TIMFriendPendencyItem> items) {
        this.items = items == null ? new ArrayList<TIMFriendPendencyItem>() : items;
    }

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "TIMFriendPendencyResponse{items=" + items + "}";
    }
}
