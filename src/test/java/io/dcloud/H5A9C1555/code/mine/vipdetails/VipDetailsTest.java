package io.dcloud.H5A9C1555.code.mine.vipdetails;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import backend.TestBackend;
import com.google.gson.Gson;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: the VIP details the Mine hub opens with its user bean. */
@RunWith(RobolectricTestRunner.class)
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
        backend.setDiamonds(uid, 100000);
        assertEquals(0, backend.post(token, "/api/m1/vip/buy-vip", "vip_type", "1", "pay_type", "1").get("code").getAsInt());
        // the bean the Mine hub holds after its user/new-index load
        MyDataBean.DataBean bean = new Gson().fromJson(
                backend.post(token, "/api/m1/user/new-index").getAsJsonObject("data"), MyDataBean.DataBean.class);
        Bundle extras = new Bundle();
        extras.putSerializable("bean", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipDetailsActivity.class).putExtras(extras);

        VipDetailsActivity details = Robolectric.buildActivity(VipDetailsActivity.class, intent).setup().get();

        assertEquals("高级会员", ((TextView) details.findViewById(R.id.tv_vip_status)).getText().toString());
        assertEquals(bean.getNickname(), ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(texts(details).contains(bean.getNickname()));
    }
}
