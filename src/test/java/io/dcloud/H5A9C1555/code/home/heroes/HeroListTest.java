package io.dcloud.H5A9C1555.code.home.heroes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.IncomeStatementFragment;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.InvitationListFragment;
import io.dcloud.H5A9C1555.code.home.heroes.fragment.RedEnvelopeListFragment;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The leaderboards: income, red packets and invitations, over all time or this week. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HeroListTest {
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
    public void theBoardsRankWhatTheServerHoldsAndReloadOnTheMenuAndTheTabs() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, "13100003333");
        String early = backend.sessionOf("13100001111", 1);
        String late = backend.sessionOf("13100002222", 1);
        claim(early, 101);
        claim(early, 102);
        backend.advanceClock(8 * 24 * 3600);
        claim(late, 103);
        // a new user registers with the early claimer's id as invite code
        backend.post("", "/api/m1/auth/send", "mobile", "13100005555", "type", "login");
        backend.post("", "/api/m1/auth/code-login", "mobile", "13100005555", "verify_code", backend.smsCode("13100005555", "login"),
                "pcode", String.valueOf(backend.userId("13100001111")));

        // opened from the map menu: the week's income board first, where only the late claimer earned
        HeroListActivity heroes = Robolectric.buildActivity(HeroListActivity.class).setup().get();
        TestBackend.until(() -> rows(heroes, IncomeStatementFragment.class).equals(List.of("用户2222 ¥" + backend.money("13100002222"))));
        assertEquals("未上榜", ((TextView) board(heroes, IncomeStatementFragment.class).getView().findViewById(R.id.is_win)).getText().toString());

        // 总榜 from the menu: both, by the money the server credited them
        heroes.findViewById(R.id.rl_all).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        String first = "用户1111 ¥" + backend.money("13100001111");
        String second = "用户2222 ¥" + backend.money("13100002222");
        List<String> byIncome = new BigDecimal(backend.money("13100001111")).compareTo(new BigDecimal(backend.money("13100002222"))) >= 0
                ? Arrays.asList(first, second) : Arrays.asList(second, first);
        TestBackend.until(() -> rows(heroes, IncomeStatementFragment.class).equals(byIncome));
        assertEquals("总榜", ((TextView) heroes.findViewById(R.id.all_text)).getText().toString());

        // the red-packet tab, still over all time: two packets before one
        heroes.findViewById(R.id.rl_click2).performClick();
        TestBackend.until(() -> rows(heroes, RedEnvelopeListFragment.class).equals(List.of("用户1111 2", "用户2222 1")));
        assertEquals("收到红包个数", ((TextView) heroes.findViewById(R.id.texts)).getText().toString());

        // the invitation tab
        heroes.findViewById(R.id.rl_click3).performClick();
        TestBackend.until(() -> rows(heroes, InvitationListFragment.class).equals(List.of("用户1111 1")));
    }

    @Test
    public void aWeekWithNoPacketsEmptiesTheListAndThePodium() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, "13100003333");
        claim(backend.sessionOf("13100001111", 1), 101);
        backend.advanceClock(8 * 24 * 3600);

        // the red-packet tab over all time: the one claimer, on the list and the first podium slot
        HeroListActivity heroes = Robolectric.buildActivity(HeroListActivity.class).setup().get();
        heroes.findViewById(R.id.rl_click2).performClick();
        backend.untilQuiet();
        heroes.findViewById(R.id.rl_all).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        TestBackend.until(() -> rows(heroes, RedEnvelopeListFragment.class).equals(List.of("用户1111 1")));
        assertEquals("用户1111", ((TextView) heroes.findViewById(R.id.name_win1)).getText().toString());
        backend.untilQuiet(); // the menu asks twice; the second answer lands before the next choice

        // 周榜: nobody claimed this week, so no rows and the slot is free again
        heroes.findViewById(R.id.rl_all).performClick();
        menu.getChildAt(1).performClick();
        TestBackend.until(() -> rows(heroes, RedEnvelopeListFragment.class).isEmpty()
                && "虚位以待".equals(((TextView) heroes.findViewById(R.id.name_win1)).getText().toString()));
    }

    /** Opens a system money packet and claims it as the app does (the claim echoes the open's sign). */
    private void claim(String token, int packet) throws Exception {
        String sign = backend.post(token, "/api/m1/redbag/new-open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "3", "id", String.valueOf(packet)).getAsJsonObject("data").get("sign").getAsString();
        assertEquals(0, backend.post(token, "/api/m1/redbag/new-sys-receive", "sign", sign, "id", String.valueOf(packet),
                "type", "3").get("code").getAsInt());
    }

    private static Fragment board(HeroListActivity heroes, Class<? extends Fragment> type) {
        for (Fragment f : heroes.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** "nickname total" of each row the board shows. */
    private static List<String> rows(HeroListActivity heroes, Class<? extends Fragment> type) {
        RecyclerView list = board(heroes, type).getView().findViewById(R.id.recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.nickname)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.total)).getText());
        }
        return rows;
    }
}
