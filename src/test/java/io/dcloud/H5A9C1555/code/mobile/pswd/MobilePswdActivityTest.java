package io.dcloud.H5A9C1555.code.mobile.pswd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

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

/** M5: logging in with mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class MobilePswdActivityTest {
    private static final String MOBILE = "13500003333";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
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
        assertEquals(MainActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertEquals(backend.userId(MOBILE), SPUtils.getInstance().getUserId());
        assertEquals("first", SPUtils.getInstance().getLoginFirst());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        MobilePswdActivity activity = login("wrong-one");
        TestBackend.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtils.getInstance().getLoginToken());
    }

    static MobilePswdActivity login(String password) {
        MobilePswdActivity activity = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.ed_pswd)).setText(password);
        activity.findViewById(R.id.tv_next).performClick();
        return activity;
    }
}
