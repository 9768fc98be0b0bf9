/*
 * Covers leaving an account from the profile screen. Setup creates a session and password for
 * MOBILE and writes them to SPUtils. It starts MainActivity so IM logs in as that user id, then
 * opens the profile. Logging out, and a confirmed account deletion, must both land on
 * MobileCodeActivity as a new, cleared task, with the login token, the first-login mark and the IM
 * user emptied. After deletion, the password login fails and the old token gets 403. A wrong code
 * changes nothing.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import backend.TestBackend;
import com.tencent.imsdk.TIMManager;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.mobile.pswd.MobilePswdActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging out, and deleting the account with an SMS code, from the profile screen; either ends the IM session. */
@RunWith(RobolectricTestRunner.class)
public class LogOutAndLogOffTest {
    private static final String MOBILE = "13700008888";
    private static final String OTHER = "13700009999";
    private TestBackend backend;
    private String token;
    private PersonalInformationActivity profile;

    @Before
    public void start() {
        backend = TestBackend.start();
        token = backend.sessionOf(MOBILE, 1);
        backend.setPassword(MOBILE, "secret123");
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
        SPUtils.getInstance().setMobile(MOBILE);
        SPUtils.getInstance().setLoginFirst("first");
        SPUtils.getInstance().setGender(1);
        // the app's start joins this user's IM
        TIMManager.getInstance().logout(null);
        // MainActivity is built here only for its IM login. The wait is for the IM user to equal
        // this user's id as a string.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.until(() -> String.valueOf(backend.userId(MOBILE)).equals(TIMManager.getInstance().getLoginUser()));
        // The profile shared by all three tests opens only after IM is joined, so each test can
        // later check that IM was left.
        profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void loggingOutLandsOnThePhoneLogin() {
        profile.findViewById(R.id.tv_logout).performClick();
        // The yes button is looked up on the latest dialog, the confirmation that the logout tap
        // just showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        landsOnThePhoneLogin();

        // another user logs in on this phone: the main screen's IM is theirs, not the one who left
        backend.sessionOf(OTHER, 1);
        backend.setPassword(OTHER, "other456");
        Intent main = PersonalInformationActivityTest.loggedInWithPassword(OTHER, "other456");
        // The new main screen must log IM in as OTHER. Waiting for getLogin and then checking the
        // IM user shows the departed user's IM did not carry over.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        TestBackend.until(() -> SPUtils.getInstance().getLogin());
        assertEquals(String.valueOf(backend.userId(OTHER)), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aDeletedAccountCannotLogIn() throws IOException {
        // The identity operator types the server's code unchanged, so the deletion goes through.
        logOffWith(code -> code);
        landsOnThePhoneLogin();

        MobilePswdActivity login = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.ed_pswd)).setText("secret123");
        login.findViewById(R.id.tv_next).performClick();
        // The deleted account's password login must end in the wrong-credentials toast.
        TestBackend.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The token from before the deletion is now refused with code 403 on the profile endpoint.
        assertEquals(403, backend.post(token, "/api/m1/user/new-index").get("code").getAsInt());
    }

    @Test
    public void aWrongCodeKeepsTheAccountAndTheLogin() {
        // Types a code that always differs from the server's. It is 111111, unless 111111 was the
        // code sent, in which case it is 222222.
        logOffWith(code -> "111111".equals(code) ? "222222" : "111111");

        TestBackend.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started, the screen is not finishing, and both the token and the server's
        // mobile are unchanged.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(profile.isFinishing());
        assertEquals(token, SPUtils.getInstance().getLoginToken());
        assertEquals(MOBILE, backend.mobileOfSession(token));
    }

    /** Delete account → continue → the number, the code the server sent (as typed) → confirm. */
    private void logOffWith(java.util.function.UnaryOperator<String> typed) {
        // The order is fixed: the delete row, its confirmation, then the form dialog, which is now
        // the latest. The code is requested and awaited before it is typed.
        profile.findViewById(R.id.rel_over).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_over_mobile)).setText(MOBILE);
        form.findViewById(R.id.tv_over_get_code).performClick();
        // Waits until the server has recorded a logoff-purpose code for MOBILE.
        TestBackend.until(() -> backend.smsCode(MOBILE, "logoff") != null);
        ((EditText) form.findViewById(R.id.et_over_code)).setText(typed.apply(backend.smsCode(MOBILE, "logoff")));
        form.findViewById(R.id.tv_over_sure).performClick();
    }

    private void landsOnThePhoneLogin() {
        Intent next = TestBackend.nextStarted();
        assertEquals(MobileCodeActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags are expected, so the login screen starts a new task and clears
        // the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(profile.isFinishing());
        // After logout, each cleared value reads as an empty string, not null.
        assertEquals("", SPUtils.getInstance().getLoginToken());
        assertEquals("", SPUtils.getInstance().getLoginFirst());
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }
}
