/*
 * Chat screen view that wires the title bar, message list and text input to one TIMConversation.
 * setChatInfo opens the conversation and loads the newest page; initDefault connects back, send
 * and load-more actions to loadMessages and sendText. Three flags shared by the SDK callbacks
 * steer the flow: mLoaded (first page shown), mLoading (one fetch at a time) and mExited (late
 * callbacks ignored). Failures go to onImError, which asks the host to log in again when the SDK
 * reports no login.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天面板：标题栏、消息列表、输入框和发送按钮。消息通过TIMManager的会话收发；
 * IM未登录（错误码6014）时发出"IMLOGIN"事件，由聊天页重新登录
 */
public class ChatLayout extends LinearLayout {
    //每次加载的消息条数
    private static final int PAGE_SIZE = 20;
    /**
     * IM SDK code for "not logged in", handled separately by onImError.
     */
    private static final int ERR_NOT_LOGGED_IN = 6014;

    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private EditText mInput;
    private View mSendBtn;

    private TIMConversation mConversation;
    //消息列表是否已从会话加载过
    private boolean mLoaded;
    /**
     * True while a getMessage request is in flight; loadMessages drops calls made meanwhile
     * instead of queueing them.
     */
    private boolean mLoading;
    /**
     * Set by exitChat and checked first in every SDK callback, so callbacks after leaving do not
     * touch the views.
     */
    private boolean mExited;

    public ChatLayout(Context context) {
        super(context);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInput = findViewById(R.id.chat_message_input);
        mSendBtn = findViewById(R.id.send_btn);
    }

    /**
     * 默认行为：返回关闭页面，发送按钮（及键盘的发送键）发文字，点列表头加载更早的消息
     */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the back click
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME send action so the keyboard does not also run
                // its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
        mMessageLayout.setLoadMoreHandler(new MessageLayout.OnLoadMoreHandler() {
            @Override
            public void loadMore() {
                // Before the first page has loaded there is no anchor, so null is passed and the
                // load acts as a full refresh rather than fetching earlier messages.
                MessageInfo first = mLoaded ? mMessageLayout.getFirstMessage() : null;
                loadMessages(first == null ? null : first.getTIMMessage());
            }
        });
    }

    /**
     * 打开会话：标题为会话名（没有时为对方id），并加载最近的消息
     */
    public void setChatInfo(ChatInfo chatInfo) {
        mTitleBar.setTitle(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        // Reset so a newly opened conversation counts as not loaded until its first page succeeds.
        mLoaded = false;
        loadMessages(null);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    /**
     * 离开会话：之后到达的回调不再更新界面，会话消息标为已读
     */
    public void exitChat() {
        mExited = true;
        if (mConversation != null) {
            // Marks the conversation read on leaving, as loadMessages also does after each
            // successful load.
            mConversation.setReadMessage(null, null);
        }
    }

    /**
     * 加载消息：last为null时加载最近一页并替换列表，否则加载last之前的一页放到最前
     */
    private void loadMessages(final TIMMessage last) {
        // With no conversation yet, or a fetch already running, the call is ignored; two quick
        // load-more taps send one request.
        if (mConversation == null || mLoading) {
            return;
        }
        mLoading = true;
        TIMValueCallBack<List<TIMMessage>> callBack = new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // Cleared before the mExited check so the flag never stays stuck, even for
                // callbacks after exit.
                mLoading = false;
                if (mExited) return;
                onImError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                mLoading = false;
                if (mExited) return;
                //会话给的是从新到旧，列表要从旧到新
                List<MessageInfo> infos = new ArrayList<>();
                // For example [m3, m2, m1] from the SDK becomes [m1, m2, m3] in the list.
                for (int i = timMessages.size() - 1; i >= 0; i--) {
                    infos.add(new MessageInfo(timMessages.get(i)));
                }
                if (last == null) {
                    mMessageLayout.setMessages(infos);
                    mLoaded = true;
                } else {
                    mMessageLayout.addEarlierMessages(infos);
                }
                // A full page suggests more may exist: 20 returned keeps load-more on, 7 turns it
                // off; if exactly 20 were all that was left, the next tap returns 0 and clears it.
                mMessageLayout.setHasMore(timMessages.size() == PAGE_SIZE);
                mConversation.setReadMessage(null, null);
            }
        };
        if (last == null) {
            mConversation.getMessage(PAGE_SIZE, null, callBack);
        } else {
            mConversation.getMessage(PAGE_SIZE, last, callBack);
        }
    }

    /**
     * 发送输入框里的文字；成功后清空输入框并把消息加到列表末尾
     */
    private void sendText() {
        // Trimmed so whitespace-only input such as "   " counts as empty and is not sent.
        final String text = mInput.getText().toString().trim();
        if (mConversation == null || text.isEmpty()) {
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (mExited) return;
                onImError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (mExited) return;
                // Cleared only on success, so text that failed to send stays for another try.
                mInput.setText("");
                if (mLoaded) {
                    mMessageLayout.addMessage(new MessageInfo(timMessage));
                } else {
                    //打开时未登录、还没加载过：连同这条一起重新加载
                    loadMessages(null);
                }
            }
        });
    }

    //未登录时请聊天页重新登录，其他错误提示错误码
    private void onImError(int code, String desc) {
        // Posts a MessageEvents tagged "IMLOGIN" with the code on EventBus for a subscriber to act
        // on; the toast only tells the user.
        if (code == ERR_NOT_LOGGED_IN) {
            ToastUtil.toastShortMessage(getContext().getString(R.string.chat_logging_in));
            EventBus.getDefault().post(new MessageEvents("IMLOGIN", code));
        } else {
            ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
        }
    }
}
