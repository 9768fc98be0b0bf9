/*
 * Checks the VIP details that a member opens from the Mine tab. The test starts its own
 * TestBackend, signs in, funds diamonds and buys a VIP through the API. It then opens the Mine
 * tab, waits for the member icon and taps 会员特权. The details screen is built from the started
 * Intent, and its status and name are compared with the "bean" extra the Mine tab put into that
 * Intent.
 */
package io.dcloud.H5A9C1555.code.mine.vipdetails;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP details a member opens from the Mine hub's 会员特权 entry, with the hub's user bean. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class VipDetailsTest {
    private static final String MOBILE = "13100007711";
    private TestBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aMemberSeesTheSeniorMembership() throws Exception {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        String token = SPUtils.getInstance().getLoginToken();
        int uid = backend.userId(MOBILE);
        // Diamonds are funded first so that the purchase below can be paid.
        backend.setDiamonds(uid, 100000);
        // A response code of 0 is required here, or the member state checked later would never
        // appear.
        assertEquals(0, backend.post(token, "/api/m1/vip/buy-vip", "vip_type", "1", "pay_type", "1").get("code").getAsInt());

        // the Mine tab of a member: its 会员特权 entry opens the details with the bean of its user/new-index load
        SPUtils.getInstance().setHome("1");
        SPUtils.getInstance().setMine("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        showsEventually(main, "用户7711");
        // Compares the resource the VIP icon was created from; the member icon appears only after
        // the hub's user data loads.
        TestBackend.until(() -> shadowOf(((ImageView) main.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId() == R.drawable.yes_vip);
        ShopScreensAccess.tap(main, "会员特权");
        Intent intent = TestBackend.nextStarted();
        assertEquals(VipDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The bean is taken from the Intent itself, so the checks below compare against exactly
        // what the hub passed on.
        MyDataBean.DataBean bean = (MyDataBean.DataBean) intent.getSerializableExtra("bean");

        VipDetailsActivity details = Robolectric.buildActivity(VipDetailsActivity.class, intent).setup().get();

        assertEquals("高级会员", ((TextView) details.findViewById(R.id.tv_vip_status)).getText().toString());
        assertEquals(bean.getNickname(), ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // The nickname must also appear somewhere in the screen's visible texts, not only in
        // tv_name.
        assertTrue(texts(details).contains(bean.getNickname()));
    }
}
