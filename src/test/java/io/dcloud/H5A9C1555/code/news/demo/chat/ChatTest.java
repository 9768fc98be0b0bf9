package io.dcloud.H5A9C1555.code.news.demo.chat;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat with a user: the chat screen logs in to IM with a signature from the server, and what one user
 * sends shows in the conversation and, on the other user's phone, in theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String ME = "13400006666";
    /** 星光咖啡, a seeded user. */
    private static final int STARLIGHT = 9001;
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aMessageSentShowsOnBothSides() {
        ShopScreensAccess.signedInWithAFix(backend, ME);
        int me = backend.userId(ME);
        asUser(me, SPUtils.getInstance().getLoginToken());

        // my chat with 星光咖啡, opened the way the profile and task screens open it: IM logs in first
        ChatActivity mine = chatWith(STARLIGHT, "星光咖啡");
        TestBackend.until(() -> SPUtils.getInstance().getLogin());
        assertEquals(String.valueOf(me), TIMManager.getInstance().getLoginUser());
        send(mine, "你好，任务还在吗");
        showsEventually(mine, "星光咖啡");

        // 星光咖啡 on their phone: their chat with me logs in with their own signature and shows my message
        asUser(STARLIGHT, backend.sessionOf(STARLIGHT));
        ChatActivity theirs = chatWith(me, "我");
        TestBackend.until(() -> SPUtils.getInstance().getLogin());
        assertEquals(String.valueOf(STARLIGHT), TIMManager.getInstance().getLoginUser());
        send(theirs, "在的，欢迎来接");
        showsEventually(theirs, "你好，任务还在吗");
    }

    /** Types a message and sends it; it shows in the conversation and the input empties. */
    private static void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText(text);
        chat.findViewById(R.id.send_btn).performClick();
        showsEventually(chat, text);
        TestBackend.until(() -> input.getText().length() == 0);
    }

    /** The chat screen with the extras its callers (UserDetials, TaskDetial, FriendProfile) give it. */
    private static ChatActivity chatWith(int uid, String nickname) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(String.valueOf(uid));
        chatInfo.setChatName(nickname);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Another phone: that user's session, and an IM client not yet logged in. */
    private static void asUser(int userId, String token) {
        TIMManager.getInstance().logout(null);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(userId);
        SPUtils.getInstance().setLogin(false);
    }

}
