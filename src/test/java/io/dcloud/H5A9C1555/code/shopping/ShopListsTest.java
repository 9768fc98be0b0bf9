/*
 * Checks two goods lists: a keyword search started from the shop tab, and one category's list. The
 * category list is built straight from an intent with a cid extra, sorted by price with one click,
 * and then narrowed to a single brand through the brand popup. Order checks compare positions in
 * the screen's shown texts, and the popup is read from the latest popup window Robolectric
 * recorded for the application.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.rows;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.SearchListActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.SnackSpecialActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search by keyword, and one category's goods with price sort and brand filter. */
@RunWith(RobolectricTestRunner.class)
public class ShopListsTest {
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        ShopScreens.signedInWithAFix(backend, "13300006666");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void searchingFromTheShopTabListsTheMatchingGoods() {
        MainActivity main = ShopScreens.shopTab();
        ((EditText) main.findViewById(R.id.editSearch)).setText("坚果");
        // The keyword must be in the field before the search button is clicked.
        main.findViewById(R.id.search).performClick();

        SearchListActivity search = next(SearchListActivity.class);
        showsEventually(search, "蜂蜜黄油坚果 260g");
        assertTrue(texts(search).contains("每日坚果混合装 30袋"));
        // Exactly two goods match the keyword, so nothing else may be listed.
        assertEquals(2, rows(search));
    }

    @Test
    public void aCategorysGoodsSortByPriceAndFilterByBrand() {
        // as the category tree opens it for 坚果炒货
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnackSpecialActivity.class).putExtra("cid", "11");
        SnackSpecialActivity list = Robolectric.buildActivity(SnackSpecialActivity.class, intent).setup().get();
        showsEventually(list, "每日坚果混合装 30袋");
        assertOrder(list, "每日坚果混合装 30袋", "手剥巴旦木 500g", "蜂蜜黄油坚果 260g");

        list.findViewById(R.id.lin_price).performClick();
        // One click on the price header turns the listed order around. With the three goods here,
        // the first and last swap and the middle one stays put, and the test waits for that swap
        // before checking the full order.
        TestBackend.until(() -> before(list, "蜂蜜黄油坚果 260g", "每日坚果混合装 30袋"));
        assertOrder(list, "蜂蜜黄油坚果 260g", "手剥巴旦木 500g", "每日坚果混合装 30袋");

        list.findViewById(R.id.lin_brand).performClick();
        // Waits for both the popup and the brand's row, because the rows of the brand list exist
        // as children only once the popup's RecyclerView has laid them out.
        TestBackend.until(() -> popup() != null && brand(popup().getContentView(), "甜心工坊") != null);
        PopupWindow popup = popup();
        brand(popup.getContentView(), "甜心工坊").performClick();
        // The filter takes effect only after the choice is confirmed with img_sure, and the list
        // is then expected to shrink to that brand's one goods.
        popup.getContentView().findViewById(R.id.img_sure).performClick();
        TestBackend.until(() -> rows(list) == 1);
        showsEventually(list, "蜂蜜黄油坚果 260g");
    }

    /**
     * May return null before any popup has been shown, which the wait above checks for.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Checks the row count first, then each neighbouring pair: three names give two pair checks, A
     * before B and B before C.
     */
    private static void assertOrder(SnackSpecialActivity list, String... names) {
        assertEquals(names.length, rows(list));
        for (int i = 1; i < names.length; i++) assertTrue(names[i - 1] + " before " + names[i], before(list, names[i - 1], names[i]));
    }

    private static boolean before(SnackSpecialActivity list, String first, String second) {
        List<String> shown = texts(list);
        // The contains checks are needed because indexOf returns -1 for a missing name, which
        // would make a missing first name look earlier than any shown one.
        return shown.contains(first) && shown.contains(second) && shown.indexOf(first) < shown.indexOf(second);
    }

    /** The brand's cell in the brand popup (the row that takes the tap). */
    private static View brand(View popup, String name) {
        // Only rows the RecyclerView has laid out are its children, so a brand scrolled out of
        // view is not found and null is returned.
        android.support.v7.widget.RecyclerView brands = popup.findViewById(R.id.recycler);
        for (int i = 0; i < brands.getChildCount(); i++) {
            View row = brands.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_item_brand);
            // contentEquals compares against the label's CharSequence directly, whatever its
            // concrete type.
            if (label != null && name.contentEquals(label.getText())) return row;
        }
        return null;
    }
}
