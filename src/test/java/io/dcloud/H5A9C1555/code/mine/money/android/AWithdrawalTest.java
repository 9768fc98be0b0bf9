/*
 * Covers withdrawing from the Mine tab. Setup gives a signed-in user 30.00 on the server and
 * stores the user id and mobile in SPUtils. The main test completes both tasks, three video ads
 * and a sign-in that returns a result, then picks 10 and lets the withdraw dialog's WebView load
 * the captcha page. It feeds a server-issued captcha session to the page's JavaScript bridge, taps
 * get code until an SMS code exists, submits it, and checks the balance and the record. The second
 * test checks the refusal when the tasks are unfinished. The screen's private dialog fields are
 * reached by reflection.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.home.withdrawal.record.WithDraRecordActivity;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing from the Mine tab: the two tasks, the captcha page, the SMS code, the record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AWithdrawalTest {
    /**
     * The last four digits of this number appear in the screen's SMS hint, so changing it also
     * changes the expected tv3 text.
     */
    private static final String MOBILE = "13300009191";
    private TestBackend backend;

    @Before
    public void aUserWithThirtyYuan() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
        SPUtils.getInstance().setMobile(MOBILE);
        // Both tests start from this balance. 30.00 minus the 10 tile gives the 20.00 checked
        // later, and the refused case expects 30.00 unchanged.
        backend.setMoney(MOBILE, "30.00");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aWithdrawalWithTheSmsCodeLowersTheBalanceAndShowsInTheRecord() throws Exception {
        AWithdrawalActivity screen = fromTheMineTab();
        assertTrue(texts(screen).contains("秒到账"));
        assertEquals("*请使用注册时绑定的手机尾号9191受验证码", shown(screen, R.id.tv3));

        // the three-videos task: each closed video loads the next, so all three are watched in one visit
        for (int watched = 1; watched <= 3; watched++) {
            screen.findViewById(R.id.text_ok).performClick();
            // The counter text proves each closed ad was counted. watched runs 1, 2, 3, so the
            // last wait is for (3/3).
            showsEventually(screen, "观看三次视频广告(" + watched + "/3)");
        }
        assertEquals("已完成", shown(screen, R.id.text_ok));

        // the sign-in task: the sign-in screen, then back here
        screen.findViewById(R.id.text_over).performClick();
        // This intent is kept because receiveResult below must be given the same intent the screen
        // started.
        Intent signInIntent = TestBackend.nextStarted();
        assertEquals(SignInActivity.class.getName(), signInIntent.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        showsEventually(signIn, "2. 连续签到第1至6天，依次获得1至6金币。");
        signIn.findViewById(R.id.click_signin).performClick();
        // Signing in pays out first. That dialog must be closed with its yes button before the
        // success dialog appears, so the two waits run in this order.
        TestBackend.until(() -> dialogShows("恭喜您到账0.50元!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        TestBackend.until(() -> dialogShows("签到成功"));
        ShadowDialog.getLatestDialog().dismiss();
        signIn.finish();
        // The result is RESULT_CANCELED with no data. Only the return itself is delivered, and the
        // wait below requires text_over to read 已完成 (done) after it.
        shadowOf(screen).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
        AWithdrawalActivity tasksDone = screen;
        TestBackend.until(() -> "已完成".equals(shown(tasksDone, R.id.text_over)));

        // 10 yuan; the captcha page (served by the backend replacement) hands its session to the app's bridge
        pick(screen, "10");
        // With both tasks done and 10 picked, this tap builds the dialog whose WebView loads the
        // captcha page.
        screen.findViewById(R.id.tv_withdra).performClick();
        WebView page = captchaPage(screen);
        assertNotNull(page);
        String url = shadowOf(page).getLastLoadedUrl();
        // The captcha page must come from the backend named by the app.backend system property.
        assertTrue(url, url.startsWith(backendUrl()));
        String html = get(url);
        // The served HTML must carry the prompt and call android.loginCode, the bridge method the
        // test invokes directly below.
        assertTrue(html.contains("点击完成验证") && html.contains("android.loginCode"));
        // The page load is finished by hand. The dialog shows only once its page has loaded, so
        // this call is what makes it appear.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha.isShowing());
        // The captcha session is taken from the server and handed to the bridge, as the page would
        // pass it after the check.
        String session = backend.post("", "/api/m1/withdrawal/captcha-session").get("data").toString();
        ((PublickSuggestDailog.MyJavascriptInterface) shadowOf(page).getJavascriptInterface("android")).loginCode(session);

        // "get code" answers once the check has passed; the SMS code goes into the dialog
        View getCode = captcha.findViewById(R.id.btn_code);
        // The tap is repeated because get code answers only once the check has passed. The test
        // stops tapping as soon as the server has recorded a withdraw code for MOBILE.
        tapUntil(getCode, () -> backend.smsCode(MOBILE, "withdraw") != null);
        ((EditText) captcha.findViewById(R.id.text_edit)).setText(backend.smsCode(MOBILE, "withdraw"));
        captcha.findViewById(R.id.btn_over).performClick();

        // 30.00 less 10 leaves 20.00, which must show on screen and also be the server's balance.
        showsEventually(screen, "可用余额：20.00");
        assertEquals("20.00", backend.money(MOBILE));
        TestBackend.until(() -> dialogShows("提现申请已提交"));

        screen.findViewById(R.id.tv_withdra_record).performClick();
        Intent next = TestBackend.nextStarted();
        assertEquals(WithDraRecordActivity.class.getName(), next.getComponent().getClassName());
        // This entry starts the record screen with num 5. The record is then built from that same
        // intent.
        assertEquals(5, next.getIntExtra("num", 0));
        WithDraRecordActivity record = Robolectric.buildActivity(WithDraRecordActivity.class, next).setup().get();
        showsEventually(record, "¥10.00");
        // The new request is listed as 待审核 (pending review).
        assertTrue(texts(record).contains("待审核"));
    }

    @Test
    public void beforeTheTasksAreDoneTheWithdrawalIsRefused() {
        AWithdrawalActivity screen = fromTheMineTab();
        pick(screen, "10");
        screen.findViewById(R.id.tv_withdra).performClick();
        // The refusal is only a toast. No captcha dialog is built, and the server balance stays at
        // 30.00.
        assertEquals("请完成签到和观看视频3/3", ShadowToast.getTextOfLatestToast());
        assertNull(captchaPage(screen));
        assertEquals("30.00", backend.money(MOBILE));
    }

    /** As MineFragment's withdraw entry starts it. */
    private AWithdrawalActivity fromTheMineTab() {
        // num 3 is the extra the Mine tab passes. Waiting for 30.00 ensures the balance request
        // has answered before any tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AWithdrawalActivity.class).putExtra("num", 3);
        AWithdrawalActivity screen = Robolectric.buildActivity(AWithdrawalActivity.class, intent).setup().get();
        showsEventually(screen, "30.00");
        return screen;
    }

    /** Taps the amount tile that shows this value. */
    private static void pick(AWithdrawalActivity screen, String value) {
        RecyclerView amounts = screen.findViewById(R.id.recyclerView1);
        // Only the list's attached children are searched. A tile that is not laid out counts as
        // absent, and the test fails with the screen's texts.
        for (int i = 0; i < amounts.getChildCount(); i++) {
            if (value.equals(((TextView) amounts.getChildAt(i).findViewById(R.id.text_money)).getText().toString())) {
                // The click goes to the tile's image_item, not to the row itself.
                amounts.getChildAt(i).findViewById(R.id.image_item).performClick();
                return;
            }
        }
        throw new AssertionError("no amount " + value + " on screen: " + texts(screen));
    }

    /** The captcha page's WebView of the withdraw dialog, which shows only once its page has loaded; null if none was made. */
    private static WebView captchaPage(AWithdrawalActivity screen) {
        // Reads suggestDailog on the activity, then dialog on that object. If either is null, no
        // captcha dialog was built, and the method returns null.
        PublickSuggestDailog dialogs = (PublickSuggestDailog) field(screen, "suggestDailog");
        Dialog dialog = dialogs == null ? null : (Dialog) field(dialogs, "dialog");
        return dialog == null ? null : dialog.findViewById(R.id.wedview);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the field must be declared on that exact class.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Taps, giving each tap a second to be answered, until the condition holds. */
    private static void tapUntil(View view, BooleanSupplier condition) {
        // At most 10 taps. The condition is checked before each one, so no tap happens once it
        // already holds.
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            view.performClick();
            long end = System.currentTimeMillis() + 1000;
            while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
                // Each pass of the inner loop calls until with a condition that is already true,
                // then sleeps 50 ms. A tap therefore gets up to about twenty polls within its
                // one-second window.
                TestBackend.until(() -> true);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // After ten unanswered taps, roughly ten seconds, a condition that still fails fails the
        // test.
        assertTrue(condition.getAsBoolean());
    }

    private static String backendUrl() {
        // The backend's base URL, read from the app.backend system property. The captcha URL is
        // required to start with it.
        return System.getProperty("app.backend");
    }

    private static String get(String url) throws java.io.IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status other than 200 fails the test rather than returning an error body.
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and only while it is showing. Its window's whole
        // view tree is flattened to text for the lookup.
        return d != null && d.isShowing() && dialogTexts(d.getWindow().getDecorView()).contains(text);
    }

    private static String dialogTexts(View v) {
        StringBuilder out = new StringBuilder();
        // Collects every TextView's text, one per line, depth-first. A view that is both a
        // TextView and a ViewGroup adds its own text first, then its children's.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(dialogTexts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
