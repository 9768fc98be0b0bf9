/*
 * Builds a vertical list in which each row shows a category image above a horizontal RecyclerView
 * of that category's goods. For each row, onBindViewHolder calls setHRecyclerView, which loads the
 * image and gives the inner list a new horizontal LinearLayoutManager and a new
 * HRecyclerViewAdapter built from the row's GoodsBeanX. Taps on the image report the row's id, and
 * taps inside the inner list are relayed through setHClickListener. One listener set with
 * setItemClickListener therefore handles both kinds of tap.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.bean.ShopHomeBean;
import io.dcloud.H5A9C1555.code.shopping.view.MyHorizontalScrollView;

import java.util.List;

/*
 * 类名称：TopRecyclerViewAdapter
 * 类描述：vertica RecyclerView 的适配器
 */


public class TopRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Holds only the inner adapter created by the most recent bind.
     */
    private HRecyclerViewAdapter hRecyclerViewAdapter;
    private int integerType;
    private HorizontalScrollViewAdapter mAdapter;
    private List<ShopHomeBean.DataBean.GoodsBeanX> typeList;
    public ItemClickListener clickListener;

    /**
     * setClickListener receives a row's id from a tap on its image. setHClickListener receives
     * what the inner horizontal adapter reports.
     */
    public interface ItemClickListener{
        void setClickListener(String id);

        void setHClickListener(int position, ShopHomeBean.DataBean.GoodsBeanX dataBean);
    }


    public TopRecyclerViewAdapter(Context context, List<ShopHomeBean.DataBean.GoodsBeanX> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        // The inner list's layout manager and adapter are rebuilt every time a row is bound,
        // including when a recycled holder is reused.
        setHRecyclerView(recyclerViewHolder.hRecyclerView,position,recyclerViewHolder);

        recyclerViewHolder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the row, and its id is read from
                // typeList when the tap happens. clickListener must already be set, since it is
                // not null-checked.
                String id = typeList.get(position).getId();
                clickListener.setClickListener(id);

            }
        });

    }


    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives zero rows.
        return (typeList.size()!=0? typeList.size() : 0);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView hRecyclerView;
        private MyHorizontalScrollView mHorizontalScrollView;
        public ImageView imageItem;

        /**
         * Looks up both views once per holder, so binding does not search the layout again.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            hRecyclerView = (RecyclerView) view.findViewById(R.id.item_recyclerview);
            imageItem = (ImageView) view.findViewById(R.id.image_item);
        }

    }

    /*
    *
    * 设置图片和item
    * */
    private void setHRecyclerView(RecyclerView recyclerView, int position, RecyclerViewHolder holder) {

        Glide.with(context).load(typeList.get(position).getImage()).into(holder.imageItem);
        // The row position is kept in integerType and passed to the inner adapter as its third
        // argument.
        integerType = position;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling keeps the inner horizontal list out of nested scrolling
        // with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to ten off-screen item views of the inner list without rebinding them.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        ShopHomeBean.DataBean.GoodsBeanX dataBean = typeList.get(position);
        hRecyclerViewAdapter = new HRecyclerViewAdapter(context, dataBean, integerType);
        recyclerView.setAdapter(hRecyclerViewAdapter);

        // This position is the index within the horizontal list, not this row's position. It is
        // passed on unchanged, together with the goods.
        hRecyclerViewAdapter.setOnItemClickListener(new HRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,ShopHomeBean.DataBean.GoodsBeanX goods) {
                clickListener.setHClickListener(position,goods);
            }
        });
    }

    /**
     * Must be set before any image or inner item is tapped. It replaces any earlier listener.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

}
