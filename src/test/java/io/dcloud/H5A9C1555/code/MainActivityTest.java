/*
 * Stores a logged-in state in the preferences, builds the main screen and posts three
 * refused-token events in a row. The test then expects exactly one start of the phone login, a
 * cleared token, first-login flag and user id, and a finishing main screen. The final assertNull
 * proves the second and third events started no further screen.
 */
package io.dcloud.H5A9C1555.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.TestBackend;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen logs the user out to the phone login when the server no longer accepts the token. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void anExpiredTokenLogsOutToThePhoneLogin() {
        // These stored values are the ones the assertions later expect to find reset to "" and 0.
        SPUtils.getInstance().setLoginFirst("first");
        SPUtils.getInstance().setLoginToken("token");
        SPUtils.getInstance().setUserId(10001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the refused replies of the screen's several requests: one phone login, not one each
        EventBus.getDefault().post(new TokenEvent(true));
        EventBus.getDefault().post(new TokenEvent(true));
        EventBus.getDefault().post(new TokenEvent(true));

        // nextStarted takes the first started activity off the queue, so the assertNull below sees
        // only what was started after it.
        Intent next = TestBackend.nextStarted();
        assertEquals(MobileCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getLoginToken());
        assertEquals("", SPUtils.getInstance().getLoginFirst());
        assertEquals(0, SPUtils.getInstance().getUserId());
        assertTrue(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
