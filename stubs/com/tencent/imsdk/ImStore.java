// Stand-in helper for the Tencent IM SDK (its client needs native code and Tencent's servers): the one
// process-wide store that replaces the IM service. Every user of this machine lives in it: users known by
// identifier (made on first mention, as the app's server imports an account when it signs it), their profile
// fields, friends and pending friend requests, and the conversations with their messages. Nothing is written
// to disk. State changes at call time; callbacks are delivered later on the main looper.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ImStore {
    // 未登录：调用方收到后重新取签名登录
    static final int ERR_NOT_LOGGED_IN = 6014;
    // 参数不对（空帐号、空签名、空消息、没有这条好友申请）
    static final int ERR_INVALID_PARAMETERS = 6017;

    // 资料里的加好友方式；未设置时需要对方同意
    static final String TAG_ALLOW_TYPE = "Tag_Profile_IM_AllowType";
    static final String ALLOW_ANY = "AllowType_Type_AllowAny";
    static final String DENY_ANY = "AllowType_Type_DenyAny";

    static final Object LOCK = new Object();
    // 当前登录的帐号，未登录为null
    static String loginUser;
    private static final Map<String, User> USERS = new HashMap<String, User>();
    // 会话消息：键为 拥有者|类型|对方，按时间从旧到新
    private static final Map<String, List<TIMMessage>> MESSAGES = new HashMap<String, List<TIMMessage>>();
    private static long nextSeq = 1;
    private static Handler mainHandler;

    /** 一个帐号：资料、好友、别人发给他的好友申请 */
    static final class User {
        final String identifier;
        final Map<String, Object> profile = new HashMap<String, Object>();
        final Set<String> friends = new LinkedHashSet<String>();
        final List<Pendency> incoming = new ArrayList<Pendency>();

        User(String identifier) {
            this.identifier = identifier;
        }
    }

    /** 一条待处理的好友申请 */
    static final class Pendency {
        final String from;
        final String wording;
        final String source;
        final long addTime;

        Pendency(String from, String wording, String source, long addTime) {
            this.from = from;
            this.wording = wording;
            this.source = source;
            this.addTime = addTime;
        }
    }

    private ImStore() {
    }

    // 取帐号，没有就建（调用方持有LOCK）
    static User user(String identifier) {
        User user = USERS.get(identifier);
        if (user == null) {
            user = new User(identifier);
            USERS.put(identifier, user);
        }
        return user;
    }

    // 所有帐号（调用方持有LOCK）
    static Iterable<User> users() {
        return USERS.values();
    }

    // 某人看到的会话消息列表；群聊所有人共用一份（调用方持有LOCK）
    static List<TIMMessage> messages(String owner, TIMConversationType type, String peer) {
        String key = (type == TIMConversationType.C2C ? owner : "") + "|" + type + "|" + peer;
        List<TIMMessage> list = MESSAGES.get(key);
        if (list == null) {
            list = new ArrayList<TIMMessage>();
            MESSAGES.put(key, list);
        }
        return list;
    }

    // 新消息id（调用方持有LOCK）
    static String nextMsgId() {
        return String.valueOf(nextSeq++);
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    // 回调一律投递到主线程
    static void post(Runnable runnable) {
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static void success(final TIMCallBack callBack) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    static void error(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }

    static <T> void success(final TIMValueCallBack<T> callBack, final T value) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(value);
            }
        });
    }

    static void error(final TIMValueCallBack<?> callBack, final int code, final String desc) {
        if (callBack == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }
}
