/*
 * Drives the reward-video popup screen under Robolectric against a test backend. Each test fetches
 * the goods popup from the server, puts it in an Intent the way the home tab does, and builds the
 * screen, which shows an offer dialog. Tapping the video row leads to an award dialog.
 * theAwardOpensTheProduct waits for that dialog, checks the credited amount, taps its button, and
 * checks that the product details screen is started for the popup's goods and that the popup
 * finishes. A fresh backend is started and the user signed in before each test, and the backend is
 * stopped after it.
 */
package io.dcloud.H5A9C1555.code.publish.lucency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reward-video popup: the server's goods popup, its video, the award and the product. */
@RunWith(RobolectricTestRunner.class)
public class LucencyActivityTest {
    private static final String MOBILE = "13100003030";
    private TestBackend backend;

    @Before
    public void start() {
        // The backend must be running before signing in, because the sign-in and every later
        // request go through it.
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aFinishedVideoShowsTheAwardAndTheGoodsPopupOpensThatProduct() throws Exception {
        // setup() runs create, start and resume, so the offer dialog is already showing when
        // getLatestDialog() is read on the next line.
        LucencyActivity popup = Robolectric.buildActivity(LucencyActivity.class, popupAsTheHomeTabStartsIt()).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("声悦 Air 真无线蓝牙耳机", ((TextView) offer.findViewById(R.id.goods_name)).getText().toString());

        // Clicking the video row starts the reward video. The award appears only after the video
        // ends, which is why theAwardOpensTheProduct polls for it.
        offer.findViewById(R.id.rl_video).performClick();
        Intent product = theAwardOpensTheProduct(popup);
        // The Intent the award started is replayed into a real ShopDetailsActivity, to check that
        // the id it carries loads the same goods name.
        ShopScreensAccess.showsEventually(Robolectric.buildActivity(ShopDetailsActivity.class, product).setup().get(),
                "声悦 Air 真无线蓝牙耳机");
    }

    @Test
    public void aToutiaoVideoShowsTheAwardAndItsButtonOpensThatProduct() throws Exception {
        // the same goods popup, its reward video from the other ad platform
        PopupBean bean = theServersPopup();
        // Only the platform code and ad id change, so the goods id stays 1007 and the same award
        // and product checks still hold.
        bean.getData().getGoods().setPlatform_code("JRTT-A");
        bean.getData().getGoods().setAd_id("945246535");
        LucencyActivity popup = Robolectric.buildActivity(LucencyActivity.class, asTheHomeTabStartsIt(bean)).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();

        offer.findViewById(R.id.rl_video).performClick();
        theAwardOpensTheProduct(popup);
    }

    /** After the video the award dialog shows the bonus, and its button opens the popup's product. */
    private static Intent theAwardOpensTheProduct(LucencyActivity popup) {
        // Waits until the latest dialog has the award text view, or until the screen is finishing.
        // The second condition ends the wait early so that the assertions below report the
        // failure.
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tx_getResult) != null || popup.isFinishing());
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(award.isShowing());
        assertEquals("您已成功到账 0.30 元", ((TextView) award.findViewById(R.id.tx_getResult)).getText().toString());

        award.findViewById(R.id.tx_finish).performClick();
        // The award button starts the product screen, and nextStarted hands back that Intent for
        // the checks that follow.
        Intent product = TestBackend.nextStarted();
        assertEquals(ShopDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1007", product.getStringExtra("id"));
        assertTrue(popup.isFinishing());
        return product;
    }

    /** The server's popup, passed on the way SeeFragment.setPopupWindow starts the screen. */
    private Intent popupAsTheHomeTabStartsIt() throws Exception {
        return asTheHomeTabStartsIt(theServersPopup());
    }

    private PopupBean theServersPopup() throws Exception {
        // Sends the signed-in token with app_type 1 to the popup endpoint, then parses the reply
        // into the same bean type the screen receives.
        String reply = backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/ad/popup/", "app_type", "1").toString();
        return GsonUtils.gsonFrom(reply, PopupBean.class);
    }

    private static Intent asTheHomeTabStartsIt(PopupBean popupBean) {
        Bundle b = new Bundle();
        // The bean travels as a Serializable under the key popupBean, the form the screen reads
        // back from its extras.
        b.putSerializable("popupBean", popupBean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LucencyActivity.class);
        intent.putExtras(b);
        // The Intent is built on the application context rather than an activity, and NEW_TASK
        // goes with that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
