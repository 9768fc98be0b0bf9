/*
 * Builds up balance changes through the backend's API as the signed-in user, then opens the
 * account records screen and reads what it shows. The first test makes a claimed packet, a
 * withdrawal and a membership bought with diamonds. It checks each record's label and amount, and
 * that a newer record is listed above the claim. The second test lists one record, swaps the
 * stored session for another account's and refreshes, then checks that both the list and its
 * adapter are empty and that the no-records view is shown.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account records: a claimed packet, a withdrawal and a diamond purchase are each listed, newest
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * One mobile both signs in and names the user whose money and diamonds the backend changes.
     */
    private static final String MOBILE = "13300004444";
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
    public void eachChangeOfTheBalancesShowsAsARecord() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        // The session token that signedInWithAFix stored, reused so the API calls below act as the
        // same user the screen shows.
        String token = SPUtils.getInstance().getLoginToken();
        // The open call returns a sign in its data, which the receive call must send back together
        // with the same id.
        String sign = backend.post(token, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        backend.post(token, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        // The changes that follow happen after the claim on the backend's clock, which the order
        // check at the end relies on.
        backend.advanceClock(3600);
        backend.setMoney(MOBILE, "12.00");
        // With 12.00 set, withdrawing 10 is listed as -10.00 and shows 待审核.
        backend.post(token, "/api/m1/withdrawal/ti-xian", "money", "10");
        backend.setDiamonds(backend.userId(MOBILE), 500);
        backend.post(token, "/api/m1/vip/buy-vip", "pay_type", "1", "vip_type", "1");

        // user_nums is the balance handed to the screen, which shows it in the money field, as
        // checked below.
        AccountsActivity records = Robolectric.buildActivity(AccountsActivity.class, new Intent()
                .putExtra("user_nums", "2.00")).setup().get();

        showsEventually(records, "购买会员");
        showsEventually(records, "-300");
        showsEventually(records, "提现");
        showsEventually(records, "-10.00");
        showsEventually(records, "待审核");
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // Scrolls to the last row, the oldest record, because only rows that are laid out are
        // shown views that texts can read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        showsEventually(records, "领取红包");
        showsEventually(records, "+1.40");
        assertEquals("2.00", ((EditText) records.findViewById(R.id.money)).getText().toString());
        // The texts are joined into one string, so indexOf compares character positions, and a
        // smaller position still means higher in the list.
        String texts = ShopScreensAccess.texts(records).toString();
        assertTrue(texts.indexOf("提现") < texts.indexOf("领取红包"));
    }

    @Test
    public void aRefreshThatFindsNoRecordsEmptiesTheList() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        backend.setDiamonds(backend.userId(MOBILE), 500);
        backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/vip/buy-vip", "pay_type", "1", "vip_type", "1");
        AccountsActivity records = Robolectric.buildActivity(AccountsActivity.class, new Intent()
                .putExtra("user_nums", "0.00")).setup().get();
        showsEventually(records, "购买会员");

        // the server now holds no records for the session (another account signed in on this device)
        SPUtils.getInstance().setLoginToken(backend.sessionOf("13300005555", 1));
        SwipeToLoadLayout pull = records.findViewById(R.id.swipeToLoadLayout);
        // Starts a refresh on the pull layout directly, as a pull by the user would.
        pull.setRefreshing(true);

        showsEventually(records, "暂无明细");
        RecyclerView list = records.findViewById(R.id.swipe_target);
        assertEquals(0, list.getAdapter().getItemCount());
        // The adapter can already be empty while the list still holds its old row views, so this
        // waits for the layout to catch up before checking that the old record is gone.
        TestBackend.until(() -> list.getChildCount() == 0);
        assertFalse(ShopScreensAccess.texts(records).contains("购买会员"));
        assertEquals(View.VISIBLE, records.findViewById(R.id.rl_no_comment).getVisibility());
    }
}
