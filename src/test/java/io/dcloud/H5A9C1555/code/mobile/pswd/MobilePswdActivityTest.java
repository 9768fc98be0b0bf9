/*
 * Logs in through MobilePswdActivity against a TestBackend on which start has already given this
 * mobile a session and a password. The login helper builds the screen, types the mobile and
 * password, and taps login. Each test then checks the outcome: the started screen, the stored user
 * id and login token, or the server's toast. The last test unticks and reticks the agreement box
 * to show that login is refused locally while it is unticked.
 */
package io.dcloud.H5A9C1555.code.mobile.pswd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class MobilePswdActivityTest {
    private static final String MOBILE = "13500003333";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        // The session is created first and the password set after it, so the account exists on the
        // backend before any screen tries to log in with it.
        backend.sessionOf(MOBILE, 1);
        backend.setPassword(MOBILE, "secret123");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theRightPasswordReachesTheMainScreen() {
        login("secret123");
        // The right password goes straight to MainActivity, without the gender screen that a
        // brand-new user is sent to.
        assertEquals(MainActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertEquals(backend.userId(MOBILE), SPUtils.getInstance().getUserId());
        // "first" stored under getLoginFirst is part of what a successful password login leaves
        // behind.
        assertEquals("first", SPUtils.getInstance().getLoginFirst());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        MobilePswdActivity activity = login("wrong-one");
        // The toast text comes from the server's reply, so the test waits for it instead of
        // reading it at once.
        TestBackend.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // An empty token shows that the failed login stored nothing.
        assertEquals("", SPUtils.getInstance().getLoginToken());
    }

    @Test
    public void loggingInWaitsForTheAgreementToBeTicked() {
        MobilePswdActivity activity = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.ed_pswd)).setText("secret123");
        // the user unticks the agreement box and taps login: refused, nothing is sent
        activity.findViewById(R.id.ll_checkbox).performClick();
        ImageView box = activity.findViewById(R.id.is_select);
        // The tick state is read from the resource id the box's drawable was created from.
        // iv_money_nomall means unticked here, and iv_select means ticked.
        assertEquals(R.drawable.iv_money_nomall, shadowOf(box.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.tv_next).performClick();
        // The toast is read straight after the tap, with no wait, because the refusal happens on
        // the device before any request is made.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // Waiting until the backend is quiet gives any request the tap might have sent time to
        // finish, so the checks below would catch a login that slipped through.
        backend.untilQuiet();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getLoginToken());
        // ticks it again and taps login: the main screen opens
        activity.findViewById(R.id.ll_checkbox).performClick();
        assertEquals(R.drawable.iv_select, shadowOf(box.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(MainActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    /**
     * The tap is the last step, so each caller waits for the outcome itself. The activity is
     * returned so that a test can check whether it is finishing.
     */
    static MobilePswdActivity login(String password) {
        MobilePswdActivity activity = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.ed_pswd)).setText(password);
        activity.findViewById(R.id.tv_next).performClick();
        return activity;
    }
}
