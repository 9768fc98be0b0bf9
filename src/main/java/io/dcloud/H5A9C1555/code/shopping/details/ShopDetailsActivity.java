/*
 * Shows one product's detail screen. initData reads the product id from the launching Intent, asks
 * the presenter for the product and builds the share link. The presenter answers through
 * setShopDetails, which caches the data and passes it to setShopData. setShopData fills the image
 * carousel, prices, collect icon and title tabs, and builds the bottom attribute sheet. Fields set
 * there (beanData, availSkuList, dialog and the sheet's views) are read later by click handlers,
 * so sheet actions only work once product data has arrived. In the sheet, AttributeAdapter
 * callbacks drive setSelectAttribute, which maps the chosen attributes to an available SKU and
 * enables ordering only while that SKU's stock is not "0".
 */
package io.dcloud.H5A9C1555.code.shopping.details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.confirmorder.ConfirmationOrderActivity;
import io.dcloud.H5A9C1555.code.shopping.details.adapter.AttributeAdapter;
import io.dcloud.H5A9C1555.code.shopping.details.adapter.InitFragmentAdapter;
import io.dcloud.H5A9C1555.code.shopping.details.adapter.LayoutAdapter;
import io.dcloud.H5A9C1555.code.shopping.details.adapter.MyOnPageChangeListener;
import io.dcloud.H5A9C1555.code.shopping.details.adapter.RecyclerViewOnScrollListener;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.shopping.view.SlideDetailsLayout;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyBitmapUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.ScaleTransitionPagerTitleView;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class ShopDetailsActivity extends BaseMvpActivity<DetailsPresenter, DetailsModel>
        implements DetailsContract.View, View.OnClickListener, LayoutAdapter.ImageViewClick, AttributeAdapter.TagFlowLayoutClick {

    /**
     * Tab strip for viewPager; initIndicator gives it a CommonNavigator built from mDataList.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    private SimplePagerTitleView simplePagerTitleView;
    @BindView(R.id.iv_line)
    ImageView ivLine;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    @BindView(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    /**
     * Horizontal image carousel; initViewPager also looks it up again with findViewById before
     * configuring it.
     */
    @BindView(R.id.viewpager)
    RecyclerViewPager mRecyclerView;
    /**
     * Collect permission from the product data; the value "0" makes the collect button show a
     * message instead of sending a request.
     */
    private String canCollect;
    @BindView(R.id.sv_goods_info)
    ScrollView svGoodsInfo;
    @BindView(R.id.page_num)
    TextView pageNum;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.people_num)
    TextView peopleNum;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.shop_content)
    TextView shopContent;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.is_select)
    ImageView isSelect;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_zk)
    ImageView ivZk;
    /**
     * The same list object is handed to LayoutAdapter, so setShopData only appends to it and
     * notifies the adapter; the page counter's total is its size.
     */
    private List<CommodityBean.DataBean.GoodsthumbBean> viewpageList = new ArrayList<>();
    private LayoutAdapter layoutAdapter;
    /**
     * Available SKUs from the product data, searched by setSelectAttribute when the user picks
     * attributes.
     */
    private List<CommodityBean.DataBean.AvailSkuBean> availSkuList;
    private List<String> imageList;
    /**
     * Bottom attribute sheet, created once in showNewAttributeDialog; show() does nothing while it
     * is still null.
     */
    private Dialog dialog;
    private String goodsname;
    private String id;
    @BindView(R.id.tx_yf)
    TextView txYf;
    /**
     * Titles for the tabs and for InitFragmentAdapter's pages; initIndicator replaces these
     * defaults with the product's sub_title list when that list is non-empty.
     */
    private String[] mDataList = {"商品详情", "达人评价"};

    /**
     * Collect state: 1 shows the red icon, and setConllectResult flips between 1 and 2 after each
     * collect request.
     */
    private int isCollect;
    private String goodsprice;
    /**
     * Share page link built in initData; cacleImage refuses to share unless it contains "http".
     */
    private String wxUrl;
    private MyBitmapUtil bitmapUtil;
    private ImageView mImageView;
    private ShareWeChat shareWeChat;
    private String shareLink;
    private String shareImageUrl;
    private ImageView ivShopImage;
    private TextView tvMoney;
    private TextView tvExchage;
    private RecyclerView recyclerView;
    private TextView tvShopStatus;
    private TextView exchangNum;
    private AttributeAdapter attributeAdapter;
    /**
     * One entry per SKU attribute group; its size is the number of selections the order button
     * requires.
     */
    private List<JsonBeanRecycler> jsonNewBeanList = new ArrayList<>();
    @BindView(R.id.rl_express)
    RelativeLayout rlExpress;
    @BindView(R.id.express)
    TextView express;
    /**
     * Position reported by the last AttributeAdapter callback; ordering is allowed only when it
     * equals the group count, e.g. 2 for colour and size.
     */
    private int selectSize = 0;
    private List<String> stringList;
    private String attributeInfo = "";
    private Bundle bundle;
    /**
     * Compressed share thumbnail, written asynchronously by the Glide callback in setShopData and
     * by returnBitMap's thread, and recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Id of the SKU matched by setSelectAttribute; reset to an empty string when nothing matches
     * and sent to the order screen.
     */
    private String availId = "";
    private TextView tvRepertory;
    @BindView(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    /**
     * Order quantity kept as a list whose size is the number; initView seeds it with one element
     * so the quantity starts at 1.
     */
    private ArrayList<Integer> exchageList;
    @BindView(R.id.exchange)
    TextView exchange;
    private boolean un_equals = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Latest product data, read by the sheet's handlers and put into the order bundle.
     */
    private CommodityBean.DataBean beanData;
    /**
     * Sets up the carousel with the shared viewpageList. Item cache size and counter text use the
     * list size at the time of the call, and images added later by setShopData appear through
     * notifyDataSetChanged.
     */
    protected void initViewPager() {
        //获取控件
        mRecyclerView = findViewById(R.id.viewpager);
        //创建布局管理
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        //给控件添加管理器
        mRecyclerView.setLayoutManager(manager);
        layoutAdapter = new LayoutAdapter(this, viewpageList);
        layoutAdapter.setImageViewClick(this);
        mRecyclerView.setAdapter(layoutAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        mRecyclerView.setItemViewCacheSize(viewpageList.size());
        pageNum.setText("1/" + viewpageList.size());
        //设置监听器
        mRecyclerView.addOnScrollListener(new RecyclerViewOnScrollListener(mRecyclerView));
        mRecyclerView.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Counter is one-based: moving to position 2 of 5 images shows "3/5".
                if (newPosition == 0) {
                    pageNum.setText("1/" + viewpageList.size());
                } else {
                    pageNum.setText((newPosition + 1) + "/" + viewpageList.size());
                }
            }
        });
    }

    /**
     * Builds the title tabs and the page adapter from the same mDataList, so tab count and page
     * count stay equal. The Bundle holding the product is stored in the bundle field.
     */
    private void initIndicator(CommodityBean.DataBean bean) {
        if (bean.getSub_title() != null) {
            if (bean.getSub_title().size() != 0) {
                List<String> sub_title = bean.getSub_title();
                mDataList = sub_title.toArray(new String[sub_title.size()]);
            }
        }
        bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title array yields zero tabs.
                return mDataList == null ? 0 : mDataList.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c7));
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager with animation and also tells the
                        // indicator directly which index is selected.
                        viewPager.setCurrentItem(index, true);
                        magicIndicator.onPageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An otherwise empty drawable whose intrinsic width of 230 sets the gap shown between
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 230;
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        InitFragmentAdapter fragmentAdapter = new InitFragmentAdapter(fragmentManager, mDataList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener(magicIndicator));

    }

    @Override
    public void initView() {
        // exchageList starts with one element, giving a default quantity of 1.
        initViewPager();
        llShare.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        exchageList = new ArrayList<>();
        exchageList.add(1);
    }

    @Override
    public void initData() {
        // The id comes from the "id" Intent extra. The share link is the SPUtils base URL followed
        // by "/share/shopDetail.html?id=" and that id.
        id = getIntent().getStringExtra("id");
        mPresenter.requestShopInfo(this, id);
        tvTitle.setText("商品详情");
        String host = "/share/shopDetail.html?id=";
        String shareHost = SPUtils.getInstance().getUrl() + host;
        wxUrl = shareHost + id;
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        exchange.setOnClickListener(this);
        llSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canCollect is assigned only in setShopData. Until then it is null and the
                // request goes to the server.
                if("0".equals(canCollect)){
                    T.showShort("该商品不可以收藏！");
                }else {
                    mPresenter.requestCollect(ShopDetailsActivity.this, id);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_details;
    }

    //详情界面数据
    @Override
    public void setShopDetails(CommodityBean.DataBean dataBean) {
        // Saves the product data through ShopCacheUtils before rendering it.
        ShopCacheUtils.setData(ShopDetailsActivity.this, dataBean, 3, "shop_details");
        setShopData(dataBean);
    }

    @Override
    public void setConllectResult() {
        // Toggles the local collect state without re-reading the server; any value other than 1,
        // including 0, becomes 1 with the red icon.
        if (isCollect == 1) {
            isCollect = 2;
            isSelect.setImageResource(R.drawable.shop_sc);
        } else {
            isCollect = 1;
            isSelect.setImageResource(R.drawable.shop_red_sc);
        }
    }

    @SuppressLint({"SetTextI18n", "HandlerLeak"})
    private void setShopData(CommodityBean.DataBean dataBean) {
        beanData = dataBean;
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        imageList.clear();
        List<CommodityBean.DataBean.GoodsthumbBean> banner = dataBean.getGoodsthumb();
        // The first thumbnail also becomes shopDefaultImg, the sheet's fallback image.
        if (banner != null && banner.size() != 0) {
            shopDefaultImg = banner.get(0).getImgurl();
            viewpageList.addAll(banner);
            pageNum.setText("1/" + viewpageList.size());
            layoutAdapter.notifyDataSetChanged();

            for (int i = 0; i < banner.size(); i++) {
                imageList.add(banner.get(i).getImgurl());
            }
        }

        goodsname = dataBean.getGoodsname();
        if (!StringUtils.isEmpty(goodsname)) {
            shopName.setText(goodsname);
        }
        canCollect = dataBean.getCanCollect();

        goodsprice = dataBean.getGoodsprice();
        if (!StringUtils.isEmpty(goodsprice)) {
            // Original price is drawn struck through across its whole text, e.g. "¥99".
            SpannableString goodsPrice = new SpannableString("¥" + goodsprice);
            goodsPrice.setSpan(new StrikethroughSpan(), 0, goodsPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            goldCoin.setText(goodsPrice);
        }
        String discountPrice = dataBean.getDiscount_price();
        if (!StringUtils.isEmpty(discountPrice)) {
            discount.setText(discountPrice);
        }
        isCollect = dataBean.getIs_collect();
        if (isCollect == 1) {
            isSelect.setImageResource(R.drawable.shop_red_sc);
        } else {
            isSelect.setImageResource(R.drawable.shop_sc);
        }
        if (!StringUtils.isEmpty(dataBean.getSubheading())) {
            shopContent.setText(dataBean.getSubheading());
        }
        if (!StringUtils.isEmpty(dataBean.getPost_fee())) {
            postage.setText(dataBean.getPost_fee());
        }

        if (!StringUtils.isEmpty(dataBean.getPurchase_num())) {
            peopleNum.setText(dataBean.getPurchase_num() + "达人已购买");
        }
        if (!StringUtils.isEmpty(dataBean.getDelivery())) {
            rlExpress.setVisibility(View.VISIBLE);
            express.setText(dataBean.getDelivery());
        }
        if (viewpageList.size() != 0) {
            // Loads the first carousel image as a bitmap for sharing; compressImage shrinks it in
            // the callback, and until that runs the bitmap field keeps its earlier value.
            String absolutePath = Environment.getExternalStorageDirectory() + "/apst/ImageView/cache";
            bitmapUtil = new MyBitmapUtil(ShopDetailsActivity.this, absolutePath);
            if (mImageView == null) {
                mImageView = new ImageView(ShopDetailsActivity.this);
            }
            shareImageUrl = viewpageList.get(0).getImgurl();
            Glide.get(this).clearMemory();
            Glide.with(this)
                    .asBitmap()
                    .load(shareImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmap = compressImage(resource);
                        }
                    });
        }

        shareLink = dataBean.getShare_url();

        rlBg.setVisibility(View.VISIBLE);

        // Tabs are built before the sheet, and availSkuList is assigned after it; the list is only
        // read when the user picks attributes in the sheet.
        initIndicator(dataBean);

        showNewAttributeDialog(dataBean.getSku());
        availSkuList = dataBean.getAvailSku();
    }

    //多图放大查看
    @Override
    public void imageDetail(int position) {
        // Rebuilds the full URL list from the carousel items and opens the zoom viewer at the
        // tapped position; nothing opens when there are no images.
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        stringList.clear();
        if (!viewpageList.isEmpty()) {
            for (int i = 0; i < viewpageList.size(); i++) {
                stringList.add(viewpageList.get(i).getImgurl());
            }

            if (stringList.size() != 0) {
                ImageZoom.show(ShopDetailsActivity.this, position, stringList);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Branches guarded by fastClick run only when Utils.isFastClick() returned true; close,
        // add and delete ignore it.
        boolean fastClick = Utils.isFastClick();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.exchange:
                if (fastClick) {
                    show();
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_exchage:
                if (fastClick) {
                    XLog.i("属性ID： " + availId);
                    // Every attribute group must be chosen before ordering, checked by comparing
                    // selectSize with the group count.
                    if (selectSize != jsonNewBeanList.size()) {
                        T.showShort("请选择商品属性");
                        return;
                    }
                    // The order screen receives the product, the matched SKU id, the quantity as
                    // exchageList's size, and a "from" value of 1.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", beanData);
                    bundle.putString("availId", availId);
                    bundle.putInt("number", exchageList.size());
                    bundle.putInt("from", 1);
                    intent.putExtras(bundle);
                    intent.setClass(this, ConfirmationOrderActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
                break;
            case R.id.rl_share:
            case R.id.ll_share:
                // The sharing helper is created on first use and reused afterwards.
                if (shareWeChat == null) {
                    shareWeChat = new ShareWeChat(this);
                }

                if (fastClick) {
                    cacleImage(bitmap);
                }
                break;
            case R.id.add:
                // Each tap adds one element, so the displayed number is the list size, e.g. 1
                // becomes 2.
                exchageList.add(1);
                exchangNum.setText(String.valueOf(exchageList.size()));
                break;
            case R.id.delete:
                // Quantity cannot drop below 1: with a single element the tap is ignored, and
                // otherwise one element is removed, e.g. 3 becomes 2.
                if (exchageList.size() == 1) {
                    return;
                }
                exchageList.remove(1);
                exchangNum.setText(String.valueOf(exchageList.size()));
                break;

            default:
                break;
        }
    }

    /**
     * Dismisses and re-shows an already visible sheet; does nothing before setShopData has created
     * the dialog.
     */
    private void show() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        }
    }

    /**
     * The Dialog object is reused but its content is inflated again on each call, so the sheet
     * view fields always point at the latest layout.
     */
    private void showNewAttributeDialog(List<CommodityBean.DataBean.SkuBean> sku) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.attribute_dialog_layout, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Y offset 0 places the sheet flush with the bottom edge set by the gravity above.
            params.y = 0; // 新位置Y坐标
            // The sheet spans the full width, sized to its content, pinned to the bottom.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
        }
        initIdView(inflate, sku);
    }

    /**
     * Binds the sheet's views and fills them from beanData. The exchange button starts dimmed with
     * no listener until setSelectAttribute finds a SKU with stock. Tapping the image zooms the
     * first thumbnail, and the price shows the discount with "¥ " or else the raw goodsprice.
     */
    private void initIdView(View view, List<CommodityBean.DataBean.SkuBean> sku) {
        RelativeLayout rlFinish = (RelativeLayout) view.findViewById(R.id.rl_finish);
        ivShopImage = (ImageView) view.findViewById(R.id.iv_shop_image);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        tvExchage = (TextView) view.findViewById(R.id.tv_exchage);
        tvShopStatus = (TextView) view.findViewById(R.id.tv_shop_status);
        TextView add = (TextView) view.findViewById(R.id.add);
        TextView delete = (TextView) view.findViewById(R.id.delete);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        exchangNum = (TextView) view.findViewById(R.id.num);
        tvRepertory = view.findViewById(R.id.repertory);

        tvExchage.setAlpha(0.6f);
        tvExchage.setOnClickListener(null);
        add.setOnClickListener(this);
        delete.setOnClickListener(this);

        ivShopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringList == null) {
                    stringList = new ArrayList<>();
                }
                stringList.clear();
                if (beanData.getGoodsthumb() != null && beanData.getGoodsthumb().size() > 0) {
                    String imgurl = beanData.getGoodsthumb().get(0).getImgurl();
                    stringList.clear();
                    stringList.add(0,imgurl);
                    if (stringList.size() != 0) {
                        ImageZoom.show(ShopDetailsActivity.this, 0, stringList);
                    }
                }
            }
        });
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (beanData.getGoodsthumb() != null && beanData.getGoodsthumb().size() > 0) {
            GlideUtils.setRoundedImage(beanData.getGoodsthumb().get(0).getImgurl(), 15, 15, ivShopImage);
        } else {
            // Used when the product has no thumbnails; shopDefaultImg then keeps whatever
            // setShopData last stored.
            GlideUtils.setRoundedImage(shopDefaultImg, 15, 15, ivShopImage);
        }
        if (!StringUtils.isEmpty(beanData.getDiscount_price())) {
            tvMoney.setText("¥ " + beanData.getDiscount_price());
        } else {
            tvMoney.setText(goodsprice);
        }
        if (sku != null && sku.size() != 0) {
            initRecyclerView(sku);
        }
    }

    /**
     * First carousel image URL, stored by setShopData.
     */
    private String shopDefaultImg;

    /**
     * Turns each SKU group into a JsonBeanRecycler with its PName as title and its PList as
     * options; an empty PList leaves the options unset. The adapter reports picks back through
     * setFlowLayoutClick.
     */
    private void initRecyclerView(List<CommodityBean.DataBean.SkuBean> sku) {
        jsonNewBeanList.clear();
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        for (int i = 0; i < sku.size(); i++) {
            JsonBeanRecycler model = new JsonBeanRecycler();
            List<String> pList = sku.get(i).getPList();
            if (pList != null && pList.size() != 0) {
                model.setStringList(pList);
            }
            model.setTitle(sku.get(i).getPName());
            jsonNewBeanList.add(model);
        }
        attributeAdapter = new AttributeAdapter(this, jsonNewBeanList );
        attributeAdapter.setClickInterFace(this);
        recyclerView.setAdapter(attributeAdapter);
        recyclerView.setItemViewCacheSize(jsonNewBeanList.size());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void setFlowLayoutClick(String str, String name, int position) {
        attributeInfo = str;
        selectSize = position;
        XLog.i("参数数据：-- " + str);
        XLog.i("显示数据：-- " + name);

        if (!StringUtils.isEmpty(name)) {
            setSelectAttribute(str, name);
        } else {
            setNoAttribute();
        }

    }

    /**
     * Returns the sheet to its unselected state: button dimmed and inert, availId cleared, stock
     * hidden, first thumbnail and discount price restored.
     */
    private void setNoAttribute() {

        tvExchage.setAlpha(0.6f);
        tvExchage.setOnClickListener(null);
        availId = "";
        tvShopStatus.setText("请选择商品规格");
        tvRepertory.setVisibility(View.GONE);
        if (beanData.getGoodsthumb() != null && beanData.getGoodsthumb().size() > 0) {
            String imgurl = beanData.getGoodsthumb().get(0).getImgurl();
            GlideUtils.setRoundedImage(imgurl, 15, 15, ivShopImage);
            ivShopImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stringList == null) {
                        stringList = new ArrayList<>();
                    }
                    stringList.clear();
                    stringList.add(imgurl);
                    if (stringList.size() != 0) {
                        ImageZoom.show(ShopDetailsActivity.this, 0, stringList);
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(beanData.getDiscount_price())) {
            tvMoney.setText("¥ " + beanData.getDiscount_price());
        }
    }

    /**
     * Picks the SKU whose name holds str as whole ";"-separated entries, so "规格:120g" matches
     * "规格:120g" but not "规格:120g 两支装". The loop does not break, so when several names match,
     * as a partial choice such as "颜色:A" does against "颜色:A;尺码:S" and "颜色:A;尺码:L", the last
     * match sets availId, image, price and stock.
     */
    private void setSelectAttribute(String str, String name) {
        tvShopStatus.setText("已选：" + name);
        boolean matched = false;
        if (availSkuList != null && availSkuList.size() != 0) {
            for (int j = 0; j < availSkuList.size(); j++) {
                String name1 = availSkuList.get(j).getName();
                // Wrapping both strings in ";" means only whole entries match.
                if (!StringUtils.isEmpty(name1) && (";" + name1 + ";").contains(";" + str + ";")) {

                    matched = true;
                    availId = availSkuList.get(j).getId();
                    final String imgurl = availSkuList.get(j).getImage();
                    String price = availSkuList.get(j).getPrice();
                    String repertory = availSkuList.get(j).getRepertory();
                    if (!StringUtils.isEmpty(repertory)) {
                        tvRepertory.setVisibility(View.VISIBLE);
                        tvRepertory.setText("库存：" + repertory);
                        // Any non-empty stock other than "0" enables ordering; an empty stock
                        // string leaves the button as it was.
                        if (!repertory.equals("0")) {
                            tvExchage.setAlpha(1);
                            tvExchage.setOnClickListener(this);
                        } else {
                            tvExchage.setAlpha(0.6f);
                            tvExchage.setOnClickListener(null);
                        }
                    }

                    GlideUtils.setRoundedImage(imgurl, 15, 15, ivShopImage);
                    ivShopImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stringList == null) {
                                stringList = new ArrayList<>();
                            }
                            stringList.clear();
                            stringList.add(imgurl);
                            if (stringList.size() != 0) {
                                ImageZoom.show(ShopDetailsActivity.this, 0, stringList);
                            }
                        }
                    });
                    if (!StringUtils.isEmpty(price)) {
                        tvMoney.setText("¥ " + price);
                    }
                } else {
                    un_equals = false;
                }
            }
        }
        // With no matching SKU, the id is cleared and the button disabled, so an earlier match
        // cannot be ordered.
        if (!matched) {
            availId = "";
            tvExchage.setAlpha(0.6f);
            tvExchage.setOnClickListener(null);
        }
    }

    /**
     * Shares the product link with its title, share image URL and compressed bitmap through
     * ShareWeChat, or shows a message when the link lacks "http".
     */
    private void cacleImage(Bitmap bm) {
        if(StringUtils.isEmpty(wxUrl) || !wxUrl.contains("http")){
            T.showShort("该商品不可以分享！");
        }else {
            shareWeChat.shareShop(1, wxUrl, shareImageUrl, bm, goodsname, mImageView);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        String tag = String.valueOf(event.getTag());
        if (tag.equals("shop_detail_finish")) {
            finish();
        }

    }


    /**
     * Re-encodes as JPEG at falling quality until the data is at most 32 KB by integer KB, then
     * decodes it back. The first loop pass repeats quality 100, then tries 90, 80 and so on down
     * to 0, at most 11 passes. A 50 KB image that drops to 30 KB at 90 stops there. Pixel
     * dimensions are unchanged, and the result can still exceed 32 KB after quality 0.
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        //质量压缩，此时把bitmap上的数据写到了baos中th:要存储的大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        int th = 32;//处理的是KB
        // Integer division means 32.9 KB counts as 32 and ends the loop.
        while (baos.toByteArray().length / 1024 > th && options >= 0) {//循环判断如果压缩后图片是否大于32kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
            options -= 10;//图片质量每次减少10
        }
        XLog.i("图片大小：" + baos.toByteArray().length / 1024);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share thumbnail's pixel memory when the screen is destroyed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    /**
     * Returns the current bitmap field at once. The background thread downloads the URL, stores
     * the decoded image in bitmap and posts it through EventBus with the tag "bitmap"; only
     * IOException is caught there.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    EventBus.getDefault().post(new MessageEvents("bitmap", bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

}
