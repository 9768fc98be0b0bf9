/*
 * Checks daily sign-in against a fresh backend. The rules load first. A tap on the sign-in view
 * brings the award dialog and then the success dialog, and gold rises from 500.00 to 501.00. After
 * that the view loses its listener, a direct second sign-in is refused, and the record screen
 * lists today with 1.00. The private helpers walk the latest dialog's view tree so a poll can
 * match any text it shows.
 */
package io.dcloud.H5A9C1555.code.home.signIn;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.signIn.record.SignInRecordActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Daily sign-in: a reward video of the ad the server chose, the day's gold, the record. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private static final String MOBILE = "13100004444";
    private TestBackend backend;

    @Before
    public void signedIn() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        // Also stores the backend's id for this mobile in SPUtils, since the shared fixture step
        // is given only the mobile.
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void signingInAddsTheDaysGoldOnceADayAndTheRecordListsTheDay() throws Exception {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        showsEventually(screen, "2. 连续签到第1至6天，依次获得1至6金币。");
        // The gold before signing in, the baseline that the later 501.00 is measured from.
        assertEquals("500.00", backend.gold(MOBILE));

        // the sign-in video is the one the server's ad choice names; its reward brings the award notice
        screen.findViewById(R.id.click_signin).performClick();
        // The award dialog is dismissed with its yes button before the test waits for the success
        // dialog.
        TestBackend.until(() -> dialogShows("恭喜您到账0.50元!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        TestBackend.until(() -> dialogShows("签到成功"));
        // The success dialog shows the day's amount, 1.00, matching the server's move from 500.00
        // to 501.00.
        assertEquals("1.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        assertEquals("501.00", backend.gold(MOBILE));
        // the screen reloads: this month's sign-in gold, and no second video today
        showsEventually(screen, "¥ 1.00");
        // Once the user has signed in, the sign-in view keeps no click listener, so it can't start
        // another video.
        assertFalse(screen.findViewById(R.id.click_signin).hasOnClickListeners());

        // a second sign-in the same day is refused
        assertEquals(1, backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/gold/signin").get("code").getAsInt());
        assertEquals("501.00", backend.gold(MOBILE));

        screen.findViewById(R.id.all_order).performClick();
        // The record button starts SignInRecordActivity; the test builds that screen from the same
        // intent.
        Intent record = TestBackend.nextStarted();
        assertEquals(SignInRecordActivity.class.getName(), record.getComponent().getClassName());
        SignInRecordActivity records = Robolectric.buildActivity(SignInRecordActivity.class, record).setup().get();
        // Today's date is taken in the Asia/Shanghai zone rather than the JVM default, so the
        // expected text doesn't depend on the machine's zone.
        showsEventually(records, LocalDate.now(ZoneId.of("Asia/Shanghai")).toString());
        assertTrue(ShopScreensAccess.texts(records).contains("1.00"));
    }

    /**
     * Returns false rather than failing while no dialog has opened yet. It is true only when the
     * latest dialog is still showing and one of its TextViews has exactly this text.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d).contains(text);
    }

    /**
     * Gathers the text of every TextView under the dialog's decor view, in depth-first order.
     */
    private static List<String> texts(Dialog d) {
        List<String> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Recursive walk: a TextView adds its text, and a ViewGroup passes on to each child in index
     * order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
