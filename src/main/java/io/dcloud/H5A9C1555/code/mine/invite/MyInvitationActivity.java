/*
 * Shows the user's invitation earnings, lets them move those earnings into their balance, opens
 * the invite screens and fills a banner slot with one native ad. initView starts two independent
 * async loads: the earnings request and the ad request. The earnings response fills three text
 * views and stores redbateNum, which the save click then reads to decide whether to call the
 * withdrawal endpoint. A successful withdrawal runs the earnings request again, so the shown
 * figures refresh from the server. The expandable button opens a popup whose two choices start
 * ImInviteActivity with different "invitation" extras.
 */
package io.dcloud.H5A9C1555.code.mine.invite;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.mine.invite.bean.MyInvitationBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.ShareActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MyInvitationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.now_get)
    TextView nowGet;
    @BindView(R.id.save)
    ImageView save;
    @BindView(R.id.get_friend_money)
    TextView getFriendMoney;
    @BindView(R.id.friend_send_money)
    TextView friendSendMoney;
    @BindView(R.id.expandable)
    Button button;
    @BindView(R.id.rl_invita)
    RelativeLayout rlInvita;
    @BindView(R.id.left1)
    ImageView left1;
    @BindView(R.id.ll_sy)
    LinearLayout llSy;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.di)
    RelativeLayout di;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_ex)
    RelativeLayout llEx;
    private static final Object IMAGE_ITEM_ADD = 0;
    private LinearLayout parent;
    /**
     * Holds the last rebate count string from the earnings response; it stays null until a load
     * with code 0 succeeds, and the save click reads it.
     */
    private String redbateNum;
    private MyInvitationBean.DataBean invitationData;
    private Dialog dialog;
    private List<? extends View> mAdViewList;

    private static final String TAG = "GDTUNIONDEMO_SDK";
    private List<String> someList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private TTAdNative mTTAdNative;
    private Button mCreativeButton;
    private LinearLayout mLyContainer;
    private LinearLayout ad_container;

    @Override
    public int getLayout() {
        return R.layout.activity_my_invitation;
    }

    @Override
    public void initView() {
        myInvitationMethord();
        // Keeps the layout that contains ad_container, not ad_container itself.
        parent = (LinearLayout) findViewById(R.id.ad_container).getParent();
        ad_container = (LinearLayout) findViewById(R.id.ad_container);
        mLyContainer = (LinearLayout) findViewById(R.id.express_ad_container);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Asks for the ad SDK's permissions before the ad native object is created and used below.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Must run after mTTAdNative is assigned, because refreshTTAd2 calls loadNativeAd on it.
        refreshTTAd2();
    }

    private void myInvitationMethord() {
        // Posts to a path under the base URL stored in SPUtils, with an empty RequestParam.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/agent/index";
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String strRsp) {
                XLog.i(strRsp);
                // A body that cannot be parsed gives a null bean, and then nothing on screen
                // changes.
                MyInvitationBean bean = GsonUtils.gsonFrom(strRsp, MyInvitationBean.class);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 0) {
                        // Code 0 means success: the data is kept, and the rebate count, fa_money
                        // and qiang_money fill nowGet, friendSendMoney and getFriendMoney.
                        invitationData = bean.getData();
                        redbateNum = invitationData.getRebate_nums();
                        nowGet.setText(redbateNum);
                        friendSendMoney.setText(invitationData.getFa_money());
                        getFriendMoney.setText(invitationData.getQiang_money());
                    } else {
                        // Any non-zero code shows the server's message as a toast and leaves the
                        // old values in place.
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String strRsp) {
                XLog.i(strRsp);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    @Override
    public void initListener() {
        save.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        rlInvita.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar works as a back button and closes the screen.
            case R.id.tltle1:
                finish();
                break;
            // Withdrawal is blocked only when a loaded value parses to zero: "0.00" gives 0.0 and
            // shows the toast, "1.5" calls saveMoneyMehtord, and a null value (nothing loaded yet)
            // also calls it.
            case R.id.save:
                //保存收益到余额
                if (redbateNum != null && Double.parseDouble(redbateNum) == 0) {
                    T.showShort("当前收益为空！");
                } else {
                    saveMoneyMehtord();
                }
                break;
            case R.id.rl_invita:
                //去邀请
                Intent intent = new Intent();
                intent.setClass(MyInvitationActivity.this, ShareActivity.class);
                startActivity(intent);
                break;
            // Opens the popup anchored under this same button.
            case R.id.expandable:
                //建立弹窗,有自己和朋友的两个选项
                showInvitationPopup();
                break;
        }
    }

    private void saveMoneyMehtord() {
        // Posts an empty RequestParam to the withdrawal path under the stored base URL.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/agent/withdrawal";
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String strRsp) {
                XLog.i(strRsp);
                PublicBean bean = GsonUtils.gsonFrom(strRsp, PublicBean.class);
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 0) {
                        T.showShort(bean.getMsg());
                        // On success, loads the earnings again so the shown balance matches the
                        // server after the transfer.
                        myInvitationMethord();

                    } else {

                        // On a non-zero code, shows the server message and does not reload.
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String strRsp) {

                XLog.i(strRsp);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A network failure shows a toast, and the figures stay as they were.
                T.showShort("网络异常，提现失败！");
            }
        });
    }

    /**
     * PopupType：1
     */
    private void showInvitationPopup() {
        // Builds a new content view and a new PopupWindow on each click; mPopupWindow always
        // points to the latest one.
        final View contentview = getPopupWindowContentView();
        //创建PopupWindow的时候给定宽和高,也可以通过setWidth和setHeight来设置宽高
        mPopupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, so
        // getMeasuredWidth returns a real value.
        contentview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popupHalfWidth = contentview.getMeasuredWidth() / 2;//一半宽度
        int anchorHalfWidth = button.getWidth() / 2;//点击view的一半宽度
        // Places the popup right below the button's bottom-left corner, with no offset.
        mPopupWindow.showAsDropDown(button, 0, 0);//显示
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and consumes the event.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mPopupWindow.dismiss();//这里可以发现，当点击外面的时候，弹窗就会消失。从而达到和Dialog一样的效果
                    return true;
                }

                // Other touches are not consumed, so the popup's own views still get their clicks.
                return false;
            }
        });
    }

    /**
     * 弹窗布局
     */
    private View getPopupWindowContentView() {
        // Inflates with no parent, so the popup gives the layout its size through WRAP_CONTENT.
        View view = LayoutInflater.from(this).inflate(R.layout.invitation_child_layout, null);

        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (v.getId()) {
                    case R.id.oneself:
                        // The oneself option passes 1 and the friend option passes 2 under the
                        // same "invitation" key to the same activity.
                        intent.putExtra("invitation", 1);
                        intent.setClass(MyInvitationActivity.this, ImInviteActivity.class);
                        startActivity(intent);

                        break;
                    case R.id.friend:
                        intent.putExtra("invitation", 2);
                        intent.setClass(MyInvitationActivity.this, ImInviteActivity.class);
                        startActivity(intent);
                        break;
                }

                // Closes the popup after any click, whether or not an activity was started.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        };

        view.findViewById(R.id.oneself).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.friend).setOnClickListener(buttonClickListener);

        return view;
    }


    private void refreshTTAd2() {

        // Requests one native ad with deep-link support and a 690x388 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945275663")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        // Loads the ad asynchronously, and results arrive through this listener.
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            // Created on the first load and then reused by this listener for later loads.
            private ADSetData adSetData;

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used; an empty list or a null first ad leaves the container
                // as it is.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }

                // Inflates without attaching (false) so the container can be cleared before the
                // view is added.
                View topView = LayoutInflater.from(MyInvitationActivity.this)
                        .inflate(R.layout.native_ad, containertt2, false);

                if (topView == null) {
                    return;
                }

                // Removing the old views first means a reload replaces the ad instead of stacking
                // a second one.
                containertt2.removeAllViews();
                containertt2.addView(topView);
                if (adSetData == null) {
                    adSetData = new ADSetData(MyInvitationActivity.this, containertt2);
                }
                // Binds the first ad's data to the newly added view.
                adSetData.setAdData(topView, ads.get(0));
            }

        });
    }
}
