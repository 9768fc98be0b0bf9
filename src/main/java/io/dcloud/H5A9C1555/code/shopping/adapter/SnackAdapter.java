/*
 * Adapter for the snack goods list. Each row shows a name, image and discount price, a
 * purchase-count line, and a recommendation row drawn by Utils.setReputationRecommended. It
 * declares two holder types, a goods ViewHolder and an ad ViewTTHolder, but getItemViewType
 * returns 1 for every position, so onCreateViewHolder always builds the goods holder and
 * onBindViewHolder always takes the goods branch. Tapping a row passes the item id and position to
 * ClickReceiveInterFace. For attached ad holders, a scroll listener stores the span between the
 * first and last fully visible positions. refreshTTAd loads one native ad through TTAdNative into
 * a given frame.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 要购买零食 RecyclerView 适配器
 */

public class SnackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ClickReceiveInterFace clickInterFace;
    private Activity context;
    private List<JsonBeanRecycler> jsonBeanList;
    /**
     * Read only in the scroll listener to find the fully visible positions of the list shown by
     * recyclerView.
     */
    private final LinearLayoutManager layoutManager;
    /**
     * Holds the type of the most recent onCreateViewHolder call only, not the type of any
     * particular row.
     */
    private int viewType;
    private int newState;
    //原生广告
    private TTAdNative mTTAdNative;
    private FrameLayout container;

    private ADSetData adSetData;
    private List<Integer> list = new ArrayList<>();
    //点赞总数
    private int allRecommendNum = 5;
    private Button mCreativeButton;
    /**
     * 滚动到指定位置停止滚动
     */
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * 手指拖动滚动列表中
     */
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * 手指离开屏幕,列表因惯性还在继续滚动
     */
    public static final int SCROLL_STATE_SETTLING = 2;
    private RecyclerView recyclerView;

    /**
     * @param context     上下文
     * @param mList       集合
     * @param recyclerView recyclerView
     * @param mTTAdNative  原生广告类
     * @param layoutManager 线性布局
     */
    public SnackAdapter(Activity context, List<JsonBeanRecycler> mList, RecyclerView recyclerView, TTAdNative mTTAdNative, LinearLayoutManager layoutManager) {
        this.context = context;
        this.jsonBeanList = mList;
        this.recyclerView = recyclerView;
        this.mTTAdNative = mTTAdNative;
        this.layoutManager = layoutManager;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.viewType = viewType;
        // Type 0 inflates the ad layout snack_item2; any other type inflates the goods layout
        // snack_item1.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.snack_item2, null);
            return new ViewTTHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.snack_item1, null);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewTTHolder) {
            // requestPosition is a shared field, so it is set right before requestTTMethord reads
            // it.
            requestPosition = position;
            requestTTMethord((ViewTTHolder) holder);
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getGoodsName())) {
                viewHolder.shopName.setText(jsonBeanList.get(position).getGoodsName());
            }
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getImageUrl())) {
                Glide.with(context).load(jsonBeanList.get(position).getImageUrl()).into(viewHolder.shopImage);
            }

            // getReputationRecommended must hold a decimal integer string; null or other text
            // makes Integer.parseInt throw NumberFormatException. For example, "3" gives 3, which
            // is passed along with the total of 5.
            int reputationRecommended = Integer.parseInt(jsonBeanList.get(position).getReputationRecommended());
            Utils.setReputationRecommended(MyApplication.applicationContext,allRecommendNum,reputationRecommended,viewHolder.llRecommendNum);

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getDiscountPrice())) {
                viewHolder.goldconis.setText(jsonBeanList.get(position).getDiscountPrice());
            }
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item id is read from the list at click time, using the position from
                    // this bind. The listener is called without a null check, so setClickInterFace
                    // must be set before the first tap.
                    clickInterFace.setClick(jsonBeanList.get(position).getId(), position);
                }
            });

                if (!StringUtils.isEmpty(jsonBeanList.get(position).getPraiseNum())) {
                    // For example, a praise count of "8" shows "8达人已购买".
                    viewHolder.getNum.setText(jsonBeanList.get(position).getPraiseNum() + "达人已购买");
                }





        }
    }

    /**
     * Position of the last bound ad row, written in onBindViewHolder and read in requestTTMethord.
     */
    private int requestPosition;
    /**
     * Last minus first fully visible position from the latest scroll; for example, 2 and 6 give 4.
     * It stays 0 until a scroll callback runs.
     */
    private int visibleCount;

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewTTHolder) {
            // Added on each attach of an ad holder; onScrolled recomputes visibleCount from the
            // layout manager after every scroll step.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    visibleCount = last - first;

                }
            });
        }
    }
    private void requestTTMethord(final ViewTTHolder ttHolder) {

        for (int i = 0; i < visibleCount; i++) {
            ttHolder.shopName.setText(String.valueOf("当前条目Position：" + String.valueOf(requestPosition)));
        }
    }

    /**
     * List.contains compares the boxed position by value, so it returns true when any entry equals
     * requestPosition.
     */
    public boolean uselist(List<Integer> list, int requestPosition) {
        return list.contains(requestPosition);
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewTTHolder) {
        }
    }

    @Override
    public int getItemCount() {
        // Every entry of jsonBeanList is one row; no extra slots are counted.
        return jsonBeanList.size();
    }

    /**
     * Views of the goods layout snack_item1; item is the view that carries the row click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage;
        private ImageView advertisement;
        private TextView shopName;
        private TextView goldconis;
        private LinearLayout llRecommendNum;//点赞总数
        private LinearLayout item;
        private TextView getNum;

        public ViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            advertisement = (ImageView) itemView.findViewById(R.id.advertisement);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldconis = (TextView) itemView.findViewById(R.id.goldcoins);
            llRecommendNum = (LinearLayout) itemView.findViewById(R.id.ll_recommend_num);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }


    /**
     * 设置点击事件
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClick(String position, int index);
    }

    /**
     * Views of the ad layout snack_item2: container is a frame for ad content, and shopName
     * receives the position text.
     */
    public class ViewTTHolder extends RecyclerView.ViewHolder {
        private TextView shopName;
        private FrameLayout container;

        public ViewTTHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }



    /**
     * 原生广告
     * TTNativeAd
     */
    private void refreshTTAd(final FrameLayout container) {
        // The frame is also stored in the field, so ADSetData is built with it on the first
        // successful load.
        this.container = container;
        // Requests one native ad with deep links allowed and a requested image size of 690 by 388.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945275663")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is only logged; the container keeps its current content.
                XLog.i("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null list, an empty list or a null first ad ends the callback without touching
                // the container.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                // Inflated against the container for layout params but not attached; it is added
                // after removeAllViews, so the container then holds only this ad view.
                View nativeView = LayoutInflater.from(context).inflate(R.layout.native_ad, (ViewGroup) container, false);
                if (nativeView == null) {
                    return;
                }
                container.removeAllViews();
                container.addView(nativeView);
                // ADSetData is created once and reused by later loads, keeping the context and
                // container from its first creation.
                if (adSetData == null) {
                    adSetData = new ADSetData(context, container);
                }
                adSetData.setAdData(nativeView, ads.get(0));
            }
        });
    }
}
