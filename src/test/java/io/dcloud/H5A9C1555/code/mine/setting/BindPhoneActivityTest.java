/*
 * Checks mobile binding for a user who logged in with WeChat ids only. aWeChatUserWithoutAMobile
 * logs such a user in on the server and writes the session into SPUtils. Each test then reaches
 * MobileCodeActivity, either from the profile row or from the Home tab's dialog. bindThrough types
 * the mobile, reads the SMS code the server recorded, submits it, and expects MainActivity. The
 * server must then tie MOBILE to the original session, and in the Home tab case the first main
 * screen must be finishing.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.JsonObject;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.mobile.code.code.CodeActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A WeChat user without a mobile binds one, from the profile's 手机号 row or the Home tab's dialog, with the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static final String MOBILE = "13600002222";
    /**
     * The same value is sent at login and stored in SPUtils, so the server session and the stored
     * ids refer to one user.
     */
    private static final String UNIONID = "union-m3";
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
    public void bindingWithTheServersCodeStoresTheMobileHereAndOnTheServer() throws Exception {
        String token = aWeChatUserWithoutAMobile();
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // Waiting for this name means the profile has come back from the server before the mobile
        // row is tapped.
        TestBackend.until(() -> "微信用户".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));

        profile.findViewById(R.id.rl_moble).performClick();
        bindThrough(TestBackend.nextStarted());
        assertEquals(MOBILE, SPUtils.getInstance().getMobile());
        // The binding is checked on both sides: locally in SPUtils, and on the server through the
        // token from the WeChat login.
        assertEquals(MOBILE, backend.mobileOfSession(token));
    }

    @Test
    public void bindingFromTheHomeTabsDialogLeavesNoMainScreenWithTheDialogBehind() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, "13600002223"); // the Home tab's location fix; the WeChat session below replaces this one
        String token = aWeChatUserWithoutAMobile();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bind dialog comes up asynchronously on the main screen. The test waits until a
        // showing dialog holds the bind row.
        TestBackend.until(() -> bindDialog() != null);

        bindDialog().findViewById(R.id.rl_bind_mobile).performClick();
        bindThrough(TestBackend.nextStarted());
        assertEquals(MOBILE, backend.mobileOfSession(token));
        // first must be finishing, so the main screen that held the dialog does not stay behind
        // the one the bind started.
        assertTrue("the first main screen, with its bind dialog, is closed", first.isFinishing());
    }

    /** What a WeChat login (auth/login with the ids WeChat gave) left behind; the session's token. */
    private String aWeChatUserWithoutAMobile() throws Exception {
        // The form keys use userinfo[...] bracket names. The response's data holds the token and
        // userInfo.uid, which are stored below.
        JsonObject login = backend.post("", "/api/m1/auth/login", "userinfo[unionid]", UNIONID,
                "userinfo[openid]", "open-m3", "userinfo[access_token]", "wx-token", "userinfo[sex]", "1").getAsJsonObject("data");
        String token = login.get("token").getAsString();
        SPUtils sp = SPUtils.getInstance();
        sp.setLoginToken(token);
        sp.setUserId(login.getAsJsonObject("userInfo").get("uid").getAsInt());
        sp.setUnionid(UNIONID);
        sp.setOpenid("open-m3");
        sp.setWXToken("wx-token");
        sp.setGender(1);
        sp.setLoginFirst("first");
        return token;
    }

    /** From MobileCodeActivity (var bind_mobile): the mobile, then the code the server sent, on to the main screen. */
    private void bindThrough(Intent toMobile) {
        assertEquals(MobileCodeActivity.class.getName(), toMobile.getComponent().getClassName());
        // Both entries must pass var=bind_mobile. The SMS code is looked up under that same
        // purpose.
        assertEquals("bind_mobile", toMobile.getStringExtra("var"));
        MobileCodeActivity mobileCode = Robolectric.buildActivity(MobileCodeActivity.class, toMobile).setup().get();
        ((EditText) mobileCode.findViewById(R.id.ed_mobile)).setText(MOBILE);
        mobileCode.findViewById(R.id.tv_next).performClick();

        Intent toCode = TestBackend.nextStarted();
        assertEquals(CodeActivity.class.getName(), toCode.getComponent().getClassName());
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        // Waits until the server has recorded a bind_mobile code for MOBILE, then types that exact
        // code.
        TestBackend.until(() -> backend.smsCode(MOBILE, "bind_mobile") != null);
        ((EditText) code.findViewById(R.id.code)).setText(backend.smsCode(MOBILE, "bind_mobile"));
        code.findViewById(R.id.tv_next).performClick();

        // bound, logged in again by the WeChat ids, on to the main screen
        Intent main = TestBackend.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The Home tab's 绑定手机号 dialog, while it shows. */
    private static Dialog bindDialog() {
        // Returns the first shown dialog that is still showing and contains rl_bind_mobile, or
        // null if none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rl_bind_mobile) != null) return d;
        }
        return null;
    }
}
