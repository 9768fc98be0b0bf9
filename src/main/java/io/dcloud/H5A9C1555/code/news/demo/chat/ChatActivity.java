/*
 * Chat screen that reads a ChatInfo from its intent and hands it to a ChatFragment, or shows a
 * notice and closes when none is supplied.
 */
package io.dcloud.H5A9C1555.code.news.demo.chat;

import android.os.Bundle;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 聊天页：装载ChatFragment，会话信息由Intent的"chatInfo"（ChatInfo）传入，原样放进fragment参数
 */
public class ChatActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // The "chatInfo" key matches the extra FriendProfileActivity puts when it reopens this
        // screen.
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // 没有会话对象（如客服入口没带chatInfo）就无人可聊
        if (chatInfo == null) {
            T.showShort(getString(R.string.chat_unavailable));
            finish();
            return;
        }
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if this runs after the state was saved; the
        // transaction may then be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
