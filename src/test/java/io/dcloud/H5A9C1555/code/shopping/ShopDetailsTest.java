/*
 * Opens a product through the search list as a user would, then checks its detail screen against a
 * local TestBackend. The checks cover the price, collecting, praising a comment and taking the
 * praise back, and refreshing and paging the comments. They also cover comment requests that fail,
 * including one that fails after the screen is destroyed, and choosing a SKU in the buy sheet. A
 * network outage is simulated by pointing BackendHost.PROPERTY at a local port nothing listens on
 * and later restoring backend.server.url(). Views are found by their text and then climbed to a
 * clickable or known ancestor, so tests do not depend on fixed positions.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.net.BackendHost;
import io.dcloud.H5A9C1555.code.shopping.activity.SearchListActivity;
import io.dcloud.H5A9C1555.code.shopping.confirmorder.ConfirmationOrderActivity;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A product opened from a goods list: its details, collecting it, and its SKU sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest {
    private static final String MOBILE = "13300007777";
    private TestBackend backend;
    private ShopDetailsActivity details;

    @Before
    public void openTheProductFromASearch() {
        backend = TestBackend.start();
        ShopScreens.signedInWithAFix(backend, MOBILE);
        // Searching by the product name makes the target product appear in the results list, where
        // it is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("keywords", "声悦 Air");
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        showsEventually(search, "声悦 Air 真无线蓝牙耳机");
        tap(search, "声悦 Air 真无线蓝牙耳机");
        details = next(ShopDetailsActivity.class);
        showsEventually(details, "声悦 Air 真无线蓝牙耳机");
        ShopScreens.pause();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theProductShowsItsPriceAndCollectingItAndPraisingACommentAreHeldByTheServer() {
        assertTrue(ShopScreens.texts(details).contains("299.00"));
        details.findViewById(R.id.ll_sc).performClick();
        // Collecting is confirmed on the server before the icon is checked.
        TestBackend.until(() -> backend.collected(MOBILE, "1007"));
        // The icon's source resource shows the collected state.
        assertEquals(R.drawable.shop_red_sc, shadowOf(((android.widget.ImageView) details.findViewById(R.id.is_select)).getDrawable()).getCreatedFromResId());

        // 达人评价: a comment without pictures shows its time and takes a praise
        tap(details, "达人评价");
        showsEventually(details, "黑色缺货，只好买了白色，也好看。");
        assertTrue(ShopScreens.texts(details).contains("2024-12-03 14:00"));
        // Climbs from the comment text to the row that holds the praise control, so the count,
        // heart and button all come from the same comment.
        View row = find(details.getWindow().getDecorView(), "黑色缺货，只好买了白色，也好看。");
        while (row.findViewById(R.id.ll_praise) == null) row = (View) row.getParent();
        android.widget.TextView count = row.findViewById(R.id.tx_praise);
        android.widget.CheckBox heart = row.findViewById(R.id.is_select);
        // The count before tapping, so the expected values below are relative to it.
        int before = Integer.parseInt(count.getText().toString());
        row.findViewById(R.id.ll_praise).performClick();
        // Waits on the server's praise record for comment 50015, which is the comment found above.
        TestBackend.until(() -> backend.praised(MOBILE, "50015"));
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertTrue(heart.isChecked());
        // a second tap takes the praise back, here and on the server
        row.findViewById(R.id.ll_praise).performClick();
        TestBackend.until(() -> !backend.praised(MOBILE, "50015"));
        assertEquals(String.valueOf(before), count.getText().toString());
        assertFalse(heart.isChecked());
    }

    @Test
    public void pullingTheCommentsDownReloadsThemAndPutsTheListBackInPlace() {
        tap(details, "达人评价");
        showsEventually(details, "黑色缺货，只好买了白色，也好看。");
        // The loop after this line climbs to the child directly under SwipeToLoadLayout, which is
        // the view the layout moves down during a refresh.
        View list = find(details.getWindow().getDecorView(), "黑色缺货，只好买了白色，也好看。");
        while (!(list.getParent() instanceof SwipeToLoadLayout)) list = (View) list.getParent();
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
        // While refreshing, the header pushes the list down, so its top is above zero.
        assertTrue(list.getTop() > 0); // the refresh header shows above the comments
        // Waits until the backend has no requests in flight, so the refresh has finished.
        backend.untilQuiet();
        assertTrue(ShopScreens.texts(details).contains("黑色缺货，只好买了白色，也好看。"));
        // After the refresh the list must return to the top of its layout.
        assertEquals(0, list.getTop());
    }

    @Test
    public void aFailedCommentRequestShowsNoEmptyNoticeOverTheCommentsLoadedSince() {
        // Nothing listens on port 1, so the comment request fails.
        System.setProperty(BackendHost.PROPERTY, "http://127.0.0.1:1"); // the network is down
        tap(details, "达人评价");
        showsEventually(details, "暂无评价");
        // Restored so that the pull-down below reaches the backend again.
        System.setProperty(BackendHost.PROPERTY, backend.server.url()); // back again: pulling down loads them
        // The loop after this line climbs from the empty notice to the page that holds the pull
        // layout.
        View tab = find(details.getWindow().getDecorView(), "暂无评价");
        while (tab.findViewById(R.id.swipeToLoadLayout) == null) tab = (View) tab.getParent();
        SwipeToLoadLayout pull = tab.findViewById(R.id.swipeToLoadLayout);
        pull.setRefreshing(true);
        showsEventually(details, "黑色缺货，只好买了白色，也好看。");
        assertFalse(ShopScreens.texts(details).contains("暂无评价"));

        System.setProperty(BackendHost.PROPERTY, "http://127.0.0.1:1"); // down again while pulling up
        // A load-more that fails must neither drop the loaded comments nor bring back the empty
        // notice.
        pull.setLoadingMore(true);
        TestBackend.until(() -> !pull.isLoadingMore());
        assertTrue(ShopScreens.texts(details).contains("黑色缺货，只好买了白色，也好看。"));
        assertFalse(ShopScreens.texts(details).contains("暂无评价"));
    }

    @Test
    public void aFailedCommentRequestAnsweredAfterTheProductIsClosedIsLeftAlone() {
        // A second product screen from the same intent can be destroyed without affecting the one
        // opened in the @Before method.
        ActivityController<ShopDetailsActivity> again = Robolectric.buildActivity(ShopDetailsActivity.class, details.getIntent()).setup();
        showsEventually(again.get(), "达人评价");
        System.setProperty(BackendHost.PROPERTY, "http://127.0.0.1:1"); // the network is down
        tap(again.get(), "达人评价");
        // Destroyed before the failed request returns. There is no assertion: the test passes if
        // the late failure is handled without throwing while untilQuiet waits.
        again.pause().stop().destroy(); // the user leaves before the failure comes back
        backend.untilQuiet();
    }

    @Test
    public void anSkuOutOfStockKeepsBuyingOffAndOneInStockBuys() {
        details.findViewById(R.id.exchange).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Taken before any tag is tapped, so both checks below read the same button.
        View tvExchange = sheet.findViewById(R.id.tv_exchage);
        TestBackend.until(() -> find(sheet.getWindow().getDecorView(), "曜石黑") != null);

        tapIn(sheet.getWindow().getDecorView(), "曜石黑");
        assertEquals("库存：0", ((TextView) sheet.findViewById(R.id.repertory)).getText().toString());
        // An out-of-stock SKU leaves the buy button with no click listener at all.
        assertFalse(tvExchange.hasOnClickListeners());

        tapIn(sheet.getWindow().getDecorView(), "月光白");
        assertEquals("库存：58", ((TextView) sheet.findViewById(R.id.repertory)).getText().toString());
        ShopScreens.pause();
        tvExchange.performClick();
        // The confirmation screen is read from its intent without being started, and availId
        // carries the chosen SKU.
        Intent order = TestBackend.nextStarted();
        assertEquals(ConfirmationOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10071", order.getStringExtra("availId"));
    }

    @Test
    public void aSpecNamedInsideAnotherBuysItsOwnSku() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("keywords", "洁面乳");
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        showsEventually(search, "花颜 氨基酸洁面乳 120g");
        tap(search, "花颜 氨基酸洁面乳 120g");
        ShopDetailsActivity cleanser = next(ShopDetailsActivity.class);
        showsEventually(cleanser, "花颜 氨基酸洁面乳 120g");
        ShopScreens.pause();
        cleanser.findViewById(R.id.exchange).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestBackend.until(() -> find(sheet.getWindow().getDecorView(), "120g") != null);

        // "120g" is a part of "120g 两支装", yet picking it shows and buys the single one
        tapIn(sheet.getWindow().getDecorView(), "120g");
        assertEquals("库存：240", ((TextView) sheet.findViewById(R.id.repertory)).getText().toString());
        assertEquals("¥ 59.00", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        ShopScreens.pause();
        sheet.findViewById(R.id.tv_exchage).performClick();
        Intent order = TestBackend.nextStarted();
        assertEquals(ConfirmationOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10151", order.getStringExtra("availId"));
    }

    /**
     * Finds the label by exact text, climbs to the nearest ancestor with a click listener,
     * stopping at the root when the parent is no longer a View, and clicks it.
     */
    private static void tapIn(View v, String text) {
        View tag = find(v, text);
        while (!tag.hasOnClickListeners() && tag.getParent() instanceof View) tag = (View) tag.getParent();
        tag.performClick();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; returns null
     * when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
