/*
 * Exercises the lottery wheel, the prize list and the prize exchange against a local test backend.
 * One signed-in fixture user is given a default delivery address before each test. The first test
 * spins through the UI and checks the diamonds spent, the win dialog and a refused second spin. It
 * then follows the prize from the unconverted tab, through the exchange screen and the address
 * picker, to the converted tab and the server's lists. The second test wins prizes through the
 * lottery API until they spill onto a second page, then checks that the prize loaded by paging is
 * the one opened for exchange. The Choreographer is paused in setup and resumed in stop().
 */
package io.dcloud.H5A9C1555.code.home.draw;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.draw.exchage.FreeExchageActivity;
import io.dcloud.H5A9C1555.code.home.draw.harvest.MyHarvestActivity;
import io.dcloud.H5A9C1555.code.home.draw.harvest.fragment.ConvertibilityFragment;
import io.dcloud.H5A9C1555.code.home.draw.harvest.fragment.UnconvertedFragment;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.shopping.activity.MyAddressActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spin the turntable for diamonds, see the prize in my prizes, claim it with a delivery address. */
@RunWith(RobolectricTestRunner.class)
public class TurnTableTest {
    private static final String MOBILE = "13500007777";
    private TestBackend backend;
    /**
     * The session token of the signed-in user, read after sign-in and used for direct API calls.
     */
    private String token;

    @Before
    public void signedInWithAnAddress() throws Exception {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        token = SPUtils.getInstance().getLoginToken();
        // Saved with "default" set to "1". It is the only address, so the picker later shows
        // exactly one row and the server's address list starts with it.
        backend.post(token, "/api/m1/mall/save-user-address", "receive_name", "王芳", "receive_mobile", "13800001234",
                "receive_address", "深南大道1号", "province", "440000", "city", "440300", "district", "440304",
                "pcd_name", "广东省_深圳市_福田区", "default", "1");
        // the winners list scrolls for ever once it holds more than 5 rows: frames only as the clock moves
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        // setPaused is a static setting, so it is resumed here before the backend is stopped.
        ShadowChoreographer.setPaused(false);
        backend.stop();
    }

    @Test
    public void aSpinTakesTheDiamondsAndItsPrizeIsClaimedWithAnAddress() throws Exception {
        int user = backend.userId(MOBILE);
        // The fixture user starts with 10 diamonds, exactly the cost of one spin.
        assertEquals(10, backend.diamonds(user));
        TurnTableActivity turntable = Robolectric.buildActivity(TurnTableActivity.class).setup().get(); // as the map menu opens it
        // rl_data becomes visible once the turntable's data has loaded.
        TestBackend.until(() -> turntable.findViewById(R.id.rl_data).isShown());
        showsEventually(turntable, "恭喜阿杰抽中蓝牙耳机");
        turntable.findViewById(R.id.rl_rule).performClick();
        // Several dialogs may be showing, so the rule dialog is picked out by its rule_name view.
        Dialog rule = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.rule_name) != null).findFirst().get();
        // The rule title arrives after the dialog opens, so the test waits for it before closing.
        TestBackend.until(() -> "抽奖规则".contentEquals(((TextView) rule.findViewById(R.id.rule_name)).getText()));
        rule.findViewById(R.id.finish).performClick();

        spin(turntable);
        // One spin costs 10, so 10 − 10 = 0 shows that the spin was charged.
        TestBackend.until(() -> backend.diamonds(user) == 0);
        // the wheel turns 5 s, then slows down to the prize and the result shows
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rl_is_win) != null);
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won.findViewById(R.id.rl_is_win).isShown());
        // The win dialog shows the prize's name in tx_gold_coin.
        assertEquals("保温杯", ((TextView) won.findViewById(R.id.tx_gold_coin)).getText().toString());

        // a second spin: too few diamonds left
        spin(turntable);
        // With 0 diamonds, fewer than the 10 needed, the spin is refused with a toast.
        TestBackend.until(() -> "钻石不足，抽一次需要10个钻石".equals(ShadowToast.getTextOfLatestToast()));
        // The refused spin charges nothing.
        assertEquals(0, backend.diamonds(user));

        // the prize waits in the unconverted tab
        won.findViewById(R.id.iv_get_win).performClick();
        Intent mine = TestBackend.nextStarted();
        // The "from" extra picks the starting tab: "0" here, and "1" after the exchange opens the
        // pager at index 1.
        assertEquals("0", mine.getStringExtra("from"));
        MyHarvestActivity prizes = Robolectric.buildActivity(MyHarvestActivity.class, mine).setup().get();
        // Fragment views exist only after the pager has created them, so page() waits for this
        // one.
        View unconverted = page(prizes, UnconvertedFragment.class);
        TestBackend.until(() -> rows(unconverted) == 1);
        assertEquals("不锈钢保温杯 500ml", ((TextView) unconverted.findViewById(R.id.shop_name)).getText().toString());
        // Each unconverted prize shows an expiry line.
        assertTrue(((TextView) unconverted.findViewById(R.id.time)).getText().toString().startsWith("有效期至"));

        // claim it: pick the saved address and exchange
        unconverted.findViewById(R.id.exchange).performClick();
        Intent claim = TestBackend.nextStarted();
        assertEquals(FreeExchageActivity.class.getName(), claim.getComponent().getClassName());
        // Starting the exchange also finishes the prize list.
        assertTrue(prizes.isFinishing());
        FreeExchageActivity exchange = Robolectric.buildActivity(FreeExchageActivity.class, claim).setup().get();
        assertEquals("阿杰百货", ((TextView) exchange.findViewById(R.id.tx_shop_name)).getText().toString());
        exchange.findViewById(R.id.get_location).performClick();
        // The address picker is started for a result, whose request is kept so the result can be
        // routed back.
        ShadowActivity.IntentForResult pick = shadowOf(exchange).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address screen's start is also taken off the queue that nextStarted reads, so the
        // next call after the exchange returns the prize list.
        TestBackend.nextStarted();
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerview);
        TestBackend.until(() -> list.getChildCount() == 1);
        // Tapping the address row sets the picker's result, which is then relayed to the exchange
        // screen by hand.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        shadowOf(exchange).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The exchange screen now shows the picked receiver's name.
        assertEquals("王芳", ((TextView) exchange.findViewById(R.id.nickname)).getText().toString());
        exchange.findViewById(R.id.free_exchage).performClick();

        // now in the converted tab, and bound to that address on the server
        Intent after = TestBackend.nextStarted();
        assertEquals("1", after.getStringExtra("from"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        MyHarvestActivity again = Robolectric.buildActivity(MyHarvestActivity.class, after).setup().get();
        // Index 1 is the converted tab, which is what the "1" passed in "from" selects.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        View converted = page(again, ConvertibilityFragment.class);
        TestBackend.until(() -> rows(converted) == 1);
        assertEquals("保温杯", ((TextView) converted.findViewById(R.id.shop_name)).getText().toString());

        // Status 1 lists converted prizes. Exactly one should exist, bound to the setup address,
        // while status 0 lists none.
        JsonArray claimed = list(1);
        assertEquals(1, claimed.size());
        // The first entry of the user's address list is the address saved in setup.
        String addressId = backend.post(token, "/api/m1/mall/user-address").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(addressId, claimed.get(0).getAsJsonObject().get("address_id").getAsString());
        assertEquals(0, list(0).size());
    }

    @Test
    public void aPrizeFromTheSecondPageIsTheOneClaimed() throws Exception {
        // the user has won 11 physical prizes, one more than a page holds
        backend.setDiamonds(backend.userId(MOBILE), 100000);
        // Spins straight through the API. Only replies whose type is "4" count as a physical prize
        // win. At 10 diamonds a spin, 100000 diamonds allow 10000 spins.
        for (int won = 0; won < 11; ) {
            JsonObject spin = backend.post(token, "/api/m1/lottery/lottery").getAsJsonObject("data");
            if ("4".equals(spin.get("type").getAsString())) won++;
        }
        // A page holds ten prizes, so with 11 won, page 2 of the unconverted list holds just one.
        // That entry is the one expected on the exchange screen.
        JsonObject oldest = backend.post(token, "/api/m1/lottery/lottery-list", "page", "2", "status", "0")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // my prizes from the turntable, the unconverted tab shows the first page
        TurnTableActivity turntable = Robolectric.buildActivity(TurnTableActivity.class).setup().get();
        // rl_get opens the prize list from the turntable.
        turntable.findViewById(R.id.rl_get).performClick();
        MyHarvestActivity prizes = Robolectric.buildActivity(MyHarvestActivity.class, TestBackend.nextStarted()).setup().get();
        View unconverted = page(prizes, UnconvertedFragment.class);
        RecyclerView list = unconverted.findViewById(R.id.swipe_target);
        // Before any paging, the adapter holds exactly the first page of ten.
        TestBackend.until(() -> list.getAdapter().getItemCount() == 10);
        // pull up to load more, then scroll to the 11th and tap its exchange
        ((SwipeToLoadLayout) unconverted.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // One load-more fetches page 2, adding its single prize as the 11th item.
        TestBackend.until(() -> list.getAdapter().getItemCount() == 11);
        // Adapter position 10 is the 11th item. Its view holder exists only once the row is
        // scrolled into range and laid out.
        list.scrollToPosition(10);
        TestBackend.until(() -> list.findViewHolderForAdapterPosition(10) != null);
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.exchange).performClick();
        // the exchange screen shows that prize
        FreeExchageActivity exchange = Robolectric.buildActivity(FreeExchageActivity.class, TestBackend.nextStarted()).setup().get();
        // Both titles match the page-2 entry, so the exchange screen was given the paged prize's
        // data.
        assertEquals(oldest.get("gtitle").getAsString(), ((TextView) exchange.findViewById(R.id.shop_name)).getText().toString());
        assertEquals(oldest.get("shop_name").getAsString(), ((TextView) exchange.findViewById(R.id.tx_shop_name)).getText().toString());
    }

    /** The start button and the confirm dialog's OK. */
    private static void spin(TurnTableActivity turntable) {
        // The start button first asks for confirmation, and the confirm message must state the
        // 10-diamond cost before OK is pressed.
        turntable.findViewById(R.id.lottery_start).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("花费10个钻石"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The view of that tab's fragment, once the pager has made it. */
    private static View page(MyHarvestActivity screen, Class<? extends Fragment> tab) {
        // The one-element array carries the found view out of the lambda. All fragments are
        // scanned, and the wait ends once a matching one has a view.
        View[] page = new View[1];
        TestBackend.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(f)) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The rows the tab's list shows. */
    private static int rows(View page) {
        // Counts the attached child views, not the adapter's items, which equals the row count
        // only while every row fits on screen.
        return ((RecyclerView) page.findViewById(R.id.swipe_target)).getChildCount();
    }

    private JsonArray list(int status) throws Exception {
        // Always reads page 1 of the prize list for the given status: 0 for unconverted prizes and
        // 1 for converted ones, as the tests use them.
        JsonObject reply = backend.post(token, "/api/m1/lottery/lottery-list", "page", "1", "status", String.valueOf(status));
        return reply.getAsJsonArray("data");
    }
}
