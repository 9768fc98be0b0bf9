/*
 * Drives the code-login screens under Robolectric against a TestBackend that is started before
 * each test and stopped after it. The first test goes from the mobile and image-code screen
 * through CodeActivity, SexActivity and SplashActivity to MainActivity. Each typed code is read
 * back from the backend that issued it, so it always matches what the server expects. nextStarted
 * checks which screen was launched and returns its intent, which builds the next screen.
 * darkPixels renders the window to check that typed digits are actually drawn. The second test
 * enters CodeActivity directly and types a code that cannot match.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mine.sex.SexActivity;
import io.dcloud.H5A9C1555.code.mobile.code.code.CodeActivity;
import io.dcloud.H5A9C1555.code.splash.SplashActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Phone number, image code and the SMS code the server issued log a user in. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {
    /**
     * Both tests key the backend's SMS code by this mobile and the purpose "login", so every
     * lookup and every typed value refers to the same account.
     */
    private static final String MOBILE = "13912345678";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        // The agreement flag is stored as "1" before any activity is built, so every screen
        // created in the test reads it as already set.
        SPUtils.getInstance().setAgreement("1");
    }

    @After
    public void stop() {
        // Stopping here after every test, even a failed one, means the next test's start begins
        // with a new backend.
        backend.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the code boxes are drawn, and what they show is checked
    public void aNewMobileWithTheIssuedCodeReachesTheMainScreenThroughSex() {
        MobileCodeActivity mobileCode = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        // Building the screen makes it request an image code. until polls until the backend has
        // issued one, so the captcha typed next is the one this screen asked for.
        TestBackend.until(() -> backend.captcha() != null);
        ((EditText) mobileCode.findViewById(R.id.ed_mobile)).setText(MOBILE);
        ((EditText) mobileCode.findViewById(R.id.ed_img_code)).setText(backend.captcha());
        // The first tap submits the mobile and the image code. Because the server does not know
        // this mobile, it reveals rl_code instead of moving on.
        mobileCode.findViewById(R.id.tv_next).performClick();
        // a mobile the server does not know asks for an invite code first
        TestBackend.until(() -> mobileCode.findViewById(R.id.rl_code).getVisibility() == View.VISIBLE);
        // The second tap is made with nothing entered in the invite-code area, and it carries on
        // to the SMS-code screen.
        mobileCode.findViewById(R.id.tv_next).performClick();

        // The mobile extra is checked because CodeActivity is built from this exact intent and
        // needs it to request the right SMS code.
        Intent codeIntent = nextStarted(CodeActivity.class);
        assertEquals(MOBILE, codeIntent.getStringExtra("mobile"));
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, codeIntent).setup().get();
        // The backend issues the code only after CodeActivity requests it, so reading it earlier
        // would return null.
        TestBackend.until(() -> backend.smsCode(MOBILE, "login") != null);
        ((EditText) code.findViewById(R.id.code)).setText(backend.smsCode(MOBILE, "login"));
        // This check needs the NATIVE graphics mode set on the test. A count above zero means at
        // least one dark pixel was drawn inside the code view's rectangle.
        assertTrue("the typed digits show in the boxes", darkPixels(code.findViewById(R.id.code)) > 0);
        code.findViewById(R.id.tv_next).performClick();

        Intent sex = nextStarted(SexActivity.class);
        // A non-empty login token together with a user id equal to the backend's id for this
        // mobile shows that the login reply was stored.
        assertFalse(SPUtils.getInstance().getLoginToken().isEmpty());
        assertEquals(backend.userId(MOBILE), SPUtils.getInstance().getUserId());
        SexActivity sexActivity = Robolectric.buildActivity(SexActivity.class, sex).setup().get();
        sexActivity.findViewById(R.id.tv_ok).performClick();
        // Each intent that nextStarted returns is passed to the next buildActivity, so Splash and
        // then Main run with the extras the previous screen gave them.
        Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class)).setup();
        Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        // This intent is built by hand with mobile, var "login" and an empty pcode, in place of
        // the one MobileCodeActivity would send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class)
                .putExtra("mobile", MOBILE).putExtra("var", "login").putExtra("pcode", "");
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        TestBackend.until(() -> backend.smsCode(MOBILE, "login") != null);
        // This always picks a six-digit value that differs from the issued code: if the issued
        // code is 000000 it types 111111, and otherwise it types 000000.
        String wrong = backend.smsCode(MOBILE, "login").equals("000000") ? "111111" : "000000";
        ((EditText) code.findViewById(R.id.code)).setText(wrong);
        code.findViewById(R.id.tv_next).performClick();

        TestBackend.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is still open, nothing else was started, and the token is still empty, so the
        // failed check changed no stored login state.
        assertFalse(code.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getLoginToken());
    }

    /** How many dark (digit-coloured) pixels the screen shows where this view lies. */
    private static int darkPixels(View view) {
        // The whole root view is drawn into a bitmap of the root's size, and only the rectangle
        // the view covers in the window is scanned.
        View root = view.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int dark = 0;
        // Both loop bounds are clamped to the bitmap. For example, a view at y = -10 that is 50
        // pixels high is scanned from row 0 to row 39.
        for (int y = Math.max(0, at[1]); y < Math.min(shot.getHeight(), at[1] + view.getHeight()); y++) {
            for (int x = Math.max(0, at[0]); x < Math.min(shot.getWidth(), at[0] + view.getWidth()); x++) {
                int pixel = shot.getPixel(x, y);
                // A pixel counts as dark when it is more than half opaque (alpha above 0x80) and
                // its red channel is below 0x60. Green and blue are not checked.
                if (Color.alpha(pixel) > 0x80 && Color.red(pixel) < 0x60) dark++;
            }
        }
        return dark;
    }

    static Intent nextStarted(Class<?> expected) {
        Intent next = TestBackend.nextStarted();
        // Comparing class names means a failure shows the expected and the actual screen names.
        // The returned intent lets the caller build that screen.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
