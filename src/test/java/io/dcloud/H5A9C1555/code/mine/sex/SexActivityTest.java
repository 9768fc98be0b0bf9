/*
 * Checks the gender choice made at a first login, against a local TestBackend. A session is opened
 * with a splash image URL on the test server, tab2 is picked and confirmed, and the test asserts
 * that the splash is started, that gender 2 is stored both in SPUtils and on the backend, and that
 * the login-first flag reads "first". Building the splash from its Intent then starts
 * MainActivity.
 */
package io.dcloud.H5A9C1555.code.mine.sex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.splash.MySplashActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A first login chooses a gender; it is stored and the app goes on through the splash. */
@RunWith(RobolectricTestRunner.class)
public class SexActivityTest {
    private static final String MOBILE = "13700001111";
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
    public void choosingAGenderStoresItAndGoesThroughTheSplashToMain() {
        SPUtils.getInstance().setLoginToken(backend.sessionOf(MOBILE, 0));
        // Points the stored splash image at the test server, so the splash loads from the local
        // backend.
        SPUtils.getInstance().setCoopenImg(backend.server.url() + "/img/coopen.png");
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        // The second tab stands for gender 2, as the assertions below show.
        sex.findViewById(R.id.tab2).performClick();
        sex.findViewById(R.id.tv_ok).performClick();

        Intent splash = TestBackend.nextStarted();
        assertEquals(MySplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(2, SPUtils.getInstance().getGender());
        assertEquals(2, backend.gender(MOBILE));
        assertEquals("first", SPUtils.getInstance().getLoginFirst());
        // Built from the very Intent SexActivity started, which leads to MainActivity.
        Robolectric.buildActivity(MySplashActivity.class, splash).setup();
        assertEquals(MainActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }
}
