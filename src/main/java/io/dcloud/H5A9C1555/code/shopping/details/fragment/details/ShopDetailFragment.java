/*
 * Shows the details tab of a commodity page from data already held by ShopCacheUtils, without
 * fetching anything itself. onCreateView inflates the layout, looks up the container views, then
 * reads the cached DataBean and appends inflated rows to each container: return terms, attribute
 * name/value pairs, detail images and purchase notes. A section whose data is null or empty adds
 * nothing, and a null bean leaves the whole layout as inflated. initView hands back the root view
 * that onCreateView built.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.details;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.shopping.cache.ShopCacheUtils;
import io.dcloud.H5A9C1555.code.shopping.details.bean.CommodityBean;
import io.dcloud.H5A9C1555.code.utils.ImageCacheUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品详情
 */
@SuppressLint("ValidFragment")
public class ShopDetailFragment extends BaseMvpFragment<DetailsPresenter, DetailsModel> implements DetailsContract.View {

    TextView colors;
    LinearLayout shopReturn;
    ImageView shopImage;
    LinearLayout shopDataLayout;
    LinearLayout shopImageLayout;
    LinearLayout shopInfoLayout;
    private View rootView;
    /**
     * Collects every detail image URL, including null or empty ones, although rows are added only
     * for non-empty URLs.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Cached bean read in getCacleData; null when the cache held nothing.
     */
    private CommodityBean.DataBean bean;
    private LinearLayout llText;
    private ImageView imageViewLine;
    /**
     * Page index given by the creator; the no-arg constructor sets it to 0.
     */
    private final int pagePosition;

    /**
     * When the system recreates a fragment it uses the no-arg constructor, so a recreated instance
     * gets 0 here.
     */
    public ShopDetailFragment(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public ShopDetailFragment() {
        this(0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        XLog.i("商品详情加载数据");
    }

    @Override
    public View initView() {
        // Returns the view built in onCreateView, or null if that has not run yet.
        return rootView;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root element of the XML are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_item_detail_web, null);

        // Must run before getCacleData, which adds rows into the containers found here; reversing
        // the order would hit null fields.
        initIdView();
        getCacleData(inflater);
        return rootView;
    }

    private void initIdView() {

        colors = (TextView) rootView.findViewById(R.id.colors);
        shopReturn = (LinearLayout) rootView.findViewById(R.id.shop_return);
        shopImage = (ImageView) rootView.findViewById(R.id.shop_image);
        shopDataLayout = (LinearLayout) rootView.findViewById(R.id.shop_data_framelayout);
        shopImageLayout = (LinearLayout) rootView.findViewById(R.id.shop_image_framelayout);
        shopInfoLayout = (LinearLayout) rootView.findViewById(R.id.shop_info_framelayout);
        llText = (LinearLayout) rootView.findViewById(R.id.ll_text);
        imageViewLine = (ImageView) rootView.findViewById(R.id.view);
    }

    // fills the page from the cached commodity details
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getCacleData(LayoutInflater inflater) {

        try {
            // Both exception types caught below are checked exceptions that this call can throw;
            // either one leaves the page unfilled and only prints the stack trace.
            bean = (CommodityBean.DataBean) ShopCacheUtils.getData(activity, 3, "shop_details");
            if (bean != null) {
                if (bean.getAbout_returns() != null) {
                    View view = inflater.inflate(R.layout.shop_info_item, null);
                    CommodityBean.DataBean.AboutReturnsBean about_returns = bean.getAbout_returns();
                    TextView txTitle = (TextView) view.findViewById(R.id.tx_title);
                    TextView content = (TextView) view.findViewById(R.id.content);
                    ImageView red_line = (ImageView) view.findViewById(R.id.red_line);
                    // The return-terms row hides the red line, while the purchase-note rows below
                    // leave it as the layout defines it.
                    red_line.setVisibility(View.INVISIBLE);
                    String first = about_returns.getFirst();
                    String second = about_returns.getSecond();
                    txTitle.setText(first);
                    SpannableString spanString = new SpannableString(second);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    // Colors the whole second text red, from index 0 to its length.
                    spanString.setSpan(span, 0, second.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    content.setText(spanString);
                    shopReturn.addView(view);
                }

                // One shop_data_item row per attribute, in list order.
                if (bean.getGoods_attribute() != null && bean.getGoods_attribute().size() != 0) {
                    List<CommodityBean.DataBean.GoodsAttributeBean> goods_attribute = bean.getGoods_attribute();
                    for (int i = 0; i < goods_attribute.size(); i++) {
                        View view = inflater.inflate(R.layout.shop_data_item, null);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView content = (TextView) view.findViewById(R.id.content);
                        // An empty name or value leaves that TextView with whatever text the
                        // layout gives it.
                        if (!StringUtils.isEmpty(goods_attribute.get(i).getAttributeName())) {
                            title.setText(goods_attribute.get(i).getAttributeName());
                        }
                        if (!StringUtils.isEmpty(goods_attribute.get(i).getAttributeValue())) {
                            content.setText(goods_attribute.get(i).getAttributeValue());
                        }
                        shopDataLayout.addView(view);
                    }
                }

                if (bean.getDetails() != null && bean.getDetails().size() != 0) {
                    List<CommodityBean.DataBean.DetailsBean> details = bean.getDetails();
                    for (int i = 0; i < details.size(); i++) {
                        String imageurl = details.get(i).getImageurl();
                        imageList.add(imageurl);
                    }

                    // A single ImageCacheUtils instance serves all detail images.
                    ImageCacheUtils imageCacheUtils = new ImageCacheUtils(activity);
                    for (int i = 0; i < details.size(); i++) {
                        if (!StringUtils.isEmpty(details.get(i).getImageurl())) {
                            View view = inflater.inflate(R.layout.shop_image_item, null);
                            ImageView shopImage = (ImageView) view.findViewById(R.id.shop_image);
                            imageCacheUtils.display(shopImage, details.get(i).getImageurl());
                            shopImageLayout.addView(view);
                        }
                    }
                }

                if (bean.getPurchase_notes() != null && bean.getPurchase_notes().size() != 0) {
                    List<CommodityBean.DataBean.PurchaseNotesBean> purchase_notes = bean.getPurchase_notes();
                    for (int i = 0; i < purchase_notes.size(); i++) {
                        // The notes header and line are shown as soon as the note list has any
                        // entry, even if no note row ends up added.
                        llText.setVisibility(View.VISIBLE);
                        imageViewLine.setVisibility(View.VISIBLE);
                        View view = inflater.inflate(R.layout.shop_info_item, null);
                        TextView txTitle = (TextView) view.findViewById(R.id.tx_title);
                        TextView content = (TextView) view.findViewById(R.id.content);
                        String noteContent = purchase_notes.get(i).getContent();
                        if (!StringUtils.isEmpty(noteContent)) {
                            // Turns the two-character sequence backslash-n into a real line break,
                            // e.g. a note stored as "a\nb" shows on two lines.
                            String purchase = noteContent.replace("\\n", "\n");
                            // The title is set before it is checked, but the row is attached only
                            // if the title is also non-empty.
                            txTitle.setText(purchase_notes.get(i).getTitle());
                            if (!StringUtils.isEmpty(purchase_notes.get(i).getTitle())) {
                                if (purchase_notes.get(i).getTitle().equals("特殊说明:")){
                                    // Only a text longer than 220 characters gets the red span,
                                    // which keeps the end index 218 inside the string.
                                    if(purchase.length()>220) {
                                        SpannableString spanString = new SpannableString(purchase);
                                        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                                        // Colors characters 171 to 217, 47 in all; for a
                                        // 300-character note, everything from index 218 on stays
                                        // the default color.
                                        spanString.setSpan(span, 171, 218, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        content.setText(spanString);
                                    }
                                    else {
                                        content.setText(purchase);
                                    }
                                }
                                else {
                                    content.setText(purchase);
                                }
                                // A note row is added only when both content and title are
                                // non-empty; otherwise the inflated view is dropped.
                                shopInfoLayout.addView(view);
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }

    }

}
