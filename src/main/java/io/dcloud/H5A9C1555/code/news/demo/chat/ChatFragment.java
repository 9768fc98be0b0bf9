/*
 * Shows a chat conversation for the ChatInfo passed in its arguments under "chatInfo", built on
 * the ChatLayout component. onCreateView registers with EventBus, inflates and binds the views,
 * asks for camera and microphone permission when needed, and then wires the back buttons, the
 * profile button and the message clicks. onDestroyView unregisters and unbinds. An EventBus
 * message whose tag contains IMLOGIN triggers IMLogin's pending setup.
 */
package io.dcloud.H5A9C1555.code.news.demo.chat;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.imsdk.TIMConversationType;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.news.demo.contact.FriendProfileActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.IMLogin;
import io.dcloud.H5A9C1555.code.publish.ReqestPermissions;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.base.BaseFragment;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.AudioPlayer;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment {
    private View mBaseView;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    Unbinder unbinder;
    /**
     * Checked as one set in onCreateView and requested together with request code 0x00.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        // Without a ChatInfo the fragment returns no view, and none of the setup below runs.
        if (mChatInfo == null) {
            return null;
        }
        mBaseView = inflater.inflate(R.layout.new_chat_fragment, container, false);
        // Binding must come before initLisView, which uses rlFinish and tvTitle.
        unbinder = ButterKnife.bind(this, mBaseView);
        if (!ReqestPermissions.checkPermission(getActivity(), permissions)) {
            ReqestPermissions.init(getActivity(), permissions, 0x00);
        }
        initLisView();
        return mBaseView;
    }

    private void initLisView() {
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //聊天面板
        mChatLayout = (ChatLayout) mBaseView.findViewById(R.id.chat_layout);
        // The layout is initialised and then given the conversation; the screen title comes from
        // the same ChatInfo.
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        tvTitle.setText(mChatInfo.getChatName());
        //会话界面标题栏
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Only C2C conversations get the right title-bar action, which opens FriendProfileActivity
        // with the ChatInfo passed under "content".
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FriendProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("content", mChatInfo);
                    getActivity().startActivity(intent);
                }
            });
        }

        //聊天窗口的条目点击监听
        final MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

                // A message without a TIMMessage has no sender to open, so the tap is ignored.
                if (messageInfo == null || messageInfo.getTIMMessage() == null) {
                    return;
                }
                // The ChatInfo only carries the sender id, which goes to UserDetialsActivity as
                // "uid".
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(messageInfo.getTIMMessage().getSender());
                Intent intent = new Intent(getActivity(), UserDetialsActivity.class);
                intent.putExtra("uid", chatInfo.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();

        // Any voice message still playing is stopped when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlayRecord();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChatLayout stays null when onCreateView returned early, so exitChat runs only for a
        // chat that was set up.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }


    /**
     * IM登录事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        // String.valueOf turns a null tag into "null", so the contains check below does not throw
        // on a missing tag.
        String tag = String.valueOf(event.getTag());
        // Any tag containing IMLOGIN, not only an exact match, starts initPendency with 1 for the
        // hosting activity.
        if (tag.contains("IMLOGIN")) {
            IMLogin.getInstance().initPendency(getActivity(), 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Event delivery ends once the view is gone, and the ButterKnife bindings are released
        // after it.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
