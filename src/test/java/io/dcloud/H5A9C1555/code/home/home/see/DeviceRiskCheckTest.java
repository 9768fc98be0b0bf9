package io.dcloud.H5A9C1555.code.home.home.see;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import backend.TestBackend;
import com.ishumei.smantifraud.SmAntiFraud;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device risk check: the Home tab starts the risk SDK, and its video-packet button asks the risk server (on this machine). */
@RunWith(RobolectricTestRunner.class)
public class DeviceRiskCheckTest {
    private static final String MOBILE = "13100003131";
    private static final String DEVICE = "5b2d7e0a41c3f968";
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
    public void aNormalDeviceIsPassedByTheRiskCheckAndTheVideoPacketOpens() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
        SPUtils.getInstance().setLoginFirst("first"); // the first login: the Home tab starts the risk SDK
        SPUtils.getInstance().setVideoTime(1); // the last video packet was long ago: the button may be tapped
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.until(() -> DEVICE.equals(SmAntiFraud.getDeviceId()));

        // the Home list's video-packet button, shown once the base config has come
        View button = main.findViewById(R.id.iv_loadingImg);
        TestBackend.until(() -> button.isShown());
        button.performClick();

        // the tap opens the packet and asks the risk server; passed (code 0), the open packet stays the only one
        TestBackend.until(() -> videoPackets() == 1);
        backend.untilQuiet();
        assertEquals(1, videoPackets());
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("星光系统红包", ((TextView) packet.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.vp_item_goods_img).getVisibility());
    }

    private static long videoPackets() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.vp_item_goods_img) != null).count();
    }
}
