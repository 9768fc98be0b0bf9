/*
 * Profile screen for a chat partner. initView reads the ChatInfo passed as "content" and shows its
 * name and id, and initListener points the send-message button back to ChatActivity with the same
 * ChatInfo. Both share mChatInfo; when the extra is missing, initView finishes and initListener
 * sets nothing.
 */
package io.dcloud.H5A9C1555.code.news.demo.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.news.demo.chat.ChatActivity;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 好友资料：显示聊天对象的名字和id，“发消息”回到与他的聊天。会话信息由Intent的"content"（ChatInfo）传入
 */
public class FriendProfileActivity extends BaseActivity {
    /**
     * Set in initView; stays null when the intent carried no ChatInfo.
     */
    private ChatInfo mChatInfo;

    @Override
    public int getLayout() {
        return R.layout.activity_friend_profile;
    }

    @Override
    public void initView() {
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        if (mChatInfo == null) {
            finish();
            return;
        }
        TitleBarLayout titleBar = findViewById(R.id.friend_title_bar);
        titleBar.setTitle(getString(R.string.chat_profile_title));
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvName = findViewById(R.id.tv_friend_name);
        TextView tvId = findViewById(R.id.tv_friend_id);
        // Falls back to the id when the chat name is empty, e.g. name "" and id "u100" shows
        // "u100".
        tvName.setText(TextUtils.isEmpty(mChatInfo.getChatName()) ? mChatInfo.getId() : mChatInfo.getChatName());
        tvId.setText(getString(R.string.chat_profile_id, mChatInfo.getId()));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Matches the early finish in initView, so no listener is set on a closing screen.
        if (mChatInfo == null) {
            return;
        }
        // 回到已打开的聊天页（在栈里就不新开），没有则新开一个
        findViewById(R.id.btn_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendProfileActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", mChatInfo);
                // With both flags, an existing ChatActivity in the task has everything above it
                // cleared and receives this intent, instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Closes the profile so it does not stay behind the chat.
                finish();
            }
        });
    }
}
