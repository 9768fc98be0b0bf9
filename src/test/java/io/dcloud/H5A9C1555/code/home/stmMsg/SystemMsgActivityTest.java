/*
 * Opens the system-message list against a fresh backend, signed in as one mobile, and checks that
 * two server announcements appear with the newer one above the older.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertTrue;

import backend.TestBackend;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System announcements: the list shows the server's items, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {
    private static final String NEWEST = "春节期间红包活动照常进行，提现将在节后三个工作日内到账。";
    private static final String OLDER = "为保障账户安全，请勿向他人透露短信验证码。";
    private TestBackend backend;

    @Before
    public void signedIn() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, "13100003333");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theListShowsTheServersAnnouncementsNewestFirst() {
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        // Waiting for the older item means the list has loaded; the newer item's position is then
        // compared with it.
        showsEventually(screen, OLDER);
        List<String> shown = ShopScreensAccess.texts(screen);
        // indexOf gives -1 for a missing text, so the first condition rules out an absent NEWEST.
        // The screen's texts are printed if the check fails.
        assertTrue(shown.toString(), shown.indexOf(NEWEST) >= 0 && shown.indexOf(NEWEST) < shown.indexOf(OLDER));
    }
}
