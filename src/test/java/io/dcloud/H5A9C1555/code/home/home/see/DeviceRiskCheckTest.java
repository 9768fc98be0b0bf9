package io.dcloud.H5A9C1555.code.home.home.see;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import backend.TestBackend;
import com.ishumei.smantifraud.SmAntiFraud;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.publish.CheckDevice;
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

/** The device risk check (M31): the Home tab starts the risk SDK; the risk server's answer comes from this machine. */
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeeFragment see = find(main.getSupportFragmentManager());
        TestBackend.until(() -> DEVICE.equals(SmAntiFraud.getDeviceId()));

        // SeeFragment.setDeviceId, run by the video packet's button (not wired yet, F5)
        CheckDevice check = new CheckDevice();
        check.setDeviceListener(see);
        check.checkDeviceResult();

        // passed (code 0): the system video packet opens
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vp_item_goods_img) != null);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("星光系统红包", ((TextView) packet.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.vp_item_goods_img).getVisibility());
    }

    private static SeeFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SeeFragment) return (SeeFragment) f;
            SeeFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
