/*
 * Tests the entry screen against a fresh backend. With nothing stored, it opens with the agreement
 * dialog and the login choices hidden; agreeing stores "1" and shows them. A stored token that the
 * server accepts starts the splash and then the main screen, or the opening-ad splash when an ad
 * image is stored. A refused token keeps the user on the choices, where the phone option opens the
 * code form. WeChat login only shows a toast, because no WeChat client is installed. signedIn
 * fills SPUtils before each screen is built.
 */
package io.dcloud.H5A9C1555.code.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.splash.MySplashActivity;
import io.dcloud.H5A9C1555.code.splash.SplashActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry screen — agreement, login choices, and a stored session going on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void freshStartShowsTheAgreementAndAgreeingShowsTheLoginChoices() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement dialog opens as the screen starts. rl_bg holds the login choices and stays
        // INVISIBLE until the user agrees.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_bg).getVisibility());

        // Agreeing both stores the agreement and reveals the choices.
        dialog.findViewById(R.id.tv_agree).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bg).getVisibility());
        assertEquals("1", SPUtils.getInstance().getAgreement());
        assertTrue(activity.findViewById(R.id.wx_login).isShown());
        assertTrue(activity.findViewById(R.id.password).isShown());
    }

    @Test
    public void aSessionTheServerAcceptsGoesThroughTheSplashToTheMainScreen() {
        // sessionOf gives a token that the backend accepts for this mobile.
        signedIn(backend.sessionOf("13800000001", 1));
        Robolectric.buildActivity(LoginActivity.class).setup();

        // LoginActivity starts SplashActivity itself. The test builds the splash from that intent
        // so the chain goes on to MainActivity.
        Intent splash = TestBackend.nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent main = TestBackend.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, main).setup().get());
    }

    @Test
    public void aSessionTheServerRefusesShowsTheLoginChoicesAgain() {
        // A token the backend never issued, so the server refuses it.
        signedIn("no-longer-valid");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The choices become visible only after the server answers, so the test polls for them.
        TestBackend.until(() -> activity.findViewById(R.id.rl_bg).getVisibility() == View.VISIBLE);
        // Nothing was started, so the refused session never reaches the splash.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 手机号登录 shows the phone form, not the main screen with the refused token
        activity.findViewById(R.id.password).performClick();
        Intent phone = TestBackend.nextStarted();
        assertEquals(MobileCodeActivity.class.getName(), phone.getComponent().getClassName());
        MobileCodeActivity form = Robolectric.buildActivity(MobileCodeActivity.class, phone).setup().get();
        assertTrue(form.findViewById(R.id.ed_mobile).isShown());
        // The form stays open and starts nothing.
        assertFalse(form.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatLoginWithTheAgreementTickedSaysWeChatIsNotInstalledAndStays() {
        // The agreement has already been given, so the screen shows the choices without the
        // dialog.
        SPUtils.getInstance().setAgreement("1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.wx_login).performClick();

        // The toast is checked right after the click, and no screen has been started.
        assertEquals("未安装微信客户端，请先下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(activity.findViewById(R.id.wx_login).isShown());
    }

    @Test
    public void tappingAnOpeningAdWhoseLinkNoAppOpensStillGoesOnToTheMainScreen() {
        // With an opening-ad image stored, the route goes to MySplashActivity rather than
        // SplashActivity. The stored link has no scheme.
        signedIn(backend.sessionOf("13800000002", 1));
        SPUtils.getInstance().setCoopenImg(backend.server.url() + "/img/coopen.png");
        SPUtils.getInstance().setCoopenLink("www.example.com");
        Robolectric.buildActivity(LoginActivity.class).setup();

        Intent next = TestBackend.nextStarted();
        assertEquals(MySplashActivity.class.getName(), next.getComponent().getClassName());
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, next).setup().get();
        // no app on the device takes the link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.iv_coopen).performClick();

        // The splash still starts MainActivity and finishes itself.
        Intent main = TestBackend.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Sets SPUtils as for a returning user: the agreement is "1", the first-login value is set,
     * and the given token and gender 1 are stored.
     */
    private static void signedIn(String token) {
        SPUtils sp = SPUtils.getInstance();
        sp.setAgreement("1");
        sp.setLoginFirst("first");
        sp.setLoginToken(token);
        sp.setGender(1);
    }

}
