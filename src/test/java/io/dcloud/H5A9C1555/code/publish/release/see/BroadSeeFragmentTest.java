/*
 * Publishes red packets from the Publish tab's first page and checks what the backend then holds
 * and lists. Before each test the user is signed in with a GPS fix, the user id is stored, the
 * page is opened through PublishTab.open, and the four amount tiles are awaited. Tests pick a
 * tile, fill in words, an optional link and picture, an audience and a place on
 * NewMapPoitActivity, then confirm. nearby() queries the packet list as other sessions to see who
 * finds the packet, and the balances set and read on the backend show what each publish charged.
 */
package io.dcloud.H5A9C1555.code.publish.release.see;

import static io.dcloud.H5A9C1555.code.publish.release.PublishTab.gridView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publish.release.PublishTab;
import io.dcloud.H5A9C1555.code.publish.NewMapPoitActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a red packet on the Publish tab's first page, which ReleaseFragment opens with the base config. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BroadSeeFragmentTest {
    private static final String MOBILE = "13100002626";
    // the GPS fix ShopScreensAccess gives the device
    private static final String LAT = "22.5431";
    private static final String LON = "114.0579";
    private TestBackend backend;
    /**
     * The publishing user's session, used to query the list as that same user.
     */
    private String token;
    private FragmentActivity host;
    private BroadSeeFragment page;

    @Before
    public void thePublishPage() throws IOException {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        token = SPUtils.getInstance().getLoginToken();
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
        page = PublishTab.open(BroadSeeFragment.class, 0);
        host = page.getActivity();
        // The four tiles arrive with the server's config. pickAmount positions 0 to 3 index into
        // them.
        TestBackend.until(() -> amountButtons().getChildCount() == 4);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aPacketPaidFromTheBalanceIsListedAtItsPlaceForItsAudience() throws IOException {
        // 120.00 covers the 100 tile and leaves 20.00 after publishing.
        backend.setMoney(MOBILE, "120.00");
        redPicture();
        pickAmount(2); // ¥ 100 in 50 shares: words, pictures and a link
        assertEquals("50", text(R.id.packed_num));
        ((EditText) view(R.id.editext)).setText("周末福田见，红包拿好");
        ((EditText) view(R.id.tx_link)).setText("https://m.xingguang.cn/huodong");

        // one picture through the picker
        RecyclerView pictures = (RecyclerView) view(R.id.recyclerView);
        pictures.getChildAt(0).findViewById(R.id.grid_image_fiv).performClick();
        // nextStarted returns the picker Intent that the tap started.
        Intent toPicker = TestBackend.nextStarted();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        GridView grid = gridView(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShopScreensAccess.tap(picker, "完成(1/6)");
        shadowOf(host).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two items: the chosen picture plus the add tile.
        TestBackend.until(() -> pictures.getAdapter().getItemCount() == 2);

        // women only
        view(R.id.rl_rl_all).performClick();
        Dialog audience = ShadowDialog.getLatestDialog();
        // tab3 is the option that later shows as 女 in the audience row.
        audience.findViewById(R.id.tab3).performClick();
        audience.findViewById(R.id.tv_ok).performClick();
        assertEquals("女", text(R.id.tx_all));

        pickPlace("福田区市民中心广场", "3公里");
        assertEquals("福田区市民中心广场", text(R.id.text_location));

        publishAndConfirm("确认发布");
        TestBackend.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After success the form resets: the words are cleared and the share count goes back to 0.
        TestBackend.until(() -> text(R.id.editext).isEmpty() && "0".equals(text(R.id.packed_num)));
        // 120.00 − 100 = 20.00.
        assertEquals("20.00", backend.money(MOBILE));

        // a woman nearby finds it at its place, a man does not
        String woman = backend.sessionOf("13100002727", 2);
        JsonObject row = nearby(woman, "周末福田见，红包拿好");
        assertNotNull(row);
        // The packet keeps the device's fix rather than a point chosen on the map.
        assertEquals(LAT, row.get("latitude").getAsString());
        assertEquals(LON, row.get("longitude").getAsString());
        assertEquals("福田区市民中心广场", row.get("address").getAsString());
        // All 50 shares remain, since nobody has opened the packet yet.
        assertEquals("50", row.get("remain").getAsString());
        assertEquals(1, row.get("type").getAsInt());
        assertNull(nearby(backend.sessionOf("13100002828", 1), "周末福田见，红包拿好"));

        // the picture went up to the store, and the packet carries it with its link
        JsonObject details = backend.post(woman, "/api/m1/new-redbag/open", "longitude", LON, "latitude", LAT,
                "type", "1", "id", row.get("id").getAsString()).getAsJsonObject("data");
        JsonArray images = details.getAsJsonArray("img_arr");
        assertEquals(1, images.size());
        Bitmap stored;
        try (InputStream in = new URL(images.get(0).getAsString()).openStream()) {
            stored = android.graphics.BitmapFactory.decodeStream(in);
        }
        // The centre pixel must still be close to pure red after the server stores the image.
        int pixel = stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void aShortBalanceCancelledAtWeChatPayLeavesNoPacket() throws IOException {
        pickAmount(0); // ¥ 10 in 10 shares: words only
        ((EditText) view(R.id.editext)).setText("没钱也想发");
        pickPlace("福田区福华路", "1公里");

        publishAndConfirm("确认发布");
        // No balance was set, so 10 cannot be paid from it. The wait is for the pay dialog to
        // switch its button to 微信支付.
        TestBackend.until(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView commint = latest == null ? null : latest.findViewById(R.id.tv_commint);
            return commint != null && latest.isShowing() && "微信支付".equals(commint.getText().toString());
        });
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) pay.findViewById(R.id.tx_getResult)).getText().toString().contains("10"));
        // One payment request is now pending on the backend for this user.
        assertEquals(1, backend.paymentsAsked(MOBILE));

        pay.findViewById(R.id.tv_commint).performClick();
        // No WeChat client exists under Robolectric, so tapping pay only shows a toast.
        TestBackend.until(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.tv_cancel).performClick();
        // Cancelling withdraws the pending request, bringing the count back to 0.
        TestBackend.until(() -> backend.paymentsAsked(MOBILE) == 0);

        assertFalse(pay.isShowing());
        assertEquals("", text(R.id.editext));
        // No money moved, and neither a nearby user nor the publisher finds the packet.
        assertEquals("0.00", backend.money(MOBILE));
        assertNull(nearby(backend.sessionOf("13100002727", 1), "没钱也想发"));
        assertNull(nearby(token, "没钱也想发"));
    }

    @Test
    public void aMemberPublishingTheVideoTileWithoutAVideoIsAskedForOne() throws IOException {
        backend.setMoney(MOBILE, "220.00");
        // The member flag in prefs is what this test sets before choosing tile 3.
        SPUtils.getInstance().setIsMember(1);
        pickAmount(3); // ¥ 200: a member's video packet
        // The member tile shows 500个 as its share count.
        assertEquals("500个", text(R.id.packed_num));
        ((EditText) view(R.id.editext)).setText("看看我的新视频");
        ((EditText) view(R.id.tx_link)).setText("https://m.xingguang.cn/huodong");
        pickPlace("福田区市民中心广场", "3公里");

        publishAndConfirm("确认发布");
        // Without a video the page stops with a toast before any charge, so the balance and the
        // list stay unchanged.
        TestBackend.until(() -> "请选择视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("220.00", backend.money(MOBILE));
        assertNull(nearby(token, "看看我的新视频"));
    }

    @Test
    public void theSameAmountCanBePickedAgainForTheNextPacket() throws IOException {
        backend.setMoney(MOBILE, "20.00");
        pickAmount(0); // ¥ 10 in 10 shares: words only
        ((EditText) view(R.id.editext)).setText("第一个红包");
        pickPlace("福田区福华路", "1公里");
        publishAndConfirm("确认发布");
        TestBackend.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the reset and for the tiles to be rebuilt before tile 0 is reused.
        TestBackend.until(() -> "0".equals(text(R.id.packed_num)) && amountButtons().getChildCount() == 4);

        // the next packet, from the same tile
        pickAmount(0);
        // Picking the same tile again sets the share count back to 10.
        assertEquals("10", text(R.id.packed_num));
        ((EditText) view(R.id.editext)).setText("第二个红包");
        pickPlace("福田区福华路", "1公里");
        publishAndConfirm("确认发布");
        // 20.00 − 10 − 10 = 0.00 after both packets.
        TestBackend.until(() -> "0.00".equals(backend.money(MOBILE)));
        String nearbyUser = backend.sessionOf("13100002727", 1);
        assertNotNull(nearby(nearbyUser, "第一个红包"));
        assertNotNull(nearby(nearbyUser, "第二个红包"));
    }

    private void pickAmount(int position) {
        amountButtons().getChildAt(position).findViewById(R.id.image_item).performClick();
    }

    /** The map page as the location row opens it: the GPS fix, a place name and a range. */
    private void pickPlace(String name, String range) {
        view(R.id.ll_location).performClick();
        // The location row starts the map for a result, and its Intent is checked to be the map
        // screen.
        Intent toMap = TestBackend.nextStarted();
        assertEquals(NewMapPoitActivity.class.getName(), toMap.getComponent().getClassName());
        NewMapPoitActivity map = Robolectric.buildActivity(NewMapPoitActivity.class, toMap).setup().get();
        // Running the main looper delivers the pending location fix before the form is filled.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the fix arrives
        ((EditText) map.findViewById(R.id.et_poit_address)).setText(name);
        RadioGroup ranges = map.findViewById(R.id.rg_poit_range);
        for (int i = 0; i < ranges.getChildCount(); i++) {
            RadioButton choice = (RadioButton) ranges.getChildAt(i);
            // Clicks the radio button whose label equals the range. A label with no match leaves
            // the current choice.
            if (range.equals(choice.getText().toString())) choice.performClick();
        }
        map.findViewById(R.id.tv_poit_ok).performClick();
        assertTrue(map.isFinishing());
        // Robolectric does not pass the result back on its own, so the map's code and Intent are
        // handed to the host by hand.
        shadowOf(host).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    private void publishAndConfirm(String confirm) {
        view(R.id.tv_pull).performClick();
        TextView commint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint);
        // The button's label tells which dialog appeared, so a different dialog fails here rather
        // than later.
        assertEquals(confirm, commint.getText().toString());
        commint.performClick();
    }

    /** The row of the nearby list (at the GPS fix) with these words, or null. */
    private JsonObject nearby(String session, String remarks) throws IOException {
        // Lists only around the fix coordinates, then picks the first row whose remarks equal the
        // words exactly.
        JsonObject list = backend.post(session, "/api/m1/redbag/new-redbag-list", "latitude", LAT, "longitude", LON);
        for (JsonElement e : list.getAsJsonObject("data").getAsJsonArray("list")) {
            if (remarks.equals(e.getAsJsonObject().get("remarks").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private RecyclerView amountButtons() {
        return (RecyclerView) view(R.id.recyclerView_button);
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A red PNG in the device's Pictures folder, where the picker looks. */
    public static void redPicture() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // A 200×200 solid red image, so the pixel read back after upload can be checked for red.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "red.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
