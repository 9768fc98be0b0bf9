/*
 * Edits the profile screen against TestBackend and the IM SDK's state. Setup creates MOBILE's
 * session and password, logs in through MobilePswdActivity, starts MainActivity, and waits until
 * IM is logged in as the user id. The first test changes the nickname, gender, signature and
 * place, and checks the screen, the IM profile and the server's user/new-index answer. The second
 * picks a wide red PNG as the avatar and checks that the stored image is its centred square. The
 * third taps the password row before the profile has arrived.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.imsdk.ImProfiles;
import com.tencent.imsdk.TIMManager;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mine.setting.name.ChageNickNameActivity;
import io.dcloud.H5A9C1555.code.mine.setting.pswd.chage.ChagePswdActivity;
import io.dcloud.H5A9C1555.code.mobile.pswd.MobilePswdActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile from the Mine tab's settings button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInformationActivityTest {
    /**
     * The screen shows this number with its middle four digits as stars. It also names the user 用户
     * followed by the last four digits, the 用户4444 the checks wait for.
     */
    private static final String MOBILE = "13700004444";
    private TestBackend backend;
    private String token;
    /**
     * IM identifies the user by the numeric user id written as a string. getLoginUser and
     * ImProfiles are compared against this value.
     */
    private String uid;

    @Before
    public void start() {
        backend = TestBackend.start();
        backend.sessionOf(MOBILE, 1);
        backend.setPassword(MOBILE, "secret123");
        uid = String.valueOf(backend.userId(MOBILE));
        // a phone with no IM session yet; the user logs in with the password and the main screen opens
        TIMManager.getInstance().logout(null);
        Intent main = loggedInWithPassword(MOBILE, "secret123");
        // Read after the login screen has stored it, so the tests query the server as the
        // logged-in user.
        token = SPUtils.getInstance().getLoginToken();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // the app's start joins IM as this user
        TestBackend.until(() -> uid.equals(TIMManager.getInstance().getLoginUser()));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void newNicknameGenderSignaturePlaceAndNotificationsShowAndTheServerHoldsThem() throws IOException {
        PersonalInformationActivity profile = open();

        profile.findViewById(R.id.rl_name).performClick();
        ChageNickNameActivity nick = Robolectric.buildActivity(ChageNickNameActivity.class, TestBackend.nextStarted()).setup().get();
        ((EditText) nick.findViewById(R.id.ed_name)).setText("小红帽");
        nick.findViewById(R.id.tv_right).performClick();
        TestBackend.until(nick::isFinishing);
        // The assertion requires the nickname screen to finish with result code 3.
        assertEquals(3, shadowOf(nick).getResultCode());
        // the chat profile gets the new nickname, not the one it replaced
        assertEquals("小红帽", ImProfiles.of(uid, "Tag_Profile_IM_Nick"));
        // Unlike the signature below, no result is handed back to the profile here. The wait alone
        // must see the new name.
        TestBackend.until(() -> "小红帽".equals(text(profile, R.id.tv_name)));

        profile.findViewById(R.id.rl_gender).performClick();
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        // Picks position 1 of the gender list. The label then reads 女, and the server holds gender
        // 2.
        genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);
        TestBackend.until(() -> "女".equals(text(profile, R.id.tv_gender)));

        profile.findViewById(R.id.rl_signature).performClick();
        Intent toSignature = TestBackend.nextStarted();
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, toSignature).setup().get();
        ((EditText) signature.findViewById(R.id.ed_sig)).setText("今天也要加油");
        signature.findViewById(R.id.tv_right).performClick();
        TestBackend.until(signature::isFinishing);
        // The finished signature screen's code and intent are handed back to the profile by hand,
        // using the intent the profile started.
        shadowOf(profile).receiveResult(toSignature, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        TestBackend.until(() -> "今天也要加油".equals(text(profile, R.id.tv_signature)));

        // the place: a province, one of its cities and a district of that city in the picker
        profile.findViewById(R.id.rl_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's lists are taken in view-tree order: province, city, district. Position 0 is
        // picked at each level.
        for (int level = 0; level < 3; level++) {
            ListView list = listViews(picker.getWindow().getDecorView()).get(level);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        // Any text other than 未设置 (not set) passes here. The exact text is compared with the
        // server's province and city at the end.
        TestBackend.until(() -> !"未设置".equals(text(profile, R.id.tv_location)));

        // notifications: the label says what the system allows, the row opens the app's system settings
        assertEquals("已开启", text(profile, R.id.tv_jPush));
        profile.findViewById(R.id.rl_notify).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestBackend.nextStarted().getAction());

        JsonObject held = backend.post(token, "/api/m1/user/new-index").getAsJsonObject("data");
        assertEquals("小红帽", held.get("nickname").getAsString());
        assertEquals(2, held.get("gender").getAsInt());
        assertEquals("今天也要加油", held.get("signature").getAsString());
        // The location label is province and city joined by one space. The picked district is not
        // part of it.
        assertEquals(held.get("province").getAsString() + " " + held.get("city").getAsString(), text(profile, R.id.tv_location));
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndComesBackByItsUrl() throws IOException {
        // The picture must be on disk before the picker opens, so the test can pick the grid's
        // first item.
        wideRedPicture();
        PersonalInformationActivity profile = open();
        ImageView head = profile.findViewById(R.id.iv_head);
        // Kept so the wait below sees the head image actually replaced, not merely non-null.
        Drawable before = head.getDrawable();

        profile.findViewById(R.id.rl_image).performClick();
        Intent toPicker = TestBackend.nextStarted();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        GridView grid = gridView(picker.getWindow().getDecorView());
        // Tapping item 0 finishes the picker. Its result intent is then passed to the profile by
        // hand.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(profile).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // uploaded on a worker thread, then saved through edit-user-info and shown
        TestBackend.until(() -> !headOnServer().isEmpty());
        TestBackend.until(() -> head.getDrawable() != null && head.getDrawable() != before);
        String url = headOnServer();
        // here and in the chat profile: the address the OSS SDK gave for the same object
        String object = new URL(url).getPath();
        // Only the path is compared. The stored address need only end with the object path of the
        // server's URL.
        assertTrue(SPUtils.getInstance().getHeadimgurl().endsWith(object));
        assertEquals(SPUtils.getInstance().getHeadimgurl(), ImProfiles.of(uid, "Tag_Profile_IM_Image"));
        Bitmap stored;
        try (InputStream in = new URL(url).openStream()) {
            stored = BitmapFactory.decodeStream(in);
        }
        // the 300×200 picture, cut to its centred square
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
        // Pixel (100, 100) is the centre of the 200×200 square. Red above 240, with green and blue
        // below 16, allows small colour shifts from pure red.
        int middle = stored.getPixel(100, 100);
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 16 && Color.blue(middle) < 16);
    }

    @Test
    public void thePasswordRowTappedBeforeTheProfileCameWaitsForItAndThenOpensTheChangeScreen() {
        // the screen is up, its profile request still unanswered (visible() would run the reply already)
        ActivityController<PersonalInformationActivity> screen =
                Robolectric.buildActivity(PersonalInformationActivity.class).create().start().postCreate(null).resume();
        PersonalInformationActivity profile = screen.get();
        // An empty name shows the profile has not arrived yet when the row is tapped.
        assertEquals("", text(profile, R.id.tv_name));
        // the user taps the password row at once: no crash
        profile.findViewById(R.id.rl_pswd).performClick();
        // Only now is the pending profile reply let through. topActivityResumed(true) completes
        // the resume.
        screen.visible().topActivityResumed(true);
        // the profile comes; this user has a password, so the row now opens the change screen
        TestBackend.until(() -> "用户4444".equals(text(profile, R.id.tv_name)));
        // The row reads 修改密码 (change password) because setup gave this user a password.
        assertEquals("修改密码", text(profile, R.id.tv_chage_pswd));
        profile.findViewById(R.id.rl_pswd).performClick();
        assertEquals(ChagePswdActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    /** The avatar the server holds ("" before the first one). */
    private String headOnServer() {
        try {
            // Each call asks the server anew, so until can poll it. The IOException is turned into
            // an assertion failure so the method can be used inside lambdas.
            return backend.post(token, "/api/m1/user/new-index").getAsJsonObject("data").get("headimgurl").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen as MineFragment's settings button opens it, once it shows the server's profile. */
    private static PersonalInformationActivity open() {
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestBackend.until(() -> "用户4444".equals(text(profile, R.id.tv_name)));
        assertEquals("男", text(profile, R.id.tv_gender));
        // MOBILE with digits four through seven replaced by stars.
        assertEquals("137****4444", text(profile, R.id.tv_moble));
        assertEquals("修改密码", text(profile, R.id.tv_chage_pswd));
        return profile;
    }

    /** A 300×200 red PNG in the device's Pictures folder, where the picker looks. */
    private static void wideRedPicture() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Fails the test if the folder neither exists nor can be created.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, "wide.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<ListView> listViews(View view) {
        List<ListView> found = new ArrayList<>();
        // A ListView is returned without searching inside it. The depth-first order is what
        // get(level) in the place test relies on.
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(listViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static GridView gridView(View view) {
        // The first GridView found depth-first, or null if the tree has none.
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = gridView(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    /** The password login screen with this mobile and password; returns the MainActivity it starts. */
    static Intent loggedInWithPassword(String mobile, String password) {
        // Static and package-visible so LogOutAndLogOffTest can reuse it for its second user.
        MobilePswdActivity login = Robolectric.buildActivity(MobilePswdActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.ed_pswd)).setText(password);
        login.findViewById(R.id.tv_next).performClick();
        // The login must start MainActivity directly. The intent is returned so the caller can
        // build that screen.
        Intent main = TestBackend.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }
}
