/*
 * Drives the shop tab and the screens its entries open against a TestBackend that each test starts
 * fresh and stops afterwards, with a signed-in user and a location fix set up before any screen is
 * built. Most tests open the shop tab through ShopScreens, click an entry, and pick up the started
 * screen with next, which checks its class. They then wait with showsEventually until the expected
 * goods or categories appear. Two tests drive activity lifecycles by hand, to cover a reply or a
 * location fix that arrives while a screen is stopped or already destroyed.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.tap;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeListActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.FlashSaleActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ProductListActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.SnackSpecialActivity;
import io.dcloud.H5A9C1555.code.shopping.brandhall.BrandHallActivity;
import io.dcloud.H5A9C1555.code.shopping.shopview.sort.ShopSortActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shop tab and the screens its entries open: category tree, flash sale, ranking, brand hall. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    /**
     * A new backend for each test, so no data or session carries over from one test to the next.
     */
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        ShopScreens.signedInWithAFix(backend, "13300005555");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theShopTabShowsCategoriesTagsAndTheFirstTagsGoods() {
        MainActivity main = ShopScreens.shopTab();
        showsEventually(main, "每日坚果混合装 30袋");
        List<String> shown = texts(main);
        // Category names and tag names are checked in one list, since texts gathers every shown
        // TextView of the whole screen.
        assertTrue(shown.containsAll(List.of("零食", "数码", "家居", "美妆", "热销", "新品", "特价")));
        assertFalse("a goods of another tag", shown.contains("全麦苏打饼干 1kg"));
    }

    @Test
    public void theCategoryTreeListsSubCategoriesAndOpensOne() {
        MainActivity main = ShopScreens.shopTab();
        main.findViewById(R.id.iv_category).performClick();
        // next reads the intent the main screen just started and asserts that it targets the
        // category tree. It then builds that screen from the same intent, so whatever extras it
        // carries reach the new screen.
        ShopSortActivity sort = next(ShopSortActivity.class);
        showsEventually(sort, "坚果炒货");
        assertTrue(texts(sort).contains("饼干糕点"));

        tap(sort, "坚果炒货");
        SnackSpecialActivity special = next(SnackSpecialActivity.class);
        showsEventually(special, "蜂蜜黄油坚果 260g");

        // 全部 on a category's page opens the tree on that category
        tap(main, "数码");
        showsEventually(main, "耳机音箱");
        tap(main, "全部");
        ShopSortActivity digital = next(ShopSortActivity.class);
        showsEventually(digital, "耳机音箱");
        // 收纳整理 staying absent shows that the tree opened on 数码's sub-categories rather than on the
        // first category's.
        assertFalse(texts(digital).contains("收纳整理"));
    }

    @Test
    public void theCategoryTreeLeftBeforeItsCategoriesArriveShowsThemOnReturn() {
        MainActivity main = ShopScreens.shopTab();
        main.findViewById(R.id.iv_category).performClick();
        // Built by hand from the started intent instead of through next, whose setup would run the
        // whole lifecycle at once and leave no room to stop the screen before the reply arrives.
        ActivityController<ShopSortActivity> sort = Robolectric.buildActivity(ShopSortActivity.class, TestBackend.nextStarted());
        // the user leaves at once (home key): the screen stops with its state saved before the
        // main looper runs the category reply
        sort.create().start().postCreate(null).resume().pause().saveInstanceState(new Bundle()).stop();
        // Waits for the backend to go quiet while the screen is stopped, so the category reply has
        // come in by the time the screen is restarted.
        backend.untilQuiet();
        // back on the screen, the first category's sub-categories show
        sort.restart().resume().visible();
        showsEventually(sort.get(), "坚果炒货");
    }

    @Test
    public void aFixArrivingAfterTheMainScreenIsGoneIsIgnored() {
        // no fix yet: the shop tab waits for the next location update
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Clears the fix that the sign-in in @Before simulated, so the shop tab finds no last
        // known location.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_shop).performClick();
        // Runs the queued main-thread work so the shop tab's location request is in place before
        // the screen goes away.
        shadowOf(Looper.getMainLooper()).idle();
        // the user leaves the app, then the fix arrives
        main.pause().stop().destroy();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to any listeners still registered with the location
        // manager. The test has no assertion and passes as long as this delivery and the idle that
        // follows throw nothing.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFlashSaleListsTheFlashSaleGoods() {
        MainActivity main = ShopScreens.shopTab();
        main.findViewById(R.id.ll_vip).performClick();
        FlashSaleActivity sale = next(FlashSaleActivity.class);
        showsEventually(sale, "声悦 Air 真无线蓝牙耳机");
        // rows counts the list adapter's items rather than the laid-out children, so goods below
        // the visible part of the list are counted too.
        assertEquals("the six flash-sale goods", 6, ShopScreens.rows(sale));
    }

    @Test
    public void theRankingPutsTheMostBoughtFirst() {
        MainActivity main = ShopScreens.shopTab();
        main.findViewById(R.id.ll_exchange).performClick();
        ExchangeListActivity ranking = next(ExchangeListActivity.class);
        showsEventually(ranking, "声悦 Air 真无线蓝牙耳机");
        List<String> shown = texts(ranking);
        // Both names come from one depth-first walk of the view tree, so a smaller index means the
        // row sits higher in the list.
        assertTrue(shown.indexOf("声悦 Air 真无线蓝牙耳机") < shown.indexOf("每日坚果混合装 30袋"));
    }

    @Test
    public void theBrandHallOpensABrandsGoods() {
        MainActivity main = ShopScreens.shopTab();
        main.findViewById(R.id.ll_brandHall).performClick();
        BrandHallActivity hall = next(BrandHallActivity.class);
        showsEventually(hall, "木语");
        tap(hall, "木语");
        ProductListActivity goods = next(ProductListActivity.class);
        // The tapped brand's id reaches the goods list as the string extra bid.
        assertEquals("4", goods.getIntent().getStringExtra("bid"));
        showsEventually(goods, "木语 桌面收纳盒三件套");
        assertFalse(texts(goods).contains("每日坚果混合装 30袋"));
    }
}
