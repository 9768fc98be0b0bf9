/*
 * Drives the after-sale screens against a fresh TestBackend. @Before saves a default address,
 * places and settles an order for goods 1002 with its first SKU, and keeps its number in orderNo.
 * The tests open AfterSaleReturnsActivity, switch the pager, and take the first row of the list on
 * screen. From there they go through ChooseAfterSafeTypeActivity to the ReturnRefundActivity form,
 * then check the after-sale status or evidence in the backend, or a toast. Album pictures are fed
 * by answering the ImageGridActivity start-for-result with ImageItems that point at PNGs in the
 * app's files folder.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.pause;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.rows;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsAWord;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.activity.ChooseAfterSafeTypeActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.RefundDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ReturnRefundActivity;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess.PaidActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.AfterSaleReturnsActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying for a return, following the request to its decision and details; the rows' buttons show their words. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    private static final String MOBILE = "13200001111";
    private static final String EARPHONES = "声悦 Air 真无线蓝牙耳机";
    private TestBackend backend;
    /**
     * The token is read once after sign-in and reused for every direct backend.post.
     */
    private String token;
    private String orderNo;

    @Before
    public void aPaidOrder() throws Exception {
        backend = TestBackend.start();
        ShopScreens.signedInWithAFix(backend, MOBILE);
        token = SPUtils.getInstance().getLoginToken();
        // An address is needed because order-new takes an address_id. Its id is read back from the
        // first entry of the user-address list.
        backend.post(token, "/api/m1/mall/save-user-address", "receive_name", "赵六", "receive_mobile", "13800001111",
                "receive_address", "中山路1号", "province", "440000", "city", "440300", "district", "440305",
                "pcd_name", "广东省_深圳市_南山区", "default", "1");
        String addressId = backend.post(token, "/api/m1/mall/user-address").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        orderNo = backend.post(token, "/api/m1/mall/order-new", "id", "1002", "attribute_id", firstSku("1002"), "number", "1",
                "address_id", addressId, "is_transform", "0").getAsJsonObject("data").get("order_no").getAsString();
        // Settling the order is what gives the after-sale list a paid order to offer.
        backend.post(token, "/api/m1/mall/order-settlement-new", "order_no", orderNo);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aReturnWithAReasonAndAPictureIsAcceptedAndShowsInProcess() throws Exception {
        AfterSaleReturnsActivity afterSale = Robolectric.buildActivity(AfterSaleReturnsActivity.class).setup().get();
        showsEventually(afterSale, "手剥巴旦木 500g");
        // assertTrue's message is shown only on failure. The check itself is only that the button
        // shows some word, and the message names the word expected.
        assertTrue("申请售后", showsAWord(row(afterSale).findViewById(R.id.rl_application)));
        ReturnRefundActivity form = returnForm(afterSale, "手剥巴旦木 500g");

        // add a picture: the album picker hands back one of the device's pictures
        fromTheAlbum(form, picture("evidence.png", 0xFFE53935));
        pause();
        form.findViewById(R.id.commit).performClick();
        TestBackend.until(form::isFinishing);
        // A fresh application reads status 1. The decided case in the next test reads 2.
        assertEquals(1, backend.afterSaleStatus(orderNo));

        AfterSaleReturnsActivity again = Robolectric.buildActivity(AfterSaleReturnsActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        showsEventually(again, "手剥巴旦木 500g");
    }

    @Test
    public void aDecidedRequestShowsInTheRecordsAndItsDetails() throws Exception {
        // The application is posted straight to the server, with empty evidence, which skips the
        // form.
        backend.post(token, "/api/m1/mall/apply-sale-after", "order_no", orderNo, "type", "2", "refund_reason", "质量问题", "refund_evidence", "");
        backend.advanceClock(600); // the server decides it
        AfterSaleReturnsActivity afterSale = Robolectric.buildActivity(AfterSaleReturnsActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) afterSale.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // row() returns null until a visible list has a row, so this waits for the page's data.
        TestBackend.until(() -> row(afterSale) != null);
        assertTrue("查看详情", showsAWord(row(afterSale).findViewById(R.id.rl_application)));
        row(afterSale).findViewById(R.id.rl_application).performClick();
        RefundDetailsActivity refund = next(RefundDetailsActivity.class);
        showsEventually(refund, "质量问题");
        // Once decided, the status reads 2, where a new application read 1.
        assertEquals(2, backend.afterSaleStatus(orderNo));
    }

    @Test
    public void aPictureTakenOutAgainIsNotSentAndAskingAgainFromTheOrderShowsWhyNot() throws Exception {
        AfterSaleReturnsActivity afterSale = Robolectric.buildActivity(AfterSaleReturnsActivity.class).setup().get();
        showsEventually(afterSale, "手剥巴旦木 500g");
        ReturnRefundActivity form = returnForm(afterSale, "手剥巴旦木 500g");

        // two pictures from the album, then the first one taken out again with its delete icon
        fromTheAlbum(form, picture("front.png", 0xFFE53935), picture("back.png", 0xFF1E88E5));
        RecyclerView pictures = form.findViewById(R.id.recyclerView);
        // The three children are the two pictures plus the add cell.
        TestBackend.until(() -> pictures.getChildCount() == 3);
        // Child 0's delete icon takes out the first picture, which leaves one picture and the add
        // cell.
        pictures.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        TestBackend.until(() -> pictures.getChildCount() == 2);
        pause();
        form.findViewById(R.id.commit).performClick();
        TestBackend.until(form::isFinishing);
        // Only the picture still on the form is sent as evidence.
        assertEquals(1, backend.afterSaleEvidence(orderNo).size());

        // the paid order's details still offer 申请售后: asking again leaves the form open with the server's reason
        PaidActivity paid = Robolectric.buildActivity(PaidActivity.class,
                new Intent().putExtra("order_id", orderNo).putExtra("position", 0)).setup().get();
        showsEventually(paid, "赵六");
        paid.findViewById(R.id.apply_refund).performClick();
        ChooseAfterSafeTypeActivity choose = next(ChooseAfterSafeTypeActivity.class);
        showsEventually(choose, "手剥巴旦木 500g");
        choose.findViewById(R.id.rl_refund_only).performClick();
        ReturnRefundActivity again = next(ReturnRefundActivity.class);
        pick(again, R.id.cargo_status, 0); // 未收到货
        pick(again, R.id.refund_reason, 1); // 质量问题
        pause();
        again.findViewById(R.id.commit).performClick();
        // The server refuses a second application for the same order. Its reason comes back as a
        // toast, and the form stays open.
        TestBackend.until(() -> "该订单已申请过售后".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void anOrderAppliedForDoesNotComeBackWithTheNextPage() throws Exception {
        // twelve paid orders to apply for, ten a page; the newest is of other goods
        backend.setGold(MOBILE, "100000");
        for (int i = 0; i < 10; i++) paidOrder("1002");
        String earphones = paidOrder("1007");
        AfterSaleReturnsActivity afterSale = Robolectric.buildActivity(AfterSaleReturnsActivity.class).setup().get();
        showsEventually(afterSale, EARPHONES);
        // The first load shows only ten of the twelve paid orders: the one from @Before, ten more
        // of 1002, and one of 1007. The newest is the 1007 order, and it sits in the first row.
        assertEquals(10, rows(afterSale));
        ReturnRefundActivity form = returnForm(afterSale, EARPHONES);
        pause();
        form.findViewById(R.id.commit).performClick();
        TestBackend.until(form::isFinishing);
        assertEquals(1, backend.afterSaleStatus(earphones));
        // The applied row drops out without a reload, taking the count from 10 to 9.
        TestBackend.until(() -> rows(afterSale) == 9);

        // pulling up brings the oldest order, the eleventh still to apply for, and not the earphones again
        SwipeToLoadLayout pull = afterSale.findViewById(R.id.swipeToLoadLayout);
        // setLoadingMore(true) starts the same load that pulling up would. The test waits until
        // loading has ended.
        pull.setLoadingMore(true);
        TestBackend.until(() -> !pull.isLoadingMore());
        assertEquals(10, rows(afterSale));
        RecyclerView list = afterSale.findViewById(R.id.swipe_target);
        // The test waits for layout, so child 0 reflects the loaded data before it is read.
        TestBackend.until(() -> !list.isLayoutRequested());
        // The first child is no longer the earphones row, so that order did not come back with the
        // new page.
        assertEquals("手剥巴旦木 500g", ((TextView) list.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
    }

    private String paidOrder(String goodsId) throws Exception {
        // This follows the same steps as @Before, reusing the first saved address. The order
        // number is returned so tests can ask about its status.
        String addressId = backend.post(token, "/api/m1/mall/user-address").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String no = backend.post(token, "/api/m1/mall/order-new", "id", goodsId, "attribute_id", firstSku(goodsId), "number", "1",
                "address_id", addressId, "is_transform", "0").getAsJsonObject("data").get("order_no").getAsString();
        backend.post(token, "/api/m1/mall/order-settlement-new", "order_no", no);
        return no;
    }

    /** The first row's 申请售后, then 退货退款: the form, with 质量问题 picked as the reason. */
    private static ReturnRefundActivity returnForm(AfterSaleReturnsActivity afterSale, String goods) throws Exception {
        // The first visible row is tapped whatever goods is. goods is only used to wait until the
        // chooser shows it.
        row(afterSale).findViewById(R.id.rl_application).performClick();
        ChooseAfterSafeTypeActivity choose = next(ChooseAfterSafeTypeActivity.class);
        showsEventually(choose, goods);
        choose.findViewById(R.id.rl_return_refund).performClick();
        ReturnRefundActivity form = next(ReturnRefundActivity.class);
        pick(form, R.id.refund_reason, 1); // 质量问题
        return form;
    }

    /** Taps a field of the form and takes the given line of the list it opens. */
    private static void pick(Activity form, int field, int line) {
        form.findViewById(field).performClick();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // The test waits until the list has more than line children, so that getChildAt(line)
        // exists. ok then confirms the choice.
        TestBackend.until(() -> lines.getChildCount() > line);
        lines.getChildAt(line).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /** Taps the add cell, chooses 从手机相册选择, and the album picker hands back these pictures. */
    private static void fromTheAlbum(Activity form, ImageItem... chosen) {
        // Storage and camera permissions are granted on the shadow application before the add cell
        // is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        RecyclerView pictures = form.findViewById(R.id.recyclerView);
        TestBackend.until(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.iv_img).performClick(); // the add cell
        // The test waits until the chooser dialog's content exists, then takes its first ListView.
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_bt) != null);
        android.widget.ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        TestBackend.until(() -> choices.getChildCount() > 1);
        choices.performItemClick(choices.getChildAt(1), 1, 1); // 从手机相册选择
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        // Intents started before the album picker are skipped one by one until the
        // ImageGridActivity intent is reached.
        while (!com.lzy.imagepicker.ui.ImageGridActivity.class.getName().equals(album.getComponent().getClassName())) {
            album = shadowOf(form).getNextStartedActivityForResult().intent; // the screens opened before it come first
        }
        // The chosen items go back as an ArrayList under the picker's result extra, with its
        // result code, as ImageGridActivity would return them.
        Intent picked = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(java.util.List.of(chosen)));
        shadowOf(form).receiveResult(album, ImagePicker.RESULT_CODE_ITEMS, picked);
    }

    private String firstSku(String goodsId) throws Exception {
        // The first entry of availSku is used as the order's attribute_id.
        return backend.post(token, "/api/m1/mall/goods-info", "id", goodsId).getAsJsonObject("data")
                .getAsJsonArray("availSku").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static ImageItem picture(String name, int colour) throws Exception {
        // The file is written to the app's files folder, and only its path and name are set on the
        // ImageItem.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        return item;
    }

    /** The first row of the list on the page that is on screen (the pager keeps the others laid out beside it). */
    private static View row(Activity screen) {
        for (RecyclerView list : lists(screen.getWindow().getDecorView(), new ArrayList<>())) {
            // getGlobalVisibleRect is true only for the list on screen, so the pager's pages laid
            // out off screen are skipped. null comes back if no visible list has rows.
            if (list.getChildCount() > 0 && list.getGlobalVisibleRect(new android.graphics.Rect())) return list.getChildAt(0);
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first from v itself, and the first view of the type wins.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> out) {
        // Every RecyclerView in the tree is added to out in pre-order, and the same list is
        // returned.
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
