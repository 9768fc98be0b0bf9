package io.dcloud.H5A9C1555.code.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M3: a signed-in user without a mobile binds one with the code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static final String MOBILE = "13600002222";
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
    public void bindingWithTheServersCodeStoresTheMobileHereAndOnTheServer() {
        String token = backend.sessionOf(null, 1);
        SPUtils.getInstance().setLoginToken(token);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText(MOBILE);
        activity.findViewById(R.id.get_code).performClick();
        TestBackend.until(() -> backend.smsCode(MOBILE, "bind_mobile") != null);
        ((EditText) activity.findViewById(R.id.code)).setText(backend.smsCode(MOBILE, "bind_mobile"));
        activity.findViewById(R.id.bind).performClick();

        TestBackend.until(activity::isFinishing);
        assertEquals(11, shadowOf(activity).getResultCode());
        assertEquals(MOBILE, SPUtils.getInstance().getMobile());
        assertEquals(MOBILE, backend.mobileOfSession(token));
    }
}
