/*
 * Shows recharge packages in a three-column grid, the user's balance, a banner carousel and a
 * rules dialog, and starts a payment for the chosen package. Loading is chained. initData asks the
 * presenter for the base config, setBaseConfigResult then requests the wallet data and builds the
 * grid, and setWalletResult fills the banner and balance. The package id in the id field is set by
 * grid taps and read by the ok button. The order that comes back goes through setPayResult to the
 * WXPayUtils builder. The rules text lands in the WebView that showRuleDialog creates, so
 * showTitleRule depends on that dialog having been opened.
 */
package io.dcloud.H5A9C1555.code.home.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.recharge.adapter.RechargeAdapter;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.publicBean.BannerListener;
import io.dcloud.H5A9C1555.code.publicBean.adapter.NetworkImageHolderView;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseMvpActivity<RechargePresenter, RechargeModel> implements RechargeContract.View, View.OnClickListener, RechargeAdapter.OnItemClickListener {

    @BindView(R.id.zs_num)
    TextView zsNum;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl_zsbj)
    RelativeLayout rlZsbj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_recycler)
    RelativeLayout llRecycler;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.shop)
    Button shop;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    @BindView(R.id.iv_native1)
    ImageView ivNative1;
    @BindView(R.id.tv_native1)
    TextView tvNative1;
    @BindView(R.id.iv_native2)
    ImageView ivNative2;
    @BindView(R.id.tv_native2)
    TextView tvNative2;
    @BindView(R.id.iv_native3)
    ImageView ivNative3;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.express_ad_container)
    LinearLayout expressAdContainer;
    @BindView(R.id.ll_)
    LinearLayout ll;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    /**
     * Created in initRecyclerView, so it stays null until the base config has returned at least
     * one package; onClick checks for that before asking it anything.
     */
    private RechargeAdapter rechargeAdapter;
    /**
     * Grid rows built from the config. The adapter is given this same list, and positions from
     * item clicks index into it.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private Dialog ruleDailog;
    /**
     * Id of the package to pay for. It is empty until a package is chosen, and the presenter
     * refuses to pay with an empty id.
     */
    private String id = "";
    /**
     * Assigned only when the rules dialog is shown; showTitleRule writes the rules into it.
     */
    private WebView webView;
    private WebSettings settings;
    /**
     * Banner entries from the wallet result. Their order matches the banner pages, so a tapped
     * page position picks its link.
     */
    private List<MyMoneyBean.DataBean.CarouselBean> carousel;
    private ArrayList<String> list = null;
    private String imageUrl;
    /**
     * Rule type sent with the rules request.
     */
    private String type = "diamond_mall";

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Starts the load chain. imageUrl is read from SPUtils here so it can be passed to the
        // adapter that initRecyclerView builds once the config result comes in.
        mPresenter.baseConfig(RechargeActivity.this);
        imageUrl = SPUtils.getInstance().getRechargeImage();
    }

    @Override
    public void initListener() {
        ok.setOnClickListener(this);
        shop.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        rlContent.setOnClickListener(this);
        goodsImgClick();
    }

    private void goodsImgClick() {
        vpItemGoodsImg.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            // Created on the first banner tap and reused for later taps.
            private BannerListener bannerListener = null;

            @Override
            public void onItemClick(int position) {
                if (bannerListener == null) {
                    bannerListener = new BannerListener();
                }
                // Taps before the wallet data arrives, or when there is no carousel, do nothing.
                if (carousel != null && carousel.size() != 0) {
                    String url = carousel.get(position).getUrl();
                    bannerListener.startActivity(RechargeActivity.this, url);
                }
            }
        });
    }

    /**
     * Banner pages rotate every 3000 ms only while the screen is in the foreground; onPause stops
     * them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // start turning
        vpItemGoodsImg.startTurning(3000);
    }

    // stop turning
    @Override
    public void onPause() {
        super.onPause();
        vpItemGoodsImg.stopTurning();
    }

    private void initRecyclerView() {
        // Three columns filled row by row, so six packages make two rows of three.
        GridLayoutManager manager = new GridLayoutManager(RechargeActivity.this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A new adapter over the shared list is built each time the config result arrives, using
        // the imageUrl read in initData.
        rechargeAdapter = new RechargeAdapter(jsonBeanList, recyclerView, imageUrl);
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(RechargeActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_content:
                showRuleDialog();
                break;
            case R.id.ok:
                // When the adapter's getIsVip() is false and packages exist, the first package's
                // id replaces whatever a grid tap stored, so the pay request uses package 0.
                if (rechargeAdapter != null && !rechargeAdapter.getIsVip() && !jsonBeanList.isEmpty()) {
                    id = jsonBeanList.get(0).getId();
                }
                // With an empty id the presenter shows a toast and sends nothing.
                mPresenter.pays(RechargeActivity.this, id);
                break;
            case R.id.shop:
                Intent intent2 = new Intent();
                intent2.setClass(RechargeActivity.this, DiamondMallActivity.class);
                startActivity(intent2);
                break;
        }
    }

    private void showRuleDialog() {
        // A new dialog is built on every tap of the rules area. It closes with the back key or the
        // close view, not by tapping outside.
        ruleDailog = new Dialog(RechargeActivity.this, R.style.Dialog_FullScreen);
        ruleDailog.setContentView(R.layout.red_rain_dialog);
        ruleDailog.setCanceledOnTouchOutside(false);
        ruleDailog.setCancelable(true);
        Window window = ruleDailog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.alpha = 1f;
        window.setAttributes(lp);
        ruleDailog.show();
        // Stored in the field so showTitleRule can load the rules into the dialog that is
        // currently open.
        webView = (WebView) window.findViewById(R.id.texts);
        // Transparent, so the dialog background shows through.
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色;
        settings = webView.getSettings();
        settings.setSupportZoom(true); // 支持缩放
        settings.setTextSize(WebSettings.TextSize.SMALLEST);

        // Requested only after webView is assigned, since the result is written straight into it.
        mPresenter.getTitleRule(RechargeActivity.this, type);
        View finish = window.findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleDailog.dismiss();
            }
        });
    }

    /**
     * Appends one grid row per config entry, copying the id and diamond count and storing the
     * recharge amount as the row's money. Rows already in the list are kept.
     */
    private void setRedMoneyData(List<BasicConfigBean.DataBean.RechargeBean> rechargeBeanList) {
        for (int i = 0; i < rechargeBeanList.size(); i++) {
            String id1 = rechargeBeanList.get(i).getId();
            String recharge = rechargeBeanList.get(i).getRecharge();
            String diamond = rechargeBeanList.get(i).getDiamond();
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(id1);
            jsonBeanRecycler.setDiamond(diamond);
            jsonBeanRecycler.setMoney(recharge);
            jsonBeanList.add(jsonBeanRecycler);
        }
    }

    @Override
    public void onItemClickListener(int item) {
        // item is a grid position, so it indexes jsonBeanList directly. This only records the
        // choice; payment waits for the ok button.
        id = jsonBeanList.get(item).getId();
    }

    @Override
    public void onRequestError(String message) {
        io.dcloud.H5A9C1555.code.utils.T.showShort(message);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestEnd() {

    }

    @Override
    public void setBaseConfigResult(List<BasicConfigBean.DataBean.RechargeBean> recharge) {
        // Wallet data is requested only once a non-empty package list has arrived, because the
        // presenter calls this method only then.
        mPresenter.requestWalletIndex(RechargeActivity.this);
        setRedMoneyData(recharge);
        initRecyclerView();
    }

    @Override
    public void setWalletResult(MyMoneyBean.DataBean data) {
        carousel = data.getCarousel();
        // When there are no banner entries, the banner view is hidden rather than shown empty.
        if (carousel == null || carousel.size() == 0) {
            vpItemGoodsImg.setVisibility(View.GONE);
        } else {
            setViewPager(carousel);
        }
        String base_money = data.getBase_money();
        zsNum.setText(String.valueOf(base_money));
    }

    /**
     * Collects each entry's image URL into list in carousel order, so page positions line up with
     * carousel indexes in the tap handler.
     */
    private void setViewPager(List<MyMoneyBean.DataBean.CarouselBean> carousel) {

        list = new ArrayList<>();
        for (int i = 0; i < carousel.size(); i++) {
            list.add(carousel.get(i).getImgsrc());
        }

        if (list.size() != 0) {
            vpItemGoodsImg.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    },
                    list);
        }
        // The gray and red dot indicator appears only with two or more pages; a single image shows
        // no dots.
        if (list != null && list.size() > 1) {
            vpItemGoodsImg.setPageIndicator(new int[]{R.drawable.shop_point_gray, R.drawable.shop_point_red});
            vpItemGoodsImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void setPayResult(String appid, String partnerid, String prepayid, String noncestr, int timestamp, String sign, String packageX) {
        pay(appid, partnerid, prepayid, noncestr, timestamp, sign, packageX);
    }

    private void pay(String appid, String partnerid, String prepayid, String noncestr, int timestamp, String sign, String packageX) {
        // Passes the server-prepared order fields, including the server's sign, into the builder.
        // The int timestamp becomes a decimal string, for example 123 becomes "123".
        new WXPayUtils.WXPayBuilder()
                .setAppId(appid)
                .setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setPackageValue(packageX)
                .setNonceStr(noncestr)
                .setTimeStamp(String.valueOf(timestamp))
                .setSign(sign)
                .build()
                .toWXPayNotSign(RechargeActivity.this);
    }


    @Override
    public void showTitleRule(String content, String title) {
        // The HTML body is loaded as utf-8 with no base URL; the title argument is not displayed
        // here.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
