/*
 * Binds a list of JsonBeanRecycler goods to rows that show the name, discount price, image and
 * sales count, and passes row taps to a caller-supplied OnItemClickListener. Rows come from
 * onCreateViewHolder as ViewHolder instances and are filled in onBindViewHolder from the list
 * entry at the same position. getItemViewType compares the page given to the constructor with
 * pageNum.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<JsonBeanRecycler> list;
    private int page;
    /**
     * Starts at Integer.MAX_VALUE and is assigned nowhere else here, so getItemViewType returns 1
     * only when the constructor's page equals that value.
     */
    private int pageNum = Integer.MAX_VALUE;
    private ViewHolder vh;
    private OnItemClickListener onItemClickListener;


    /**
     * The list reference is stored as is, so the item count and bound rows follow whatever the
     * caller later puts in it.
     */
    public ChildAdapter(Context context, List<JsonBeanRecycler> list,int page) {
        this.list = list;
        this.context = context;
        this.page = page;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dress_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            String price = list.get(position).getDiscountPrice();
            String name = list.get(position).getGoodsName();
            holder.goodsName.setText(name);
            // A price with a decimal point goes through Utils.changTVsize before it is shown. A
            // whole price such as "39" is set unchanged.
            if (price.contains(".")) {
                holder.money.setText(Utils.changTVsize(price));
            } else {
                holder.money.setText(price);
            }
            String urlimg = list.get(position).getImageUrl();
            // A non-empty URL loads a rounded image through GlideUtils. Otherwise Glide clears the
            // ImageView, so a recycled row does not keep the previous item's picture.
            if (!StringUtils.isEmpty(urlimg)) {
                GlideUtils.setRoundedImage(urlimg, 15, 3, holder.huodong_img);
            } else {
                Glide.with(context).clear(holder.huodong_img);
            }
            // When the sales count is empty, the sales line is cleared.
            String getNumStr = list.get(position).getPurchaseNum();
            // For example, a purchase count of "120" shows as "热卖120件".
            if (!StringUtils.isEmpty(getNumStr)) {
                holder.getNum.setText("热卖" + getNumStr + "件");
            } else {
                holder.getNum.setText("");
            }

            // The listener is called directly, so setOnItemClickListener must run before any row
            // is tapped. The position passed is the one captured when the row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }else {
            XLog.i("没有更多数据");

        }


    }

    @Override
    public int getItemViewType(int position) {

        if (page == pageNum){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义ViewHodler
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView money, getNum;
        TextView goodsName;
        ImageView huodong_img;
        public ViewHolder(View itemView) {
            super(itemView);
            money = (TextView) itemView.findViewById(R.id.money);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            huodong_img = (ImageView) itemView.findViewById(R.id.item_home_img);
        }

    }
    public class  ViewNoHolder extends RecyclerView.ViewHolder{

        public ViewNoHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
