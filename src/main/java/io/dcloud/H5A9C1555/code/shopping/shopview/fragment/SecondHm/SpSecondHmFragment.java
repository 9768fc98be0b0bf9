/*
 * Shop home tab fragment that fills a banner carousel, a row of category tabs and a child pager
 * from cached home data, and sends taps on shortcuts and banners to other shop screens. loadData
 * attaches the click listeners and, when the cache holds data, runs initDetials; that builds the
 * banner through initConvenientBanner and setViewPager, builds the tab strip through
 * initMagicIndicator, and gives the pager its adapter. Tab and page selection both post
 * "chage_child_page" events carrying the category tag id. EventBus messages received between
 * onStart and onStop can show a snackbar or a sign-in guide. Views are bound in onCreateView and
 * released in onDestroyView, and the banner turns pages only between onResume and onPause.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondHm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.publicBean.BannerListener;
import io.dcloud.H5A9C1555.code.publicBean.adapter.NetworkImageHolderView;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.shopping.activity.ExchangeListActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.FlashSaleActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.SnackSpecialActivity;
import io.dcloud.H5A9C1555.code.shopping.brandhall.BrandHallActivity;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.shopview.UIUtil;
import io.dcloud.H5A9C1555.code.shopping.shopview.adapter.MyShopAdapter;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondHm.adapter.ChildPagerAdapter;
import io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome.bean.NewShopHomeBean;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.SnackbarUtil;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class SpSecondHmFragment extends BaseFragment implements MyShopAdapter.MyItemClick, View.OnClickListener {

    private View view;
    private Unbinder unbinder;
    /**
     * Category tag names, appended in initDetials and later turned into the ChildPagerAdapter tab
     * titles.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Carousel image strings; setViewPager replaces this list on each call.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Category alias names, collected in step with titles.
     */
    private List<String> titlesList = new ArrayList<>();
    /**
     * Category entries read from the cache; stays null until loadData finds data, which is why
     * onPageSelected checks it.
     */
    private List<NewShopHomeBean.DataBean.GoodsInfoBean> goodsInfo;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.rush_image)
    ImageView rushImage;

    @BindView(R.id.ll_exchange)
    LinearLayout llExchage;

    @BindView(R.id.ll_brandHall)
    LinearLayout llBrandHall;

    @BindView(R.id.ll_signIn)
    LinearLayout llSignIn;

    @BindView(R.id.ll_vip)
    LinearLayout llVip;

    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.iv_signIn)
    ImageView ivSignIn;

    /**
     * Created on the first type "3" banner tap and reused after that.
     */
    private BannerListener bannerListener = null;

    private int pagePosition;


    @SuppressLint("ValidFragment")
    public SpSecondHmFragment() {

    }

    /**
     * Android recreates fragments through the no-argument constructor, so a value passed here is
     * not restored after recreation; the ValidFragment annotations silence the lint warning about
     * this constructor.
     */
    @SuppressLint("ValidFragment")
    public SpSecondHmFragment(int pagePosition) {
        this.pagePosition = pagePosition;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.secondhm_fragment, container, false);
        // Binding happens before the view is returned so the @BindView fields are set for initView
        // and initDetials; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sticky subscription on the main thread: when onStart registers, EventBus delivers the latest
     * sticky MessageEvents at once, so a message sent with postSticky before this fragment started
     * still reaches it. Only the tags checked below have any effect.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        String tag = event.getTag();
        // The tag must be non-null. A "chage_page" message is the selected category's id (a String).
        if (tag.equals("chage_page")){
            //点击一级页面切换时
            XLog.i("首页切换到分类"+event.getMessage());
        }else if (tag.equals("snackbar")){
            // The snackbar is anchored to the bound coordinator layout.
            SnackbarUtil.ShortSnackbar(coordinator, "没有更多内容啦", SnackbarUtil.Info).show();
        }else if (tag.equals("guide")){
            String guideName = (String) event.getMessage();
            // The guide shows only when this fragment is the named target and no sign-in value is
            // stored in preferences.
            if (guideName.equals("SpSecondHmFragment")){
                //判断是否签到
                if (StringUtils.isEmpty(SPUtils.getInstance().getSignIn())){
                    showGuideView();
                }
            }
        }
    }

    /**
     * 展示引导页
     */
    public void showGuideView(){
        // GuideUtils is created once and reused for later guide requests.
        if (guideUtils == null){
            guideUtils = new GuideUtils();
        }
        // Anchors the guide on the sign-in icon under the key "sign_in" with the home_view7
        // layout.
        guideUtils.showGuideView(activity,ivSignIn,"sign_in",R.layout.home_view7);
    }

    private GuideUtils guideUtils;

    @Override
    protected void loadData() {
        // Listeners are attached before the cache read, so the shortcut rows work even when
        // nothing is cached.
        super.loadData();
        initView();
        XLog.i("SpSecondHmFragment == loadData");
        try {
            // Reads cache slot 0 under "shop_home" and casts it to DataBean; the page stays empty
            // when the result is null or has no category list.
            NewShopHomeBean.DataBean dataBean = (NewShopHomeBean.DataBean) ShopCacheUtils.getData(activity, 0, "shop_home");
            if ( dataBean != null && dataBean.getGoodsInfo() != null){
                goodsInfo = dataBean.getGoodsInfo();
                initDetials(goodsInfo, dataBean);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard avoids a second register call, which EventBus rejects, when
        // onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View initView() {
        llExchage.setOnClickListener(this);
        llBrandHall.setOnClickListener(this);
        llSignIn.setOnClickListener(this);
        llVip.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // One Intent serves every branch; ids not listed start nothing.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.ll_exchange:
                intent.setClass(activity, ExchangeListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_brandHall:
                intent.setClass(activity, BrandHallActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_signIn:
                intent.setClass(activity, SignInActivity.class);
                startActivity(intent);
                break;
            // The VIP row and the rush image both open FlashSaleActivity; the rush image only gets
            // this listener when initDetials loaded an image into it.
            case R.id.ll_vip:
                intent.setClass(activity, FlashSaleActivity.class);
                startActivity(intent);
                break;
            case R.id.rush_image:
                intent.setClass(activity, FlashSaleActivity.class);
                startActivity(intent);
                break;
        }
    }

    //初始化轮播图方法
    private void initConvenientBanner(final List<NewShopHomeBean.DataBean.CarouselBean> list) {
        // Two dot drawables: gray for the other pages, red for the current one.
        vpItemGoodsImg.setPageIndicator(new int[]{R.drawable.shop_point_gray, R.drawable.shop_point_red});
        vpItemGoodsImg.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        setViewPager(list);
    }

    //设置viewPager
    private void setViewPager(final List<NewShopHomeBean.DataBean.CarouselBean> carousel) {
        // A fresh list holding one image string per carousel entry in the same order, so a banner
        // position maps to the same index in carousel.
        list = new ArrayList<>();
        for (int i = 0; i < carousel.size(); i++) {
            list.add(carousel.get(i).getImage());
        }
        // Pages are set only for a non-empty list.
        if (list.size() != 0) {
            vpItemGoodsImg.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list);
        }
        // The click handler looks up the tapped entry in carousel by position and branches on its
        // type string; types other than "1" to "4" do nothing. For example, type "2" with params
        // "57" opens ShopDetailsActivity with extra id = "57".
        vpItemGoodsImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewShopHomeBean.DataBean.CarouselBean carouselBean = carousel.get(position);
                String type = carousel.get(position).getType();
                Intent intent = new Intent();
                // Type "1" passes params as "cid" to SnackSpecialActivity.
                if (type.equals("1")) {
                    //小吃特卖
                    String params = carouselBean.getParams();
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", params);
                    intent.putExtras(bundle);
                    intent.setClass(activity, SnackSpecialActivity.class);
                    startActivity(intent);
                } else if (type.equals("2")) {
                    String params = carouselBean.getParams();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", params);
                    intent.putExtras(bundle);
                    intent.setClass(activity, ShopDetailsActivity.class);
                    startActivity(intent);
                } else if (type.equals("3")) {
                    String params = carouselBean.getParams();
                    // Type "3" hands params to a BannerListener, created on first use.
                    if (bannerListener == null) {
                        bannerListener = new BannerListener();
                    }
                    bannerListener.startActivity(activity, params);
                } else if (type.equals("4")) {
                    //商品详情
                    String params = carouselBean.getParams();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", params);
                    intent.putExtras(bundle);
                    intent.setClass(activity, ShopDetailsActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * The banner flips every 3000 ms only while the fragment is resumed; onPause stops it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        vpItemGoodsImg.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        vpItemGoodsImg.stopTurning();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters on every stop, pairing with the register in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binding, so view code must not run
        // after this.
        unbinder.unbind();
    }

    /**
     * 控件赋值
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initDetials(List<NewShopHomeBean.DataBean.GoodsInfoBean> goodsInfo, NewShopHomeBean.DataBean dataBean) {
        // When this image string is empty, the rush image gets neither a picture nor a click
        // listener.
        String image = dataBean.getSpecial_price_img();
        //加载抢购图片
        if (!StringUtils.isEmpty(image)) {
            GlideUtils.intoDefault(activity, image,rushImage);
            rushImage.setOnClickListener(this);
        }
        //导航栏数据遍历，展示
        for(int i=0; i < goodsInfo.size(); i++ ){
            // Entries are only appended, one per category in list order, so index i in titles and
            // titlesList matches goodsInfo.get(i).
            titles.add(goodsInfo.get(i).getTag_name());
            titlesList.add(goodsInfo.get(i).getAlias_name());
        }
        //顶部轮播图赋值
        List<NewShopHomeBean.DataBean.CarouselBean> carousel = dataBean.getCarousel();
        // The banner is set up only when the carousel has entries.
        if (carousel.size() != 0) {
            initConvenientBanner(carousel);
        }
        //导航指示器
        initMagicIndicator(goodsInfo);

        //创建ViewPager
        int size = titles.size();
        // Tab titles follow goodsInfo order, so pager position i is category i, the same index the
        // tab strip and onPageSelected use.
        String[] tabTitles = titles.toArray(new String[size]);
        FragmentManager fm = getChildFragmentManager();
        ChildPagerAdapter mAdapter = new ChildPagerAdapter(fm, tabTitles);
        // The adapter is set first, then the page listener, and only then is the "viewPager_cache"
        // event posted, so its subscribers see a pager that already has its adapter.
        viewPager.setAdapter(mAdapter);//给ViewPager设置适配器
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        //设置viewPager滑动监听
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        //发送页面缓存通知
        EventBus.getDefault().post(new MessageEvents("viewPager_cache", "viewPager_cache"));
    }

    /**
     * Builds the tab strip: one custom title per category with the tag name and alias name, whose
     * colours, underline and dot scale follow selection, then binds the strip to viewPager.
     */
    private void initMagicIndicator(final List<NewShopHomeBean.DataBean.GoodsInfoBean> goodsInfo) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsInfo.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView titleImg = view.findViewById(R.id.title_img);
                final ImageView line = view.findViewById(R.id.line);
                final TextView titleText = view.findViewById(R.id.title_text);
                final TextView title_text_tow = view.findViewById(R.id.title_text_tow);
                titleImg.setImageResource(R.drawable.receie_dian);
                titleText.setText(goodsInfo.get(index).getTag_name());
                title_text_tow.setText(goodsInfo.get(index).getAlias_name());
                simplePagerTitleView.setContentView(view);
                // Only the first tab shows its underline before any selection callback runs.
                if (index == 0) {
                    line.setVisibility(View.VISIBLE);
                }
                //选中状态变化监听
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab turns red, shows its underline and posts its category
                        // tag id as "chage_child_page".
                        titleText.setTextColor(context.getResources().getColor(R.color.c_red));
                        title_text_tow.setTextColor(context.getResources().getColor(R.color.c_red));
                        line.setVisibility(View.VISIBLE);
                        String tag_id = goodsInfo.get(index).getTag_id();
                        EventBus.getDefault().post(new MessageEvents("chage_child_page",tag_id));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(context.getResources().getColor(R.color.c_333333));
                        title_text_tow.setTextColor(context.getResources().getColor(R.color.c_999999));
                        line.setVisibility(View.GONE);
                    }

                    // The dot shrinks as the tab is left: scale is 1.3 at leavePercent 0 and 0.8
                    // at 1, and halfway gives 0.8 + 0.5 * 0.5 = 1.05.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        //缩放效果
                        titleImg.setScaleX(0.8f + 0.5f * (1 - leavePercent));
                        titleImg.setScaleY(0.8f + 0.5f * (1 - leavePercent));

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Mirror of onLeave: 0.8 at enterPercent 0 up to 1.3 at 1, so the entered
                        // tab's dot grows while the left one shrinks.
                        titleImg.setScaleX(0.8f + 0.5f * enterPercent);
                        titleImg.setScaleY(0.8f + 0.5f * enterPercent);

                    }
                });
                // Tapping a title jumps the pager to that index, which then drives the selection
                // callbacks.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //快速切换页
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator returned, nothing is drawn under the titles; each title's own
                // line view marks selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        //设置分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles; the ColorDrawable has no colour set, so it is
        // transparent and, reporting a width of 60, leaves a 60-pixel gap, with
        // UIUtil.dip2px(activity, 30) used as divider padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(activity, 30));
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 60;
            }
        });
        // Links the strip to the pager's scroll and selection events.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void setOnItemClick(int position) {

    }
    /**
     * 页卡切换监听
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // The null checks cover callbacks that arrive after onDestroyView has cleared the
            // bound views.
            if (magicIndicator != null) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }


        @Override
        public void onPageSelected(int position) {
            XLog.i("当前页面的position:" +position);
            // goodsInfo stays null until cache data is loaded; once set, position indexes it in
            // the same order as the tabs.
            if (goodsInfo != null && goodsInfo.size() != 0){
                String tag_id = goodsInfo.get(position).getTag_id();
                EventBus.getDefault().post(new MessageEvents("chage_child_page", tag_id));
            }
            if (magicIndicator != null) {
                magicIndicator.onPageSelected(position);
            }
        }
    }

}
