/*
 * Shows the latest lottery draw: up to three winners with avatar, name and amount, the draw date,
 * and either a sponsor banner or a native ad below. initData asks the presenter for the result.
 * setLotteryResult fills the views, picks banner or ad from the sponsor list, and keeps that list
 * for banner taps. The rule icon fetches rule text, which showRuleDialog renders as HTML in a
 * full-screen dialog held in PublishDialog.dialog; onDestroy dismisses that dialog if this
 * activity owns it. The banner turns automatically only between onResume and onPause.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusTwo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.jesus.JesusRecord.JesusCristRecordActivity;
import io.dcloud.H5A9C1555.code.home.jesus.bean.OpenResultBean;
import io.dcloud.H5A9C1555.code.publicBean.BannerListener;
import io.dcloud.H5A9C1555.code.publicBean.adapter.NetworkImageHolderView;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.view.view.PublishDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 耶稣基督2
 */
public class JesusChristTwoActivity extends BaseMvpActivity<JesusChristPresenter, JesusChristModel>
        implements JesusTwoContract.View, View.OnClickListener {


    /**
     * Assigned and cleared by JesusChristTwoActivity_ViewBinding, so these fields stay
     * package-visible and non-final.
     */
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.hd_gz)
    ImageView hdGz;
    @BindView(R.id.open_time)
    TextView openTime;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.get_money1)
    TextView getMoney1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.get_money2)
    TextView getMoney2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.get_money3)
    TextView getMoney3;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    @BindView(R.id.rlview)
    RelativeLayout rlview;
    @BindView(R.id.caxun)
    ImageView caxun;
    /**
     * Image URLs for the banner pages, rebuilt on every setViewPager call in the same order as the
     * sponsor list.
     */
    private ArrayList<String> list = null;
    /**
     * Settings of the rule dialog's WebView, replaced each time the dialog is shown.
     */
    private WebSettings settings;
    /**
     * Rule type sent with requestRule when the rule icon is tapped.
     */
    private String type = "jeusu";
    /**
     * Created on the first banner tap and reused for later taps.
     */
    BannerListener bannerListener = null;
   /**
    * Sponsors from the latest result. Banner page i shows sponsor i, so a tap at position i opens
    * the link of sponsorList.get(i).
    */
   private List<OpenResultBean.DataBean.SponsorBean> sponsorList;

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_christ_two;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // The only request made on start; everything else on the screen waits for
        // setLotteryResult.
        mPresenter.requestLotteryResult(this);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        caxun.setOnClickListener(this);
        hdGz.setOnClickListener(this);
        vpItemGoodsImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (bannerListener == null) {
                    bannerListener = new BannerListener();
                }
                // Taps before any result has arrived, or when there are no sponsors, do nothing.
                if (sponsorList!=null && sponsorList.size()!=0){
                    String link = sponsorList.get(position).getLink();
                    bannerListener.startActivity(JesusChristTwoActivity.this,link);
                }
            }
        });
    }

    /**
     * Maps each sponsor to its headimgurl and hands the list to the banner, which builds one
     * NetworkImageHolderView page per URL.
     */
    private void setViewPager(List<OpenResultBean.DataBean.SponsorBean> sponsorList) {
        list = new ArrayList<String>();
        for (int i = 0; i < sponsorList.size(); i++) {
            list.add(sponsorList.get(i).getHeadimgurl());
        }
        if (list.size() != 0) {
            vpItemGoodsImg.setPages(new CBViewHolderCreator() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list);
        }
        // Dots appear only with two or more pages. For example, a single sponsor gives one page
        // and no indicator.
        if (list != null && list.size() > 1) {
            //设置两个点图片作为翻页指示器，未选中灰点，选中红点
            vpItemGoodsImg.setPageIndicator(new int[]{R.drawable.shop_point_gray, R.drawable.shop_point_red});
            vpItemGoodsImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            //设置指示器的方向（左、中、右）
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页 每3秒钟翻一页
        vpItemGoodsImg.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        vpItemGoodsImg.stopTurning();
    }

    @Override
    public void onDestroy() {
        // The dialog is stored in a static field, so it is dismissed only when this activity set
        // itself as owner. The field is then cleared so it no longer points at a dialog of a
        // destroyed activity.
        if (PublishDialog.dialog != null && PublishDialog.dialog.getOwnerActivity() == this) {
            PublishDialog.dialog.dismiss();
            PublishDialog.dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.hd_gz:
                // A rule request goes out only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    mPresenter.requestRule(this, type);
                }
                break;
            case R.id.caxun:
                //跳转到开奖记录页面
                Intent intent = new Intent();
                intent.setClass(this, JesusCristRecordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRuleDialog(String title, String content) {
        // Each call replaces the static dialog, and setOwnerActivity(this) lets onDestroy tell
        // whether the dialog belongs to this activity.
        PublishDialog.dialog = new Dialog(this, R.style.Dialog_FullScreen);
        PublishDialog.dialog.setOwnerActivity(this);
        PublishDialog.dialog.setContentView(R.layout.red_rain_dialog);
        PublishDialog.dialog.setCanceledOnTouchOutside(false);
        PublishDialog.dialog.setCancelable(true);
        // Full width, height fitted to the content, fully opaque.
        WindowManager.LayoutParams params = PublishDialog.dialog
                .getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1.0f;
        PublishDialog.dialog.getWindow().setAttributes(params);
        PublishDialog.dialog.show();
        // The views are looked up after show(), from the dialog's own window rather than the
        // activity's.
        WebView webView = PublishDialog.dialog.getWindow().findViewById(R.id.texts);//内容
        // Transparent, so the dialog background shows through the web content.
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色透明
        TextView rule_name = PublishDialog.dialog.getWindow().findViewById(R.id.rule_name);//标题
        rule_name.setText(title);
        settings = webView.getSettings();
        settings.setSupportZoom(true);//支持缩放
        settings.setTextSize(WebSettings.TextSize.SMALLEST);//设置字体大小，暂且设置最小字体
        // content is rendered as HTML with no base URL, so the server's markup decides the layout.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        PublishDialog.dialog.getWindow().findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; the static reference stays until onDestroy
                // clears it.
                PublishDialog.dialog.dismiss();
            }
        });
    }

    @Override
    public void setLotteryResult(OpenResultBean bean) {

        // The presenter calls this only with non-null data. One winner fills slot 1, two fill
        // slots 1 and 2, and three or more fill all three slots from the first three entries and
        // ignore the rest. An empty or null list hides the whole row.
        List<OpenResultBean.DataBean.ListBean> info = bean.getData().getList();
        if (info != null && info.size() != 0) {
            llImage.setVisibility(View.VISIBLE);
            if (info.size() == 1) {
                name1.setText(info.get(0).getNickname());
                // The amount label is 获得, a yuan sign and the raw money value; for example, money
                // 8.8 gives 获得¥8.8.
                getMoney1.setText("获得" + "\u00A5" + info.get(0).getMoney());
                // Avatars are center-cropped and made circular by GlideCircleTransform.
                Glide.with(this).load(info.get(0).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(image1);
            } else if (info.size() == 2) {
                name1.setText(info.get(0).getNickname());
                name2.setText(info.get(1).getNickname());
                getMoney1.setText("获得" + "\u00A5" + info.get(0).getMoney());
                getMoney2.setText("获得" + "\u00A5" + info.get(1).getMoney());
                Glide.with(this).load(info.get(0).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(image1);
                Glide.with(this).load(info.get(1).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(image2);
            } else {
                name1.setText(info.get(0).getNickname());
                name2.setText(info.get(1).getNickname());
                name3.setText(info.get(2).getNickname());
                getMoney1.setText("获得" + "\u00A5" + info.get(0).getMoney());
                getMoney2.setText("获得" + "\u00A5" + info.get(1).getMoney());
                getMoney3.setText("获得" + "\u00A5" + info.get(2).getMoney());
                Glide.with(this).load(info.get(0).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(image1);
                Glide.with(this).load(info.get(1).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(image2);
                Glide.with(this).load(info.get(2).getHeadimgurl()).centerCrop().transform(new GlideCircleTransform()).into(image3);
            }
        } else {
            llImage.setVisibility(View.GONE);
        }
       // The date is shown as String.valueOf of whatever getDate returns.
       openTime.setText(String.valueOf(bean.getData().getDate()));
        if (bean.getData() != null) {
            sponsorList = bean.getData().getSponsor();
            // A non-empty sponsor list fills the banner. Otherwise the banner is hidden and a
            // native ad is loaded into containertt2 in its place.
            if (sponsorList!=null&&sponsorList.size()!=0){
            //赞助轮播图
            setViewPager(sponsorList);}
            else {
                vpItemGoodsImg.setVisibility(View.GONE);
                mPresenter.refreshAd(this, containertt2);
            }
        }
    }
}
