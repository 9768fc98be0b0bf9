/*
 * Exercises the sweepstake screens against TestBackend by moving the server's clock by hand. Each
 * test first puts the clock inside a round's sign-up window and signs up through
 * JesusChristNewActivity. It then reads lottery_time and advances the clock to it, so the draw has
 * run when the next screen loads. The amount shown for each winner is checked against what the
 * backend credited that entrant. The first test also checks that the prizes add up to the pool and
 * that the history page, started from the results, lists the top winner. token is read after
 * sign-in and used for the test's own backend calls.
 */
package io.dcloud.H5A9C1555.code.home.jesus;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.JsonObject;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.jesus.JesusNew.JesusChristNewActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusRecord.JesusCristRecordActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusTwo.JesusChristTwoActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The sweepstake: sign up for the current round, the draw at its time, the results and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class JesusSweepstakeTest {
    private static final String MOBILE = "13100004444";
    private TestBackend backend;
    /**
     * Session token of the signed-in user, taken from SPUtils after sign-in.
     */
    private String token;

    @Before
    public void signedIn() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        // Read only after signedInWithAFix has stored the session in SPUtils.
        token = SPUtils.getInstance().getLoginToken();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void signingUpListsTheUserAndTheDrawPaysTheWinners() throws Exception {
        intoTheSignUp();

        // from the map menu's sign-up dialog: the round's three regulars have signed up
        JesusChristNewActivity signUp = Robolectric.buildActivity(JesusChristNewActivity.class).setup().get();
        // The page loads asynchronously, so the test waits for both the entrant count and the
        // button label before reading the pool.
        TestBackend.until(() -> "3".equals(text(signUp, R.id.user_all)) && "点击报名".equals(text(signUp, R.id.baoming)));
        assertEquals("¥100.00", text(signUp, R.id.all_money));
        signUp.findViewById(R.id.baoming).performClick();
        TestBackend.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful sign-up raises the count by one, from 3 to 4, and turns the button into the
        // waiting state.
        assertEquals("4", text(signUp, R.id.user_all));
        assertEquals("等待开奖", text(signUp, R.id.baoming));

        // the page again: the user heads the entrants and is signed up
        JesusChristNewActivity again = Robolectric.buildActivity(JesusChristNewActivity.class).setup().get();
        // A freshly built page must show the user in the first entrant slot, read back from the
        // server rather than from the earlier page.
        TestBackend.until(() -> "用户4444".equals(text(again, R.id.name1)) && "等待开奖".equals(text(again, R.id.baoming)));

        // past the draw time on the server's clock: the results page (the menu's, once sign-up is over)
        long lottery = backend.post(token, "/api/m1/jesus-apply/index").getAsJsonObject("data").get("lottery_time").getAsLong();
        // lottery minus now is the gap in seconds: for example, a draw at 1000 with the clock at
        // 700 advances it by 300, landing exactly on the draw time.
        backend.advanceClock(lottery - backend.now());
        JesusChristTwoActivity results = Robolectric.buildActivity(JesusChristTwoActivity.class).setup().get();
        // The results arrive asynchronously; a non-empty first name marks them as loaded.
        TestBackend.until(() -> !text(results, R.id.name1).isEmpty());
        // Maps every possible winner's display name to the balance the backend now holds for them;
        // the keys must match the names the results page shows.
        Map<String, String> moneyOf = new HashMap<>();
        moneyOf.put("用户4444", backend.money(MOBILE));
        moneyOf.put("星光咖啡", backend.money(9001));
        moneyOf.put("阿杰", backend.money(9002));
        moneyOf.put("老周", backend.money(47029));
        BigDecimal paid = BigDecimal.ZERO;
        // Each pair holds a winner's name view and that winner's amount view, for the three podium
        // rows.
        for (int[] row : new int[][]{{R.id.name1, R.id.get_money1}, {R.id.name2, R.id.get_money2}, {R.id.name3, R.id.get_money3}}) {
            String winner = text(results, row[0]);
            assertTrue(winner + " is no entrant", moneyOf.containsKey(winner));
            assertEquals("获得¥" + moneyOf.get(winner), text(results, row[1])); // nobody had money before
            paid = paid.add(new BigDecimal(moneyOf.get(winner)));
        }
        // The three payouts together must equal the ¥100.00 pool the sign-up page showed.
        assertEquals(new BigDecimal("100.00"), paid);

        // the history, from the results page
        results.findViewById(R.id.caxun).performClick();
        // The tap only records the intent, so the history screen is built here from that same
        // intent.
        Intent history = TestBackend.nextStarted();
        assertEquals(JesusCristRecordActivity.class.getName(), history.getComponent().getClassName());
        JesusCristRecordActivity record = Robolectric.buildActivity(JesusCristRecordActivity.class, history).setup().get();
        showsEventually(record, text(results, R.id.name1));
        showsEventually(record, "获得 ¥" + moneyOf.get(text(results, R.id.name1)));
    }

    @Test
    public void aDrawWithTwoWinnersShowsBothOnTheNextSignUpPage() throws Exception {
        // With only two entrants, the second test expects two winners and an empty third slot.
        backend.setSweepstakeRegulars(9001); // one regular: with the user, two entrants and two winners
        intoTheSignUp();
        JesusChristNewActivity signUp = Robolectric.buildActivity(JesusChristNewActivity.class).setup().get();
        TestBackend.until(() -> "1".equals(text(signUp, R.id.user_all)) && "点击报名".equals(text(signUp, R.id.baoming)));
        signUp.findViewById(R.id.baoming).performClick();
        TestBackend.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

        long lottery = backend.post(token, "/api/m1/jesus-apply/index").getAsJsonObject("data").get("lottery_time").getAsLong();
        backend.advanceClock(lottery - backend.now());
        JesusChristNewActivity next = Robolectric.buildActivity(JesusChristNewActivity.class).setup().get();
        // A non-empty second amount shows that both winners have loaded.
        TestBackend.until(() -> !text(next, R.id.get_money2).isEmpty());
        Map<String, String> moneyOf = new HashMap<>();
        moneyOf.put("用户4444", backend.money(MOBILE));
        moneyOf.put("星光咖啡", backend.money(9001));
        // The names are compared as sets, since the test does not fix which winner takes the first
        // slot.
        assertEquals(moneyOf.keySet(), new HashSet<>(Arrays.asList(text(next, R.id.name1), text(next, R.id.name2))));
        assertEquals("获得¥" + moneyOf.get(text(next, R.id.name1)), text(next, R.id.get_money1));
        assertEquals("获得¥" + moneyOf.get(text(next, R.id.name2)), text(next, R.id.get_money2));
        // With two winners, the third amount stays empty.
        assertEquals("", text(next, R.id.get_money3));
    }

    /** Moves the server's clock into the sign-up of the round the map dashboard announces. */
    private void intoTheSignUp() throws Exception {
        // window[0] is when sign-up opens and window[1] when it closes, both on the server's
        // clock.
        long[] window = signUpWindow();
        // With less than 300 s of sign-up left, the clock steps 60 s at a time until a later
        // round's window is returned. For example, with the end at 10000 and now at 9800, 9800 ≥
        // 9700, so the clock moves on.
        while (backend.now() >= window[1] - 300) { // sign-up (nearly) over: on to the next round
            backend.advanceClock(60);
            window = signUpWindow();
        }
        // If the round has not opened yet, the clock jumps exactly to its start; a clock already
        // inside the window is left alone.
        if (backend.now() < window[0]) backend.advanceClock(window[0] - backend.now());
    }

    /**
     * Asks the map dashboard's list call for the sweepstake times, using the keys as the server
     * spells them.
     */
    private long[] signUpWindow() throws Exception {
        JsonObject data = backend.post(token, "/api/m1/redbag/new-redbag-list", "latitude", "22.5431", "longitude", "114.0579")
                .getAsJsonObject("data");
        return new long[]{data.get("jeusu_begin_time").getAsLong(), data.get("jeusu_apply_end_time").getAsLong()};
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
