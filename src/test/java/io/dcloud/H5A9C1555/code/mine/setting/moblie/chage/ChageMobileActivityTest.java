/*
 * Drives a phone-number change end to end under Robolectric against a local TestBackend. Setup
 * opens a session for MOBILE and writes its token, user id and number into SPUtils, so every
 * screen starts signed in. The test walks profile, check screen and set screen by building each
 * one from the Intent the previous screen started, and enterWithCode fills in a number plus the
 * SMS code the backend recorded for "change_mobile". It ends by checking that the backend's
 * session holds the new number and that the profile still on screen shows it masked.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.chage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.mine.setting.PersonalInformationActivity;
import io.dcloud.H5A9C1555.code.mine.setting.moblie.set.SettingMobileActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the phone number from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ChageMobileActivityTest {
    private static final String MOBILE = "13700005555";
    private static final String NEW_MOBILE = "15900006666";
    private TestBackend backend;
    /**
     * Kept beyond setup because the end of the test asks the backend which number this same
     * session now holds.
     */
    private String token;

    @Before
    public void start() {
        backend = TestBackend.start();
        token = backend.sessionOf(MOBILE, 1);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
        SPUtils.getInstance().setMobile(MOBILE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theCurrentNumbersCodeThenTheNewNumbersCodeMakeTheNewNumberShow() {
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // The mask keeps the first three and last four digits: 13700005555 shows as 137****5555.
        assertEquals("137****5555", text(profile, R.id.tv_moble));
        profile.findViewById(R.id.rl_moble).performClick();
        Intent toChange = TestBackend.nextStarted();
        assertEquals(MOBILE, toChange.getStringExtra("mobile"));

        // Built from the started Intent, so the check screen gets the "mobile" extra asserted just
        // above.
        ChageMobileActivity check = Robolectric.buildActivity(ChageMobileActivity.class, toChange).setup().get();
        assertEquals("当前绑定手机号码 137****5555", text(check, R.id.tv_text1));
        // The check screen takes the current number; only the set screen below takes the new one.
        enterWithCode(check, MOBILE);
        Intent toSet = TestBackend.nextStarted();
        assertTrue(check.isFinishing());

        SettingMobileActivity set = Robolectric.buildActivity(SettingMobileActivity.class, toSet).setup().get();
        assertEquals("新绑定手机号码", text(set, R.id.tv_text));
        enterWithCode(set, NEW_MOBILE);
        // The set screen submits through the server, so the test waits for it to finish itself
        // rather than asserting at once.
        TestBackend.until(set::isFinishing);

        assertEquals(NEW_MOBILE, backend.mobileOfSession(token));
        // The profile built at the start is never rebuilt; this waits for that live screen to
        // update on its own.
        TestBackend.until(() -> "159****6666".equals(text(profile, R.id.tv_moble)));
    }

    /** Types the number, asks for a code, types the code the server sent for change_mobile and goes on. */
    private void enterWithCode(Activity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.ed_mobile)).setText(mobile);
        screen.findViewById(R.id.tv_get_code).performClick();
        // The code request goes to the server, so reading smsCode before it is recorded would type
        // null into the field.
        TestBackend.until(() -> backend.smsCode(mobile, "change_mobile") != null);
        ((EditText) screen.findViewById(R.id.ed_code)).setText(backend.smsCode(mobile, "change_mobile"));
        screen.findViewById(R.id.tv_next).performClick();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not in the activity's layout or is not a TextView, which fails the
        // calling test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
