/*
 * Drives the Publish tab's task page end to end under Robolectric, against a TestBackend that is
 * started for each test and stopped after it. Before each test the account is signed in and its
 * balance is set to 10.00. The main test fills the form and feeds pictures through the real
 * picture-selector screen. It answers the map screen's start-for-result with a hand-made Intent,
 * publishes, and then checks the stored task through the task-list and task-detail endpoints and
 * on the Home tab. The second test saves the hosting activity's state while the time picker is
 * open and builds MainActivity again from that Bundle.
 */
package io.dcloud.H5A9C1555.code.publish.release.task;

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
import android.os.Bundle;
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
import io.dcloud.H5A9C1555.code.publish.NewMapPoitActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Publishing an online task from the Publish tab's task page, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class PublishTaskTest {
    /**
     * One number is used for the sign-in, for SPUtils and for the backend's balance, so
     * backend.money(MOBILE) reads the same account the page pays from.
     */
    private static final String MOBILE = "13100002828";
    /**
     * The title is typed into the form and is also the key that listed() and the Home tab lookup
     * search for, so it has to stay unique among the listed tasks.
     */
    private static final String TITLE = "帮忙转发开业海报到朋友圈";
    private TestBackend backend;

    @Before
    public void signedInWithAFix() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
        // The later balance check is derived from this value: the task costs 0.5 × 3 = 1.5, and
        // 10.00 − 1.5 leaves the 8.50 that is checked after payment.
        backend.setMoney(MOBILE, "10.00");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aTaskPaidFromTheBalanceIsListedOnTheHomeTabWithItsPictures() throws Exception {
        // Two files in different colours give the picker two distinct images at index 0 and index
        // 1. This is what lets the final check tell the task set apart from the requirement set.
        picture("poster.png", Color.rgb(0, 150, 136));
        picture("proof.png", Color.rgb(156, 39, 176));
        // the Publish tab's task page
        BroadTaskFragment page = PublishTab.open(BroadTaskFragment.class, 2);
        // The host activity is kept because the picker and the map screen are started for result
        // from it, and their answers are handed back through its shadow.
        FragmentActivity host = page.getActivity();

        ((EditText) page.getView().findViewById(R.id.ed_title)).setText(TITLE);
        ((EditText) page.getView().findViewById(R.id.ed_task)).setText("把店里的开业海报转发到朋友圈，保留两小时。");
        ((EditText) page.getView().findViewById(R.id.ed_ask)).setText("截图朋友圈，能看到发布时间。");
        // Task pictures go into recyclerView and requirement pictures into recyclerView_ask, from
        // different picker positions, so each set holds a different file.
        pick(page, R.id.recyclerView, 0);
        pick(page, R.id.recyclerView_ask, 1);

        ((EditText) page.getView().findViewById(R.id.ed_link_1)).setText("https://example.com/poster");
        // ed_link_2 is filled only after iv_add is tapped. The task-detail check later expects
        // both links in this entry order.
        page.getView().findViewById(R.id.iv_add).performClick();
        ((EditText) page.getView().findViewById(R.id.ed_link_2)).setText("https://example.com/shop");

        ((EditText) page.getView().findViewById(R.id.ed_money)).setText("0.5");
        page.getView().findViewById(R.id.iv_task_add).performClick();
        page.getView().findViewById(R.id.iv_task_add).performClick();
        page.getView().findViewById(R.id.iv_people_add).performClick();
        // Two taps give 3 and one tap gives 2, so both counters start at 1. The total is the unit
        // price times the task count, 0.5 × 3 = 1.5, and the people count plays no part in it.
        assertEquals("3", ((TextView) page.getView().findViewById(R.id.iv_task_num)).getText().toString());
        assertEquals("2", ((TextView) page.getView().findViewById(R.id.tv_people_num)).getText().toString());
        assertEquals("1.5", ((TextView) page.getView().findViewById(R.id.tv_all_money)).getText().toString());

        // the end time: this time tomorrow, on the month/day/hour/minute picker
        page.getView().findViewById(R.id.rl_time_button).performClick();
        // The check looks for the dialog's 确定 button, not only for a dialog object, so picking
        // begins only once the picker's views exist.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), "确定") != null);
        PublishTab.pickTomorrow(ShadowDialog.getLatestDialog());
        // Later steps wait until rl_time is shown, so they never run before the chosen end time is
        // on the page.
        TestBackend.until(() -> page.getView().findViewById(R.id.rl_time).isShown());

        // the place and range, as the map screen hands them back
        page.getView().findViewById(R.id.ll_location).performClick();
        // The map screen is never run: the test takes the intent that ll_location started and
        // answers it itself.
        Intent toMap = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(NewMapPoitActivity.class.getName(), toMap.getComponent().getClassName());
        // Range, coordinates and address are handed back as extras. listed() later asks from a
        // point about 300 m from these coordinates.
        shadowOf(host).receiveResult(toMap, 8, new Intent().putExtra("range", 3).putExtra("longitude", 114.0602)
                .putExtra("latitude", 22.5447).putExtra("address", "福田区市民中心"));
        assertEquals("福田区市民中心", ((TextView) page.getView().findViewById(R.id.text_location)).getText().toString());

        ((EditText) page.getView().findViewById(R.id.ed_task_tiem)).setText("12");
        page.getView().findViewById(R.id.rl_audit_time).performClick();
        // The audit picker is the latest dialog. Its second choice, confirmed with tv_ok, shows up
        // as 48小时 on the page.
        Dialog audit = ShadowDialog.getLatestDialog();
        audit.findViewById(R.id.tv_time2).performClick();
        audit.findViewById(R.id.tv_ok).performClick();
        assertEquals("48小时", ((TextView) page.getView().findViewById(R.id.tv_audit_time)).getText().toString());

        // publish, confirm paying 1.5 from the balance: both picture sets go up, then the task
        page.getView().findViewById(R.id.tv_pull).performClick();
        // tv_pull only opens a confirmation dialog, and the payment happens on its tv_commint. The
        // balance then reaches 8.50, which is 10.00 − 1.5.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        TestBackend.until(() -> "8.50".equals(backend.money(MOBILE)));
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), "您本次任务已发布成功") != null);
        // An empty title shows that the form was reset after the successful publish.
        assertEquals("", ((TextView) page.getView().findViewById(R.id.ed_title)).getText().toString());

        // the server holds the task with its pictures, links and places, and serves the pictures back
        JsonObject row = listed(TITLE);
        assertNotNull(row);
        // The price is typed as 0.5 but listed as "0.50", with two decimals.
        assertEquals("0.50", row.get("unit_price").getAsString());
        // The detail call uses the listed row's id together with the login token that the page
        // itself used.
        JsonObject task = backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/task-online/task-detail",
                "task_id", row.get("id").getAsString(), "page", "1").getAsJsonObject("data");
        // places matches the task count of 3, not the people count of 2.
        assertEquals("3", task.get("places").getAsString());
        assertEquals("12", task.get("overtime").getAsString());
        assertEquals("截图朋友圈，能看到发布时间。", task.get("task_require").getAsString());
        assertEquals("[\"https://example.com/poster\",\"https://example.com/shop\"]", task.get("links").toString());
        // Each of the two sets must hold exactly one picture, and the backend must report its URL
        // path as served.
        for (String set : new String[]{"task_images", "require_images"}) {
            JsonArray images = task.getAsJsonArray(set);
            assertEquals(set, 1, images.size());
            assertNotNull(set, backend.served(new URL(images.get(0).getAsString()).getPath()));
        }
        // The two sets must differ, which shows that each pick went to its own set rather than one
        // picture landing in both.
        assertTrue(!task.get("task_images").equals(task.get("require_images")));

        // and the Home tab's task list shows it with its picture
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showsEventually(main, "在线任务");
        ShopScreensAccess.tap(main, "在线任务");
        showsEventually(main, TITLE);
        ViewGroup grid9 = rowOf(main, TITLE).findViewById(R.id.layout_nine_grid);
        // One child in the nine-picture grid matches the single task picture.
        assertEquals(1, grid9.getChildCount());
    }

    @Test
    public void aScreenRebuiltWhileTheTimePickerIsOpenStillStarts() {
        BroadTaskFragment page = PublishTab.open(BroadTaskFragment.class, 2);
        page.getView().findViewById(R.id.rl_time_button).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog(), "确定") != null);
        // the system keeps the screen's state and builds it again, as after a rotation
        Bundle state = new Bundle();
        // The state is saved from the activity hosting the page while the time picker dialog is
        // still showing.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(page.getActivity(), state);
        // The test passes if setup from the saved Bundle completes and the Publish tab's
        // rb_release is shown.
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertTrue(rebuilt.findViewById(R.id.rb_release).isShown());
    }

    /** Picks the device picture at that place in the picker for the picture grid gridId. */
    private static void pick(BroadTaskFragment page, int gridId, int index) {
        FragmentActivity host = page.getActivity();
        RecyclerView pictures = page.getView().findViewById(gridId);
        // The grid must hold at least its add cell before anything can be tapped.
        TestBackend.until(() -> pictures.getChildCount() > 0);
        // Child 0 is tapped. With no picture yet, that is the add cell, since one pick brings the
        // count to 2.
        pictures.getChildAt(0).findViewById(R.id.grid_image_fiv).performClick();
        Intent toPicker = shadowOf(host).getNextStartedActivityForResult().intent;
        // The selector is built from the exact intent that the page started, so its options and
        // limit come from the page.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        GridView grid = gridView(picker.getWindow().getDecorView());
        // getView(index, null, grid) builds a fresh item view for the click, and index serves as
        // both position and id.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        // The button text depends on exactly one picture being selected. A second selection in the
        // same picker would change the text and this tap would not find it.
        ShopScreensAccess.tap(picker, "完成(1/6)");
        // The selector's own result intent is handed back to the host with RESULT_OK.
        shadowOf(host).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The grid ends with two children: the picked picture and the add cell.
        TestBackend.until(() -> pictures.getChildCount() == 2);
    }

    /** The task-list row of that title near the fix, or null. */
    private JsonObject listed(String title) throws Exception {
        // Only page 1 is searched, with fixed coordinates and fixed sort and type values, so the
        // new task has to appear on that first page.
        JsonObject data = backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/task-online/task-list",
                "latitude", "22.5431", "longitude", "114.0579", "sort", "2", "page", "1", "type", "2").getAsJsonObject("data");
        for (int i = 0; i < data.getAsJsonArray("list").size(); i++) {
            JsonObject row = data.getAsJsonArray("list").get(i).getAsJsonObject();
            // The first row whose task_title matches is returned. If none matches, null comes back
            // and the caller's assertNotNull fails.
            if (title.equals(row.get("task_title").getAsString())) return row;
        }
        return null;
    }

    /** A 120×90 PNG of that colour in the device's Pictures folder, where the picker looks. */
    private static void picture(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created if it is missing. If it can't be made, the test fails here rather
        // than later in the picker.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream, so the file is complete before the picker reads
        // it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
