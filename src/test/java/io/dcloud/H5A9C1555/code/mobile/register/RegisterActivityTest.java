/*
 * Registers a mobile the backend has not seen, through RegisterActivity. It fetches an SMS code,
 * reads that code back from the backend and submits it with a matching password pair. The test
 * then follows Splash to Main, clears the stored token, and logs in again through
 * MobilePswdActivity with the new password. A second test checks the link from the register screen
 * to password login. A TestBackend is started before each test and stopped after it.
 */
package io.dcloud.H5A9C1555.code.mobile.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mine.sex.SexActivity;
import io.dcloud.H5A9C1555.code.mobile.pswd.MobilePswdActivity;
import io.dcloud.H5A9C1555.code.splash.SplashActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registering a fresh mobile logs in and reaches the main screen; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String MOBILE = "13400004444";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        // The agreement flag is stored as "1" before the register screen is built, so it reads it
        // as already set.
        SPUtils.getInstance().setAgreement("1");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void registeringReachesTheMainScreenAndThePasswordThenLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.ed_mobile)).setText(MOBILE);
        // The register screen's code request is filed by the backend under the purpose "login",
        // which is why smsCode is queried with "login" here.
        register.findViewById(R.id.tv_get_code).performClick();
        TestBackend.until(() -> backend.smsCode(MOBILE, "login") != null);
        ((EditText) register.findViewById(R.id.ed_code)).setText(backend.smsCode(MOBILE, "login"));
        ((EditText) register.findViewById(R.id.ed_pswd1)).setText("newpass1");
        ((EditText) register.findViewById(R.id.ed_pswd2)).setText("newpass1");
        // Both password fields hold the same value. A successful submit launches SplashActivity
        // and stores a token and the backend's user id for this mobile.
        register.findViewById(R.id.tv_next).performClick();

        assertEquals(SplashActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getLoginToken().isEmpty());
        assertEquals(backend.userId(MOBILE), SPUtils.getInstance().getUserId());
        // Splash is built without the launching intent, and it still moves on to MainActivity
        // because a login token is stored.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());

        // the new password works on the password login (a new user picks a gender first)
        SPUtils.getInstance().setLoginToken("");
        // The token was cleared just before this, so the password login starts signed out and has
        // to store a fresh token.
        MobilePswdActivity pswd = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) pswd.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) pswd.findViewById(R.id.ed_pswd)).setText("newpass1");
        pswd.findViewById(R.id.tv_next).performClick();
        // This freshly registered user is sent to SexActivity, while the seeded user in the
        // password test goes straight to MainActivity.
        assertEquals(SexActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getLoginToken().isEmpty());
    }

    @Test
    public void thePasswordLoginLinkOpensThePasswordLogin() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Only the launch is checked: the tap starts MobilePswdActivity without any input being
        // typed.
        register.findViewById(R.id.tv_pswd).performClick();
        assertEquals(MobilePswdActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }
}
