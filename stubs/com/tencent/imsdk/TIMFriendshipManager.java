// Stand-in for the Tencent IM SDK's TIMFriendshipManager (the SDK needs native code and Tencent's servers):
// profile, friend requests and their answers on the process-wide store (ImStore), for whoever is logged in.
// Adding a friend: already friends → result 30001 "Err_SNS_FriendAdd_Friend_Exist"; the peer's profile says
// AllowType_Type_AllowAny, or the peer already asked me → friends at once, result 0; AllowType_Type_DenyAny →
// 30516; otherwise (the default) the request waits for the peer → 30539. Not logged in → error 6014.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    // 加好友
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callBack) {
        String peer = request == null ? null : request.getIdentifier();
        if (ImStore.isEmpty(peer)) {
            ImStore.error(callBack, ImStore.ERR_INVALID_PARAMETERS, "identifier is empty");
            return;
        }
        TIMFriendResult result;
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ImStore.User self = ImStore.user(me);
            ImStore.User other = ImStore.user(peer);
            if (me.equals(peer)) {
                // 加自己：无事可做
                result = new TIMFriendResult(peer, 0, "");
            } else if (self.friends.contains(peer)) {
                result = new TIMFriendResult(peer, 30001, "Err_SNS_FriendAdd_Friend_Exist");
            } else if (removePendency(self, peer) || ImStore.ALLOW_ANY.equals(other.profile.get(ImStore.TAG_ALLOW_TYPE))) {
                // 对方已申请过我，或对方允许任何人加：直接成为好友
                makeFriends(self, other);
                result = new TIMFriendResult(peer, 0, "");
            } else if (ImStore.DENY_ANY.equals(other.profile.get(ImStore.TAG_ALLOW_TYPE))) {
                result = new TIMFriendResult(peer, 30516, "peer allows no friend requests");
            } else {
                // 等对方同意：同一人的旧申请被新的替换
                removePendency(other, me);
                other.incoming.add(new ImStore.Pendency(me, request.getAddWording(), request.getAddSource(),
                        System.currentTimeMillis() / 1000));
                result = new TIMFriendResult(peer, 30539, "waiting for the peer to agree");
            }
        }
        ImStore.success(callBack, result);
    }

    // 好友申请列表（只有第一页）
    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> callBack) {
        List<TIMFriendPendencyItem> items = new ArrayList<TIMFriendPendencyItem>();
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            int type = request == null ? 1 : request.getTimPendencyGetType();
            final List<ImStore.Pendency> found = new ArrayList<ImStore.Pendency>();
            final List<String> names = new ArrayList<String>();
            if (type != 2) {
                for (ImStore.Pendency p : ImStore.user(me).incoming) {
                    found.add(p);
                    names.add(p.from);
                }
            }
            if (type != 1) {
                for (ImStore.User user : ImStore.users()) {
                    for (ImStore.Pendency p : user.incoming) {
                        if (p.from.equals(me)) {
                            found.add(p);
                            names.add(user.identifier);
                        }
                    }
                }
            }
            List<Integer> order = new ArrayList<Integer>();
            for (int i = 0; i < found.size(); i++) order.add(i);
            // 新的在前
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    long d = found.get(b).addTime - found.get(a).addTime;
                    return d > 0 ? 1 : d < 0 ? -1 : b - a;
                }
            });
            int limit = request == null || request.getNumPerPage() <= 0 ? order.size() : request.getNumPerPage();
            for (int i = 0; i < order.size() && i < limit; i++) {
                ImStore.Pendency p = found.get(order.get(i));
                items.add(new TIMFriendPendencyItem(names.get(order.get(i)), p.wording, p.source, p.addTime));
            }
        }
        ImStore.success(callBack, new TIMFriendPendencyResponse(items));
    }

    // 回应好友申请：2 拒绝，其他同意并互加好友
    public void doResponse(TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> callBack) {
        String from = response == null ? null : response.getIdentifier();
        TIMFriendResult result;
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            ImStore.User self = ImStore.user(me);
            if (ImStore.isEmpty(from) || !removePendency(self, from)) {
                ImStore.error(callBack, ImStore.ERR_INVALID_PARAMETERS, "no pending request from " + from);
                return;
            }
            // Every response type except 2 makes both sides friends. In the SDK, the agree-only
            // type (0) creates a one-way friend, and only agree-and-add makes the friendship
            // mutual.
            if (response.getResponseType() != 2) {
                makeFriends(self, ImStore.user(from));
            }
            result = new TIMFriendResult(from, 0, "");
        }
        ImStore.success(callBack, result);
    }

    // 修改自己的资料（Tag_Profile_IM_Nick、Tag_Profile_IM_Image、Tag_Profile_IM_AllowType……）
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callBack) {
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (profileMap != null) {
                ImStore.user(me).profile.putAll(profileMap);
            }
        }
        ImStore.success(callBack);
    }

    // 互为好友，并清掉两人之间的申请（调用方持有LOCK）
    private static void makeFriends(ImStore.User a, ImStore.User b) {
        // Friendship here is always mutual, because both sets are filled together. The SDK also
        // has one-way friends, chosen by the request's add type, which addFriend here never reads.
        a.friends.add(b.identifier);
        b.friends.add(a.identifier);
        removePendency(a, b.identifier);
        removePendency(b, a.identifier);
    }

    // 删掉user收到的来自from的申请，有则返回true（调用方持有LOCK）
    private static boolean removePendency(ImStore.User user, String from) {
        boolean removed = false;
        for (Iterator<ImStore.Pendency> it = user.incoming.iterator(); it.hasNext(); ) {
            if (it.next().from.equals(from)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
