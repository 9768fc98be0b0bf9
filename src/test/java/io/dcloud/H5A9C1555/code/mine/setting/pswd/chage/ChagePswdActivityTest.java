/*
 * Tests the password row of the profile screen against a local TestBackend, starting from a
 * session for MOBILE written into SPUtils. The first test sets a password, which turns the row's
 * label from 设置密码 to 修改密码. It then changes the password through ChagePswdActivity, which asks for
 * the old one first, and shows that the password login refuses the old password and accepts the
 * new one, starting MainActivity with the stored user id. The second test enters whitespace-only
 * passwords and checks that they stop at the first field's check with nothing sent. setPassword
 * builds the set screen from the last started Intent, so it must follow directly after the click
 * that starts that screen.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.chage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mine.setting.PersonalInformationActivity;
import io.dcloud.H5A9C1555.code.mine.setting.pswd.set.SettingPswdActivity;
import io.dcloud.H5A9C1555.code.mobile.pswd.MobilePswdActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting a password from the profile screen, changing it, and logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class ChagePswdActivityTest {
    private static final String MOBILE = "13700007777";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        // Local because, unlike the phone-number test, nothing later asks the backend about this
        // session.
        String token = backend.sessionOf(MOBILE, 1);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
        SPUtils.getInstance().setMobile(MOBILE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aPasswordSetAndThenChangedLogsInThroughThePasswordLogin() {
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // the profile has come (the row's label 设置密码 is also the layout's own, before it comes)
        TestBackend.until(() -> "用户7777".equals(text(profile, R.id.tv_name)));
        assertEquals("设置密码", text(profile, R.id.tv_chage_pswd));
        profile.findViewById(R.id.rl_pswd).performClick();
        // The first click on the row opens the set screen directly, because no password exists
        // yet.
        setPassword("first123");
        // The label flips only once the profile reloads after the success dialog, so it is polled.
        TestBackend.until(() -> "修改密码".equals(text(profile, R.id.tv_chage_pswd)));

        profile.findViewById(R.id.rl_pswd).performClick();
        // With a password now set, the same row starts the check screen instead of the set screen.
        ChagePswdActivity check = Robolectric.buildActivity(ChagePswdActivity.class, TestBackend.nextStarted()).setup().get();
        ((EditText) check.findViewById(R.id.ed_pswd)).setText("first123");
        // A correct old password leads on to the set screen, which setPassword picks up as the
        // next started Intent.
        check.findViewById(R.id.tv_next).performClick();
        setPassword("second456");

        // Built without an Intent, as a fresh login screen independent of the profile session.
        MobilePswdActivity login = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.ed_pswd)).setText("first123");
        login.findViewById(R.id.tv_next).performClick();
        // The refusal comes back from the server, so the test waits for the toast text rather than
        // asserting it at once.
        TestBackend.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.ed_pswd)).setText("second456");
        login.findViewById(R.id.tv_next).performClick();
        // Success starts MainActivity and writes the logged-in user's id back into SPUtils.
        assertEquals(MainActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertEquals(backend.userId(MOBILE), SPUtils.getInstance().getUserId());
    }

    @Test
    public void submittingTheSetPasswordScreenWithOnlySpacesStopsAtTheFirstFieldAndSendsNothing() {
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // Both conditions are needed: the label alone matches the layout's default before the
        // profile loads, while the name proves the load finished.
        TestBackend.until(() -> "设置密码".equals(text(profile, R.id.tv_chage_pswd)) && "用户7777".equals(text(profile, R.id.tv_name)));
        profile.findViewById(R.id.rl_pswd).performClick();
        SettingPswdActivity set = Robolectric.buildActivity(SettingPswdActivity.class, TestBackend.nextStarted()).setup().get();
        // both fields hold only spaces (empty once trimmed; enough to enable Next), the user taps it
        ((EditText) set.findViewById(R.id.ed_pswd1)).setText("      ");
        ((EditText) set.findViewById(R.id.ed_pswd2)).setText("      ");
        set.findViewById(R.id.tv_next).performClick();
        // the first field's toast only: nothing reaches the server (its refusal would toast), the screen stays
        backend.untilQuiet();
        assertEquals("请输入秘密", ShadowToast.getTextOfLatestToast());
        // Exactly one toast: a second one would mean the server was reached and refused.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(set.isFinishing());
    }

    /** The set-password screen the app just started: the password twice, then its success dialog. */
    private static void setPassword(String password) {
        // Must run right after a click that starts the set screen, or nextStarted returns some
        // other Intent.
        SettingPswdActivity set = Robolectric.buildActivity(SettingPswdActivity.class, TestBackend.nextStarted()).setup().get();
        ((EditText) set.findViewById(R.id.ed_pswd1)).setText(password);
        ((EditText) set.findViewById(R.id.ed_pswd2)).setText(password);
        set.findViewById(R.id.tv_next).performClick();
        // The success dialog appears after a server round trip, and the latest dialog may be none
        // or a different one until then, so all three checks are polled.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok).performClick();
        // Tapping OK finishes the screen, which is the caller's cue that the password is stored.
        TestBackend.until(set::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
