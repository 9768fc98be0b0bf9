/*
 * Checks that the wallet screen shows the figures the server computes. The test signs a user in
 * and claims red packet 301 through the open and new-receive endpoints, so there is income. It
 * then moves the server clock forward one day, sets today's gold, and opens the wallet. Its
 * labels, and the extras it passes to the account-details screen, are compared against the
 * server's own values.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.wallet.accounts.AccountsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wallet: the balance, today's gold, yesterday's income and rate as the server works them out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AMoneyTest {
    private static final String MOBILE = "13300003333";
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
    public void theWalletShowsTheServersFigures() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        String token = SPUtils.getInstance().getLoginToken();
        // yesterday the user claimed a packet
        String sign = backend.post(token, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        // open returns a sign that new-receive must echo back with the same packet id, which
        // completes the claim. The encrypted field is sent empty.
        backend.post(token, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        // 24 × 3600 = 86400 seconds, one day forward, so the claim counts as yesterday's income on
        // the server.
        backend.advanceClock(24 * 3600);
        backend.setGold(MOBILE, "35.00");

        AMoneyActivity wallet = Robolectric.buildActivity(AMoneyActivity.class,
                new Intent().putExtra("num", 1)).setup().get();

        // The figures come from an asynchronous request, so the test waits until the balance text
        // appears before comparing the individual fields.
        showsEventually(wallet, backend.money(MOBILE));
        assertEquals(backend.money(MOBILE), shown(wallet, R.id.tv_all_money));
        assertEquals("35.00", shown(wallet, R.id.tv_today_gold));
        // 1.40 is the server's figure for yesterday's income. The same number comes back below as
        // friend_get and friend_total, with friend_send at 0.00.
        assertEquals("1.40", shown(wallet, R.id.tv_yesterday_money));
        assertEquals(true, !shown(wallet, R.id.tv_scale).isEmpty());

        ShopScreensAccess.tap(wallet, "账户明细");
        // The wallet hands its figures to the account-details screen as string extras, and each
        // one is checked here against the server.
        Intent next = TestBackend.nextStarted();
        assertEquals(AccountsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.money(MOBILE), next.getStringExtra("user_nums"));
        assertEquals("1.40", next.getStringExtra("friend_get"));
        assertEquals("0.00", next.getStringExtra("friend_send"));
        assertEquals("1.40", next.getStringExtra("friend_total"));
    }

    private static String shown(AMoneyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
