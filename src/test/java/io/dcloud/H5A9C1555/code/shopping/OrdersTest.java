/*
 * Drives the shop's order flow end to end under Robolectric against a local TestBackend. Each test
 * signs in one fixed user who has one saved address. It then creates orders either through the
 * backend's API or through the product and confirmation screens, and taps through the order list,
 * detail, logistics, evaluation and payment screens. Checks cover both what the views show and
 * what the server reports afterwards. Helpers come in two groups: API shortcuts (order, pay,
 * status) that post with the saved login token, and view-tree walkers (row, rowButton, lists,
 * find, tab, orderNos) that locate rows and buttons by type or text rather than by fixed position.
 * Asynchronous work is awaited by polling with TestBackend.until before any assertion reads its
 * outcome.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.next;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.pause;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsAWord;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.publish.release.PublishTab;
import io.dcloud.H5A9C1555.code.publish.release.see.BroadSeeFragmentTest;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeFailureActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeSuccessfulActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.PublicationEvaluationActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.SuccessfulTradeActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ViewLogisticsActivity;
import io.dcloud.H5A9C1555.code.shopping.adapter.ToReceivedOrderAdapter;
import io.dcloud.H5A9C1555.code.shopping.confirmorder.ConfirmationOrderActivity;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.shopping.order.MyOrderActivity;
import io.dcloud.H5A9C1555.code.shopping.order.fragment.paywait.PayWaitFragment;
import io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped.ToShippedFragment;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received.GoodsReceivedDetialsActivity;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess.PaidActivity;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a product and moving its order on, step by step; the order list's row buttons show their words. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Account every test here signs in as; backend.gold and backend.setGold look up the balance by
     * this number.
     */
    private static final String MOBILE = "13300009999";
    /**
     * Product title the list and result screens render; showsEventually waits for it as the sign
     * that a screen's data has loaded.
     */
    private static final String EARPHONES = "声悦 Air 真无线蓝牙耳机";
    private TestBackend backend;
    /**
     * Login token of the signed-in user, passed to each direct backend.post so API calls act as
     * the same user the screens show.
     */
    private String token;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start();
        // Sign-in must follow the backend start, because it talks to that server.
        ShopScreens.signedInWithAFix(backend, MOBILE);
        // Read only after sign-in, so it holds the token sign-in saved.
        token = SPUtils.getInstance().getLoginToken();
        // order() always takes the first saved address, so this one address is what every order
        // ships to, and its receiver name 王五 is what detail screens are awaited on.
        backend.post(token, "/api/m1/mall/save-user-address", "receive_name", "王五", "receive_mobile", "13800005678",
                "receive_address", "科技园1号", "province", "440000", "city", "440300", "district", "440305",
                "pcd_name", "广东省_深圳市_南山区", "default", "1");
    }

    @After
    public void stop() {
        // Stopped after each test so the next one starts on a fresh backend.
        backend.stop();
    }

    @Test
    public void anOrderPaidFromASufficientBalanceReachesTheSuccessScreen() {
        ConfirmationOrderActivity confirm = confirmTheEarphones();
        confirm.findViewById(R.id.exchange).performClick();
        tapInDialog(R.id.pay);
        // The success dialog appears only after the payment request returns, so the test polls for
        // its OK button before tapping it.
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok).performClick();

        ExchangeSuccessfulActivity success = next(ExchangeSuccessfulActivity.class);
        // The server balance is checked rather than the screen, since the screen may not show the
        // balance at all.
        assertEquals("201.00", backend.gold(MOBILE));
        // the result screen recommends goods
        showsEventually(success, EARPHONES);
        // and 查看订单 opens the order list on 待发货
        pause();
        success.findViewById(R.id.rl_order).performClick();
        // ViewPager positions are zero-based, so item 1 is the second tab, the one the comment
        // above calls 待发货.
        assertEquals(1, ((ViewPager) next(MyOrderActivity.class).findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aShortBalanceTurnsToWeChatPayAndCancelledEndsOnTheFailureScreen() {
        // A balance below the price makes the checkout offer WeChat pay in place of paying from
        // the balance.
        backend.setGold(MOBILE, "100.00");
        ConfirmationOrderActivity confirm = confirmTheEarphones();
        confirm.findViewById(R.id.exchange).performClick();
        tapInDialog(R.id.pay);
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint) != null);
        Dialog weChat = ShadowDialog.getLatestDialog();
        assertEquals("微信支付", ((TextView) weChat.findViewById(R.id.tv_commint)).getText().toString());
        weChat.findViewById(R.id.tv_commint).performClick();
        // No WeChat client exists under Robolectric, so tapping it only raises this toast; the
        // test waits for the toast before cancelling.
        TestBackend.until(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        weChat.findViewById(R.id.tv_cancel).performClick();
        next(ExchangeFailureActivity.class);
        // An unchanged balance shows the cancelled payment charged nothing.
        assertEquals("100.00", backend.gold(MOBILE));
    }

    @Test
    public void aPendingOrderIsPaidFromTheMyOrdersList() throws Exception {
        // Created through the API and left unpaid, so it lists on tab 1 (to pay).
        String orderNo = order();
        MyOrderActivity orders = myOrders(1);
        showsEventually(orders, EARPHONES);
        // The first argument of assertTrue is only the failure message naming the expected
        // caption; the check itself is showsAWord on that button.
        assertTrue("取消订单", showsAWord(rowButton(orders, R.id.left_button)));
        assertTrue("去付款", showsAWord(rowButton(orders, R.id.right_button)));
        rowButton(orders, R.id.right_button).performClick();
        tapInDialog(R.id.pay);
        // Payment returns asynchronously, so the test waits on the server balance before reading
        // the order status.
        TestBackend.until(() -> "201.00".equals(backend.gold(MOBILE)));
        assertEquals("1", status(orderNo));
    }

    @Test
    public void aPaidOrderShowsUnderToShipAndItsDetails() throws Exception {
        String orderNo = order();
        pay(orderNo);
        // 我的 → 待发货 opens the order list on that tab
        SPUtils.getInstance().setHome("1");
        SPUtils.getInstance().setMine("1");
        // setup() runs create, start and resume, so the tabs and the Mine page are laid out before
        // the clicks below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        pause();
        main.findViewById(R.id.to_shipped).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        showsEventually(orders, EARPHONES);
        assertTrue("查看物流", showsAWord(rowButton(orders, R.id.left_button)));
        assertTrue("提醒发货", showsAWord(rowButton(orders, R.id.right_button)));
        // row() gives the first row of the visible list, which here is the only order.
        row(orders).performClick();
        PaidActivity paid = next(PaidActivity.class);
        showsEventually(paid, "王五");
        assertTrue(texts(paid).contains(EARPHONES));
        // its customer-service button opens the customer-service page
        paid.findViewById(R.id.contact_customer_service).performClick();
        next(io.dcloud.H5A9C1555.code.mine.customer.CustomerServiceActivity.class);
    }

    @Test
    public void aShippedOrderShowsItsCarrierAndConfirmingReceiptMovesItOn() throws Exception {
        String orderNo = order();
        pay(orderNo);
        // Moving the server clock on by 600 makes it ship the paid order, so the order lists on
        // tab 3 (to receive).
        backend.advanceClock(600); // the server ships it
        MyOrderActivity orders = myOrders(3);
        showsEventually(orders, EARPHONES);
        assertTrue("查看物流", showsAWord(rowButton(orders, R.id.left_button)));
        assertTrue("确认收货", showsAWord(rowButton(orders, R.id.right_button)));
        rowButton(orders, R.id.left_button).performClick();
        ViewLogisticsActivity logistics = next(ViewLogisticsActivity.class);
        showsEventually(logistics, "顺丰速运");

        pause();
        rowButton(orders, R.id.right_button).performClick();
        SuccessfulTradeActivity done = next(SuccessfulTradeActivity.class);
        // Confirming receipt from the row hands the order number to the result screen as the
        // "order_id" extra.
        assertEquals(orderNo, done.getIntent().getStringExtra("order_id"));
        assertEquals("3", status(orderNo));
    }

    @Test
    public void aReceiptConfirmedOnTheOrdersDetailTakesItOffTheToReceiveList() throws Exception {
        String orderNo = order();
        pay(orderNo);
        backend.advanceClock(600);
        MyOrderActivity orders = myOrders(3);
        showsEventually(orders, EARPHONES);
        // The detail screen is reached by tapping the row itself rather than one of its buttons.
        row(orders).performClick();
        GoodsReceivedDetialsActivity detail = next(GoodsReceivedDetialsActivity.class);
        showsEventually(detail, "王五");
        pause();
        // On this detail screen the pay id is the confirm-receipt button, as the status check
        // below shows.
        detail.findViewById(R.id.pay).performClick();
        TestBackend.until(detail::isFinishing);
        assertEquals("3", status(orderNo));
        // The to-receive list is found by its adapter type and must empty out once the detail
        // screen finishes.
        TestBackend.until(() -> toReceive(orders).getAdapter().getItemCount() == 0);
    }

    @Test
    public void aReceivedOrderIsEvaluatedAndTheCommentShowsOnTheProduct() throws Exception {
        String orderNo = order();
        pay(orderNo);
        backend.advanceClock(600);
        // Operation type 2 is posted straight to the server so the order reaches the evaluation
        // tab opened next.
        backend.post(token, "/api/m1/mall/order-operation", "order_no", orderNo, "type", "2");
        MyOrderActivity orders = myOrders(4);
        showsEventually(orders, EARPHONES);
        assertTrue("查看物流", showsAWord(rowButton(orders, R.id.left_button)));
        assertTrue("评价", showsAWord(rowButton(orders, R.id.right_button)));
        rowButton(orders, R.id.right_button).performClick();
        PublicationEvaluationActivity evaluate = next(PublicationEvaluationActivity.class);
        ((EditText) evaluate.findViewById(R.id.content)).setText("音质很好，续航也不错");
        evaluate.findViewById(R.id.pull).performClick();
        TestBackend.until(evaluate::isFinishing);

        // The first entry of the product's first comment page is taken as the newest comment.
        JsonObject comments = backend.post(token, "/api/m1/mall/goods-comment", "id", "1007", "page", "1");
        JsonObject newest = comments.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("音质很好，续航也不错", newest.get("content").getAsString());
        assertEquals("5", newest.get("similar_score").getAsString());
        // Once evaluated, the order must drop out of page 1 of the status-3 list.
        assertFalse(backend.post(token, "/api/m1/mall/order-list", "page", "1", "status", "3").getAsJsonArray("data").toString().contains(orderNo));
    }

    @Test
    public void pullingUpPastTenOrdersToShipKeepsThemShown() throws Exception {
        // Raised so that ten payments in a row all succeed from the balance.
        backend.setGold(MOBILE, "5000.00");
        for (int i = 0; i < 10; i++) pay(order());
        View toShip = tab(myOrders(2), ToShippedFragment.class);
        RecyclerView list = toShip.findViewById(R.id.swipe_target);
        // Pages hold ten orders, so the first load fills exactly one page.
        TestBackend.until(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 10);
        pullUp(toShip); // page 2 is empty
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // An empty next page must neither show the empty notice nor clear the rows already loaded.
        assertEquals(View.GONE, toShip.findViewById(R.id.rl_no_comment).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).isShown());
    }

    @Test
    public void anOrderPaidFromALongToPayListDoesNotComeBackWithTheNextPage() throws Exception {
        List<String> made = new ArrayList<>();
        // Twenty unpaid orders make two full pages of ten.
        for (int i = 0; i < 20; i++) made.add(order());
        // The last order created is the one the list shows on top.
        String newest = made.get(19);
        MyOrderActivity orders = myOrders(1);
        View toPay = tab(orders, PayWaitFragment.class);
        RecyclerView list = toPay.findViewById(R.id.swipe_target);
        TestBackend.until(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 10);
        pullUp(toPay);
        TestBackend.until(() -> list.getAdapter().getItemCount() == 20);

        // the newest order, on top, is paid from its row, and the user comes back from the success screen
        list.getChildAt(0).findViewById(R.id.right_button).performClick();
        tapInDialog(R.id.pay);
        // nextStarted only reads the intent, so the success screen is never built and the list
        // stays live, as if the user had come back.
        assertEquals(ExchangeSuccessfulActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertEquals("1", status(newest));
        // The paid order is dropped from the local list: 20 rows become 19.
        TestBackend.until(() -> list.getAdapter().getItemCount() == 19);

        // With one order gone, a third page request would shift by one; the paid order must not
        // reappear and none of the others may be lost.
        pullUp(toPay); // page 3 is empty
        made.remove(newest);
        // orderNos learns each row's order by clicking it, so every row is bound and really opens
        // its own order.
        List<String> shown = orderNos(list);
        assertEquals(19, shown.size());
        // Sets ignore order and duplicates, which is why the size check above is needed to catch a
        // row shown twice.
        assertEquals(new HashSet<>(made), new HashSet<>(shown));
    }

    @Test
    public void aCommentRefusedBeforeReceiptIsSentAgainWithItsOnePicture() throws Exception {
        String orderNo = order();
        pay(orderNo);
        backend.advanceClock(600); // shipped, not yet received
        // Called before the picker opens; the grid click below expects an item at position 0.
        BroadSeeFragmentTest.redPicture();
        // The goods image is passed the same way the order list passes it when it opens the
        // evaluation screen.
        String image = backend.post(token, "/api/m1/mall/order-info", "order_no", orderNo).getAsJsonObject("data")
                .getAsJsonObject("order").get("gimage").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicationEvaluationActivity.class)
                .putExtra("order_id", orderNo).putExtra("imageUrl", image);
        PublicationEvaluationActivity evaluate = Robolectric.buildActivity(PublicationEvaluationActivity.class, intent).setup().get();
        RecyclerView pictures = evaluate.findViewById(R.id.recyclerView);
        // Before any picture is chosen the list already holds one cell, which opens the picker.
        TestBackend.until(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.grid_image_fiv).performClick();
        // The picker intent is captured and the picker built from it by hand; its result is then
        // fed back with receiveResult, so the result round trip is completed by the test itself.
        Intent toPicker = TestBackend.nextStarted();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        GridView grid = PublishTab.gridView(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The caption counts the chosen pictures against a limit of three.
        ShopScreens.tap(picker, "完成(1/3)");
        shadowOf(evaluate).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // One chosen picture plus the cell that was there before gives two items.
        TestBackend.until(() -> pictures.getAdapter().getItemCount() == 2);
        ((EditText) evaluate.findViewById(R.id.content)).setText("音质很好，续航也不错");
        evaluate.findViewById(R.id.pull).performClick();
        // the picture goes up, then the comment: the server refuses it (确认收货后才能评价) and the screen stays
        TestBackend.until(() -> ShadowDialog.getLatestDialog() instanceof LoadDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(evaluate.isFinishing());

        // Marks the order received on the server, so the retry below is accepted.
        backend.post(token, "/api/m1/mall/order-operation", "order_no", orderNo, "type", "2");
        pause();
        evaluate.findViewById(R.id.pull).performClick();
        TestBackend.until(evaluate::isFinishing);
        JsonObject comments = backend.post(token, "/api/m1/mall/goods-comment", "id", "1007", "page", "1");
        JsonObject newest = comments.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("音质很好，续航也不错", newest.get("content").getAsString());
        // One image, not two, shows the retry sent the already chosen picture only once.
        assertEquals(1, newest.getAsJsonArray("images").size());
    }

    @Test
    public void theTotalOfAChosenSkuWithoutPostageIsItsPriceTimesTheNumber() throws Exception {
        JsonObject goods = backend.post(token, "/api/m1/mall/goods-info", "id", "1001");
        CommodityBean.DataBean bean = GsonUtils.gsonFrom(goods.toString(), CommodityBean.class).getData();
        // With no postage the total reduces to price times number.
        bean.setPost_fee(null); // a goods without postage (the stub always gives one)
        // the extras as the product screen's buy sheet passes them: 2 of 规格:1.5kg 60袋 at 189.00
        Bundle extras = new Bundle();
        extras.putSerializable("bean", bean);
        // SKU id that chooses the 1.5kg 60袋 spec named in the comment above.
        extras.putString("availId", "10012");
        extras.putInt("number", 2);
        extras.putInt("from", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOrderActivity.class).putExtras(extras);
        ConfirmationOrderActivity confirm = Robolectric.buildActivity(ConfirmationOrderActivity.class, intent).setup().get();
        showsEventually(confirm, "王五");
        assertEquals("189.00", ((TextView) confirm.findViewById(R.id.gold_coin)).getText().toString());
        // 189.00 times 2 gives 378; the total field shows it as "378.0" while the unit price field
        // shows "189.00", so the two are formatted differently.
        assertEquals("378.0", ((TextView) confirm.findViewById(R.id.all_gold_coin)).getText().toString());
    }

    /** The product screen's buy button, with an in-stock SKU, opens the order confirmation. */
    private ConfirmationOrderActivity confirmTheEarphones() {
        // Opens the product screen directly by id instead of going through a goods list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("id", "1007");
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        showsEventually(details, EARPHONES);
        pause();
        details.findViewById(R.id.exchange).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The SKU sheet fills its tags only after a request returns, so the test polls for the
        // label before tapping it.
        TestBackend.until(() -> find(sheet.getWindow().getDecorView(), "月光白") != null);
        // The label is a bare TextView; the loop after it climbs to the nearest ancestor with a
        // click listener, which is the tag that selects the SKU.
        View tag = find(sheet.getWindow().getDecorView(), "月光白");
        while (!tag.hasOnClickListeners()) tag = (View) tag.getParent();
        tag.performClick();
        pause();
        // Buying only starts once a SKU is chosen; the confirmation screen is then awaited until
        // the saved address shows.
        sheet.findViewById(R.id.tv_exchage).performClick();
        ConfirmationOrderActivity confirm = next(ConfirmationOrderActivity.class);
        showsEventually(confirm, "王五");
        return confirm;
    }

    /**
     * Posts a new order for one unit of product 1007 with attribute 10071, the SKU id that
     * ShopDetailsTest sees the 月光白 tag buy, shipped to the first saved address; returns the order
     * number from the reply.
     */
    private String order() throws Exception {
        JsonObject reply = backend.post(token, "/api/m1/mall/user-address");
        String addressId = reply.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        reply = backend.post(token, "/api/m1/mall/order-new", "id", "1007", "attribute_id", "10071", "number", "1",
                "address_id", addressId, "is_transform", "0");
        return reply.getAsJsonObject("data").get("order_no").getAsString();
    }

    /**
     * Settles the order with no payment field, so the server pays it from the balance; the
     * ten-order test raises the balance first for that reason.
     */
    private void pay(String orderNo) throws Exception {
        backend.post(token, "/api/m1/mall/order-settlement-new", "order_no", orderNo);
    }

    /**
     * Takes the status from the order-info reply when its order object has one; otherwise it falls
     * back to searching the status lists.
     */
    private String status(String orderNo) throws Exception {
        return backend.post(token, "/api/m1/mall/order-info", "order_no", orderNo).getAsJsonObject("data")
                .getAsJsonObject("order").has("status")
                ? backend.post(token, "/api/m1/mall/order-info", "order_no", orderNo).getAsJsonObject("data").getAsJsonObject("order").get("status").getAsString()
                : statusFromLists(orderNo);
    }

    /**
     * Tries statuses 0 to 3 in turn and returns the first whose page 1 contains the order number
     * anywhere in its JSON text; returns "?" when none does, including when the order sits past
     * the first page.
     */
    private String statusFromLists(String orderNo) throws Exception {
        for (int s = 0; s <= 3; s++) {
            if (backend.post(token, "/api/m1/mall/order-list", "page", "1", "status", String.valueOf(s)).getAsJsonArray("data").toString().contains(orderNo)) return String.valueOf(s);
        }
        return "?";
    }

    /** My orders opened on a tab as the Mine screen does (from 1 = to pay, 2 = to ship, 3 = to receive, 4 = to evaluate). */
    private static MyOrderActivity myOrders(int from) {
        // setup() runs the whole launch lifecycle, so the tab chosen by "from" is already selected
        // on return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The page of the order list that this tab's fragment shows. */
    private static View tab(MyOrderActivity orders, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type and throws
        // AssertionError when there is none.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** Pulls the tab's list up past its last row and waits for the next page to land. */
    private static void pullUp(View tab) {
        SwipeToLoadLayout pull = tab.findViewById(R.id.swipeToLoadLayout);
        // Switching loading-more on starts the same load as pulling past the last row, and the
        // next line waits until it is switched back off.
        pull.setLoadingMore(true);
        TestBackend.until(() -> !pull.isLoadingMore());
    }

    /** The order numbers of the list's rows, top to bottom: each row opens its order's detail. */
    private static List<String> orderNos(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Copied into an effectively final local so the lambda below can use it.
            int row = i;
            // Rows off screen have no view holder until they are scrolled to, so each position is
            // scrolled into view first.
            list.scrollToPosition(row);
            TestBackend.until(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            out.add(TestBackend.nextStarted().getStringExtra("order_id"));
        }
        return out;
    }

    /**
     * Walks every RecyclerView in the window and keeps the first child of the last one that is
     * shown and non-empty in depth-first order; returns null when none qualifies.
     */
    private static View row(Activity orders) {
        View target = null;
        for (RecyclerView list : lists(orders.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            if (list.isShown() && list.getChildCount() > 0) target = list.getChildAt(0);
        }
        return target;
    }

    /**
     * Finds the list by its adapter type rather than by id; returns null when no list has a
     * ToReceivedOrderAdapter.
     */
    private static RecyclerView toReceive(Activity orders) {
        for (RecyclerView list : lists(orders.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            if (list.getAdapter() instanceof ToReceivedOrderAdapter) return list;
        }
        return null;
    }

    /**
     * Looks the id up inside the first row of the visible list, so it finds that row's own button
     * and not the same id in another row.
     */
    private static View rowButton(Activity orders, int id) {
        return row(orders).findViewById(id);
    }

    /**
     * Depth-first and parent before children, appending into the given list and returning it so
     * recursion and callers share one list.
     */
    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static void tapInDialog(int id) {
        // Waits for a dialog that holds the id, since dialogs open after requests return and an
        // earlier dialog may still be the latest.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; a label that
     * only contains it does not match, and null means not found.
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
