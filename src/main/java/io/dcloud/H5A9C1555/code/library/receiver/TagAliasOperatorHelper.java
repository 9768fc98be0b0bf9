/*
 * Turns a TagAliasBean into one JPushInterface call, choosing alias or tag operations by
 * isAliasAction and then by the action code. The sequence argument is passed straight through to
 * every call so that the asynchronous result can be matched to its request; callers supply that
 * value. An action code that does not apply to the chosen kind, such as ACTION_ADD for an alias,
 * is logged and no request is made.
 */
package io.dcloud.H5A9C1555.code.library.receiver;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送标签、别名操作：按TagAliasBean的action调用JPushInterface，结果由极光异步回调
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG-TagAliasHelper";
    //每次操作前自增，用来区分各次请求
    public static int sequence = 1;
    /**增加*/
    public static final int ACTION_ADD = 1;
    /**覆盖*/
    public static final int ACTION_SET = 2;
    /**删除部分*/
    public static final int ACTION_DELETE = 3;
    /**删除所有*/
    public static final int ACTION_CLEAN = 4;
    /**查询*/
    public static final int ACTION_GET = 5;
    /**查询标签绑定状态*/
    public static final int ACTION_CHECK = 6;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) mInstance = new TagAliasOperatorHelper();
            }
        }
        return mInstance;
    }

    //执行一次标签或别名操作
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Null input is logged and returned from, so no JPush request is made for this sequence.
        if (context == null || tagAliasBean == null) {
            Log.w(TAG, "context or tagAliasBean was null");
            return;
        }
        Log.i(TAG, "handleAction sequence:" + sequence + "," + tagAliasBean);
        // Alias operations accept only ACTION_GET, ACTION_DELETE and ACTION_SET; ACTION_ADD,
        // ACTION_CLEAN and ACTION_CHECK reach the warning branch.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_GET:
                    JPushInterface.getAlias(context, sequence);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                default:
                    Log.w(TAG, "unsupported alias action type:" + tagAliasBean.action);
                    break;
            }
        } else {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_CHECK:
                    //一次只能查询一个标签
                    if (tagAliasBean.tags != null && !tagAliasBean.tags.isEmpty()) {
                        JPushInterface.checkTagBindState(context, sequence, tagAliasBean.tags.iterator().next());
                    }
                    break;
                case ACTION_GET:
                    JPushInterface.getAllTags(context, sequence);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                default:
                    Log.w(TAG, "unsupported tag action type:" + tagAliasBean.action);
                    break;
            }
        }
    }

    /**
     * 一次操作的参数：action为上面的ACTION_*，isAliasAction为true时操作别名，否则操作标签
     */
    public static class TagAliasBean {
        /**
         * One of the ACTION_* codes; its effect depends on isAliasAction, e.g. ACTION_SET replaces
         * the alias in one case and replaces all tags in the other.
         */
        public int action;
        /**
         * Read only by the tag branch: ADD, SET and DELETE pass the whole set, and CHECK uses one
         * element.
         */
        public Set<String> tags;
        /**
         * Read only when isAliasAction is true and action is ACTION_SET.
         */
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", tags=" + tags + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }
}
