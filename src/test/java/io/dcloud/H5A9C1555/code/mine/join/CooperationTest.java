/*
 * Drives the cooperation form the way the Mine tab opens it, with no extras. A signed-in user
 * types a message and a contact number and taps OK. The test then checks that the screen finishes,
 * that the success toast shows, and that the server holds exactly one record for that user. Each
 * test gets a fresh TestBackend from start(), which stop() shuts down.
 */
package io.dcloud.H5A9C1555.code.mine.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Business cooperation: the intent and the phone number sent from the Mine tab's entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CooperationTest {
    /**
     * The account the request is filed under. backend.cooperations is queried by this number, not
     * by the contact number typed into the form.
     */
    private static final String MOBILE = "13300002929";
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
    public void aSentRequestIsHeldByTheServerAndItsMessageShows() {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        // MineFragment's 商务合作 entry starts the screen with no extras
        CooperationActivity screen = Robolectric.buildActivity(CooperationActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.edit)).setText("想在商城上架我们的零食");
        ((EditText) screen.findViewById(R.id.edit2)).setText("13912345678");
        screen.findViewById(R.id.ok).performClick();

        // The toast and the server record are checked only once the screen is finishing, so the
        // submit request has had time to complete before either is read.
        TestBackend.until(screen::isFinishing);
        assertEquals("提交成功，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
        List<String> held = backend.cooperations(MOBILE);
        assertEquals(1, held.size());
        // The server stores the message and the contact joined by " / ", which is the exact form
        // this string expects.
        assertTrue(held.contains("想在商城上架我们的零食 / 13912345678"));
    }
}
