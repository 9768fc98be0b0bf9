/*
 * Exercises the question page of the Publish tab end to end against the test backend. Setup signs
 * the user in and stores a balance and a position. Each test opens the page through
 * PublishTab.open, fills the form with fillIn and taps publish. It then checks the pay dialog and
 * the balance the backend holds. In the paid case it also checks the question list the server
 * returns and how the Home tab renders it.
 */
package io.dcloud.H5A9C1555.code.publish.release.question;

import static io.dcloud.H5A9C1555.code.publish.release.PublishTab.rowOf;
import static io.dcloud.H5A9C1555.code.publish.release.PublishTab.find;
import static io.dcloud.H5A9C1555.code.publish.release.PublishTab.gridView;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publish.release.PublishTab;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a paid question from the Publish tab's question page, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PublishQuestionTest {
    private static final String MOBILE = "13100002727";
    /**
     * Shared by fillIn and the list checks, so the listed row and the Home tab text are matched
     * against exactly what was typed.
     */
    private static final String TITLE = "周末带娃去哪里玩比较好？";
    private TestBackend backend;

    @Before
    public void signedInWithAFix() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
        // The balance is keyed by mobile. 10.00 covers the 2 × 2 = 4.00 of the first test, and
        // aShortBalance lowers it to 5.00 before publishing.
        backend.setMoney(MOBILE, "10.00");
        // the position the Home tab stored from that fix before the user went to the Publish tab
        SPUtils.getInstance().setLatitude(22.5431);
        SPUtils.getInstance().setLongitude(114.0579);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aQuestionPaidFromTheBalanceIsListedOnTheHomeTabWithItsPicture() throws Exception {
        // The file must exist before the selector is built, so that its grid lists it at position
        // 0.
        picture();
        // the Publish tab's question page
        BroadQSFragment page = PublishTab.open(BroadQSFragment.class, 1);
        FragmentActivity host = page.getActivity();

        fillIn(page, 2);
        // A 2 yuan reward for 2 people shows 2 × 2 = 4.0, with one decimal.
        assertEquals("4.0", ((TextView) page.getView().findViewById(R.id.tv_all_money)).getText().toString());

        // one picture from the device, through the picture selector
        RecyclerView pictures = page.getView().findViewById(R.id.recyclerView);
        // The picture list starts with one add tile, and tapping its image opens the selector for
        // a result.
        TestBackend.until(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.grid_image_fiv).performClick();
        // The selector is started for a result, so its Intent is taken from the host and the
        // result is handed back by hand further down.
        Intent toPicker = shadowOf(host).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        GridView grid = gridView(picker.getWindow().getDecorView());
        // Selects the first file in the grid, which is the PNG written by picture().
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShopScreensAccess.tap(picker, "完成(1/6)");
        // Robolectric does not deliver the selector's result on its own, so receiveResult passes
        // it to the host, which routes it to the page.
        shadowOf(host).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two children: the chosen picture plus the add tile.
        TestBackend.until(() -> pictures.getChildCount() == 2);

        // publish, confirm paying 4.0 from the balance
        page.getView().findViewById(R.id.tv_pull).performClick();
        // tv_commint is the confirm button of the pay dialog that publish opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // 10.00 − 4.00 = 6.00 once the server has charged the balance.
        TestBackend.until(() -> "6.00".equals(backend.money(MOBILE)));
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), "您本次问题已发布成功") != null);
        // A successful publish clears the title field.
        assertEquals("", ((TextView) page.getView().findViewById(R.id.ed_title)).getText().toString());
        // the form starts again at one person: the next price counts once
        ((EditText) page.getView().findViewById(R.id.ed_money)).setText("3");
        // With the count back at 1, a reward of 3 gives 3 × 1 = 3.0.
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.tv_people_num)).getText().toString());
        assertEquals("3.0", ((TextView) page.getView().findViewById(R.id.tv_all_money)).getText().toString());

        // the server holds the question with the uploaded picture, which it serves back
        JsonObject row = listed(TITLE);
        assertNotNull(row);
        // 2.00 each and 4.00 in total match the 2 yuan reward for two people.
        assertEquals("2.00", row.get("each_reward").getAsString());
        assertEquals("4.00", row.get("total_reward").getAsString());
        JsonArray images = row.getAsJsonArray("images");
        assertEquals(1, images.size());
        // The image URL's path must be one the backend actually serves, which shows the upload
        // reached it.
        assertNotNull(backend.served(new URL(images.get(0).getAsString()).getPath()));

        // and the Home tab's question list shows it with its picture
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the tab label before tapping it, because the Home content arrives from the
        // server.
        showsEventually(main, "知识问答");
        ShopScreensAccess.tap(main, "知识问答");
        showsEventually(main, TITLE);
        ViewGroup grid9 = rowOf(main, TITLE).findViewById(R.id.layout_nine_grid);
        // One child in the nine-picture grid for the one uploaded picture.
        assertEquals(1, grid9.getChildCount());
    }

    @Test
    public void aShortBalanceAsksToPayTheTotalByWeChat() {
        // 5.00 is below 2 × 3 = 6.0, so the balance cannot cover the question.
        backend.setMoney(MOBILE, "5.00");
        BroadQSFragment page = PublishTab.open(BroadQSFragment.class, 1);
        fillIn(page, 3);
        page.getView().findViewById(R.id.tv_pull).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // Polls until the latest dialog is showing and its confirm button reads 微信支付. The earlier
        // confirm dialog does not satisfy this.
        TestBackend.until(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView commint = latest == null ? null : latest.findViewById(R.id.tv_commint);
            return commint != null && latest.isShowing() && "微信支付".equals(commint.getText().toString());
        });
        // 2 × 3, not the unit price
        assertEquals("账户余额不足，确认使用微信支付 6.0 元现金",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tx_getResult)).getText().toString());
        // The failed attempt charged nothing.
        assertEquals("5.00", backend.money(MOBILE));
    }

    @Test
    public void aLonePointForTheRewardStillLetsMorePeopleBeAdded() {
        BroadQSFragment page = PublishTab.open(BroadQSFragment.class, 1);
        ((EditText) page.getView().findViewById(R.id.ed_money)).setText(".");
        page.getView().findViewById(R.id.iv_add).performClick();
        assertEquals("2", ((TextView) page.getView().findViewById(R.id.tv_people_num)).getText().toString());
    }

    /** Two topics, the title and question, a 2 yuan reward for that many people, and a deadline this time tomorrow. */
    private static void fillIn(BroadQSFragment page, int people) {
        // two topics from the server's categories
        page.getView().findViewById(R.id.rl_tab).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), "美食") != null);
        Dialog topics = ShadowDialog.getLatestDialog();
        find(topics, "美食").performClick();
        find(topics, "旅游").performClick();
        topics.findViewById(R.id.tv_ok).performClick();
        // The selector row reports how many topics were chosen.
        assertEquals("已选2个", ((TextView) page.getView().findViewById(R.id.select)).getText().toString());

        ((EditText) page.getView().findViewById(R.id.ed_title)).setText(TITLE);
        ((EditText) page.getView().findViewById(R.id.ed_question)).setText("孩子五岁，想找个能玩一整天的地方。");
        ((EditText) page.getView().findViewById(R.id.ed_money)).setText("2");
        // The count starts at 1, so people − 1 taps reach the target: 3 people take two taps.
        for (int i = 1; i < people; i++) page.getView().findViewById(R.id.iv_add).performClick();
        assertEquals(String.valueOf(people), ((TextView) page.getView().findViewById(R.id.tv_people_num)).getText().toString());

        // the deadline: this time tomorrow, on the month/day/hour/minute picker
        page.getView().findViewById(R.id.rl_time_button).performClick();
        // The time picker is a new dialog, so the wait skips the topic dialog while it is still
        // returned as the latest.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != topics && ShadowDialog.getLatestDialog() != null);
        PublishTab.pickTomorrow(ShadowDialog.getLatestDialog());
        // The chosen-time row appears only after a deadline has been confirmed.
        TestBackend.until(() -> page.getView().findViewById(R.id.rl_time).isShown());
    }

    /** The list-question row of that title near the fix, or null. */
    private JsonObject listed(String title) throws Exception {
        // Queries the list at the coordinates stored in setup, first page only, so a question
        // beyond page 1 would read as null.
        JsonObject data = backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/question/list-question",
                "latitude", "22.5431", "longitude", "114.0579", "sort", "1", "page", "1").getAsJsonObject("data");
        for (int i = 0; i < data.getAsJsonArray("list").size(); i++) {
            JsonObject row = data.getAsJsonArray("list").get(i).getAsJsonObject();
            if (title.equals(row.get("title").getAsString())) return row;
        }
        return null;
    }

    /** A 120×90 orange PNG in the device's Pictures folder, where the picker looks. */
    private static void picture() throws Exception {
        // Creates the public Pictures folder if needed. The quality value of 100 has no effect for
        // PNG, which is lossless.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 140, 0));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "park.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
