/*
 * Checks the Mine area's shop lists against a fresh TestBackend per test. Each test signs in and
 * keeps the login token for the direct backend.post calls that set up collections, viewed goods
 * and a paid order. Screens are opened with Robolectric or through MainActivity and
 * ShopScreens.next, then read through texts and row counts. Two helpers find a TextView by its
 * exact text and climb to the nearest ancestor that holds a given id, so a button can be pressed
 * in the row of a known product.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.pause;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.BrowseRecordActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.BrowseRecordEditorActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.FindSimilarityActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyCollectionActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyGoldCoinActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.RegularPurchaseListActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ShopLocationActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The shop lists of the Mine area: collections, footprints, bought before, gold, a local site. */
@RunWith(RobolectricTestRunner.class)
public class MyShopListsTest {
    private static final String MOBILE = "13200002222";
    private TestBackend backend;
    private String token;

    @Before
    public void start() {
        backend = TestBackend.start();
        ShopScreens.signedInWithAFix(backend, MOBILE);
        token = SPUtils.getInstance().getLoginToken();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aCollectedProductIsListed() throws Exception {
        // One collect call adds the product. The next test shows that a second call on the same id
        // takes it out again.
        backend.post(token, "/api/m1/mall/collect", "id", "1007");
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        showsEventually(collection, "声悦 Air 真无线蓝牙耳机");
        assertFalse(texts(collection).contains("每日坚果混合装 30袋"));
    }

    @Test
    public void aProductUnCollectedElsewhereLeavesTheListOnRefresh() throws Exception {
        backend.post(token, "/api/m1/mall/collect", "id", "1007");
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        showsEventually(collection, "声悦 Air 真无线蓝牙耳机");
        // un-collected on the goods' page, then the list is pulled down
        backend.post(token, "/api/m1/mall/collect", "id", "1007");
        SwipeToLoadLayout pull = collection.findViewById(R.id.swipeToLoadLayout);
        pull.setRefreshing(true);
        showsEventually(collection, "您还没有收藏任何商品");
        // The empty view alone is not enough: no rows may remain beneath it.
        assertEquals("rows under the empty view", 0, ShopScreens.rows(collection));
    }

    @Test
    public void openedProductsAreListedByDateFindSimilarAndDeletingThem() throws Exception {
        // Opening two products' info through the server is what fills the footprints list.
        backend.post(token, "/api/m1/mall/goods-info", "id", "1001");
        backend.post(token, "/api/m1/mall/goods-info", "id", "1007");
        // the Mine tab's 浏览足迹 entry starts the screen with no extras
        SPUtils.getInstance().setHome("1");
        SPUtils.getInstance().setMine("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        showsEventually(main, "浏览足迹");
        pause();
        ShopScreens.tap(main, "浏览足迹");
        BrowseRecordActivity footprints = next(BrowseRecordActivity.class);
        showsEventually(footprints, "每日坚果混合装 30袋");
        assertTrue(texts(footprints).contains("声悦 Air 真无线蓝牙耳机"));
        // Today's date is formatted in Asia/Shanghai, and the list is expected to show it among
        // its texts.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertTrue(texts(footprints).toString(), texts(footprints).toString().contains(day.format(new Date())));

        // find similar: the same category's goods
        View nuts = ancestorWith(find(footprints.getWindow().getDecorView(), "每日坚果混合装 30袋"), R.id.find_similarity);
        nuts.findViewById(R.id.find_similarity).performClick();
        FindSimilarityActivity similar = next(FindSimilarityActivity.class);
        showsEventually(similar, "蜂蜜黄油坚果 260g");

        // manage: select all and delete
        pause();
        footprints.findViewById(R.id.all_order).performClick();
        BrowseRecordEditorActivity editor = next(BrowseRecordEditorActivity.class);
        showsEventually(editor, "声悦 Air 真无线蓝牙耳机");
        editor.findViewById(R.id.cb_select_all).performClick();
        pause();
        editor.findViewById(R.id.tv_delete).performClick();
        TestBackend.until(() -> ShopScreens.rows(editor) == 0);
        // After deleting, the editor sets result code 2.
        assertEquals(2, shadowOf(editor).getResultCode());
        // the editor's result reloads the footprints: the server's empty reply empties the list
        Intent toEditor = shadowOf(footprints).getNextStartedActivityForResult().intent;
        // The editor's result is handed to the footprints screen by hand, which makes it reload.
        shadowOf(footprints).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestBackend.until(() -> footprints.findViewById(R.id.rl_no_comment).isShown());
        assertFalse(texts(footprints).toString(), texts(footprints).contains("每日坚果混合装 30袋"));
        // Once the rows are gone, the date no longer shows either.
        assertFalse(texts(footprints).contains(day.format(new Date())));
    }

    @Test
    public void aPaidOrdersGoodsAreListedAsBoughtBefore() throws Exception {
        backend.post(token, "/api/m1/mall/save-user-address", "receive_name", "钱七", "receive_mobile", "13800002222",
                "receive_address", "解放路2号", "province", "610000", "city", "610100", "district", "610102",
                "pcd_name", "陕西省_西安市_新城区", "default", "1");
        String addressId = backend.post(token, "/api/m1/mall/user-address").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // attribute_id is given directly here rather than looked up from goods-info.
        String orderNo = backend.post(token, "/api/m1/mall/order-new", "id", "1007", "attribute_id", "10071", "number", "1",
                "address_id", addressId, "is_transform", "0").getAsJsonObject("data").get("order_no").getAsString();
        backend.post(token, "/api/m1/mall/order-settlement-new", "order_no", orderNo);

        RegularPurchaseListActivity bought = Robolectric.buildActivity(RegularPurchaseListActivity.class).setup().get();
        showsEventually(bought, "声悦 Air 真无线蓝牙耳机");
    }

    @Test
    public void theGoldScreenShowsTheBalanceAndGoods() {
        // the shop header's 金币 opens it
        MainActivity main = ShopScreens.shopTab();
        main.findViewById(R.id.gold_coin).performClick();
        MyGoldCoinActivity gold = next(MyGoldCoinActivity.class);
        // The balance is expected as "500.00", and goods rows must follow it.
        showsEventually(gold, "500.00");
        TestBackend.until(() -> ShopScreens.rows(gold) > 0);
    }

    @Test
    public void aLocalSiteShowsItsGoods() {
        Intent intent = new Intent().putExtra("mCityCode", "610100");
        ShopLocationActivity site = Robolectric.buildActivity(ShopLocationActivity.class, intent).setup().get();
        // The local site must reach exactly five rows.
        TestBackend.until(() -> ShopScreens.rows(site) == 5);
    }

    @Test
    public void aLocalSiteLeftBeforeItsReplyArrivesDoesNotCrash() {
        Intent intent = new Intent().putExtra("mCityCode", "610100");
        ActivityController<ShopLocationActivity> site = Robolectric.buildActivity(ShopLocationActivity.class, intent);
        // the user backs out at once: the screen is gone before the main looper runs the site's reply
        site.create().start().postCreate(null).resume();
        site.get().findViewById(R.id.left).performClick();
        // The screen is destroyed before the reply reaches the main looper. backend.untilQuiet
        // comes next, and the test passes if nothing throws.
        site.pause().stop().destroy();
        backend.untilQuiet();
        // opened again, the site shows its goods
        ShopLocationActivity again = Robolectric.buildActivity(ShopLocationActivity.class, intent).setup().get();
        TestBackend.until(() -> ShopScreens.rows(again) == 5);
    }

    private static View find(View v, String text) {
        // The whole text must match. The first TextView found depth-first is returned, or null if
        // none matches.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View ancestorWith(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v;
    }
}
