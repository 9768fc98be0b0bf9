/*
 * Shows a list of harvest records in a RecyclerView using two row layouts. getItemViewType picks a
 * layout from each record's type, onCreateViewHolder inflates that layout and wraps it in
 * ViewShopHolder or ViewHolder, and onBindViewHolder fills the holder from the record at that
 * position, choosing its branch by the holder's class. The adapter reads the list given to its
 * constructor directly, so the row count and contents follow that list, and changes show once the
 * adapter is notified.
 */
package io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConvertNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<JsonBeanRecycler> jsonBeanList;
    private int viewType;

    public ConvertNewAdapter(Activity context, List<JsonBeanRecycler> jsonBeanList) {
        this.context = context;
        this.jsonBeanList = jsonBeanList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        // Type 0 gets harvest_item, which has an exchange button and a divider held by
        // ViewShopHolder. Every other type gets harvest_ischage_item and the three-view
        // ViewHolder.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.harvest_item, null);

            return new ViewShopHolder(view);

        } else {
            View view = View.inflate(parent.getContext(), R.layout.harvest_ischage_item, null);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewShopHolder) {
            ViewShopHolder viewShopHolder = (ViewShopHolder) holder;
            // Fields are set when non-empty and cleared otherwise, so a recycled holder does not
            // keep the previous item's image or text.
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getImageUrl())) {
                Glide.with(context).load(jsonBeanList.get(position).getImageUrl()).into(viewShopHolder.shopImage);
            } else {
                Glide.with(context).load((String) null).into(viewShopHolder.shopImage);
            }
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getGoodsName())) {
                viewShopHolder.shopName.setText(jsonBeanList.get(position).getGoodsName());
            } else {
                viewShopHolder.shopName.setText("");
            }
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getEndTime())) {
                viewShopHolder.time.setText(jsonBeanList.get(position).getEndTime());
            } else {
                viewShopHolder.time.setText("");
            }
            // The exchange button and divider are hidden on every bind, so a type 0 row shows only
            // its image, name and end time.
            viewShopHolder.exchange.setVisibility(View.GONE);
            viewShopHolder.line.setVisibility(View.GONE);


        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Unlike the other branch, this one passes the raw URL to GlideUtils.intoDefault
            // without checking here whether it is empty.
            GlideUtils.intoDefault(context, jsonBeanList.get(position).getImageUrl(), viewHolder.shopImage);
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getGoodsName())) {
                viewHolder.shopName.setText(jsonBeanList.get(position).getGoodsName());
            } else {
                viewHolder.shopName.setText("");
            }
            // When a date exists, it is shown after a fixed Chinese label. With no date, the field
            // is blanked, so the label never appears on its own.
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getDate())) {

                viewHolder.time.setText("使用时间" + jsonBeanList.get(position).getDate());
            } else {
                viewHolder.time.setText("");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A missing or empty list maps to type 1, the plain ViewHolder layout.
        if (jsonBeanList == null || jsonBeanList.size() == 0) {

            return 1;
        } else {
            // Only records whose type equals the string "4" use layout 0. For example, type "4"
            // gives 0 and a ViewShopHolder, while "2" gives 1 and a ViewHolder. The match is exact
            // string equality.
            if (jsonBeanList.get(position).getType().equals("4")) {

                return 0;
            }
            return 1;
        }

    }

    @Override
    public int getItemCount() {

        // The row count is the list's size at the moment RecyclerView asks, so it follows later
        // changes to the shared list.
        return jsonBeanList.size();
    }

    /**
     * Holder for type 1 rows. It looks up the image, name and time views once, when the row is
     * inflated, and reuses them on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage;
        private TextView shopName;
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            shopImage = itemView.findViewById(R.id.shop_image);
            shopName = itemView.findViewById(R.id.shop_name);
            time = itemView.findViewById(R.id.time);

        }
    }

    /**
     * Holder for type 0 rows. Besides the image, name and time views, it keeps exchange and line,
     * which onBindViewHolder hides.
     */
    public class ViewShopHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage;
        private TextView shopName;
        private TextView time;
        private ImageView exchange;
        private ImageView line;


        public ViewShopHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            shopName = itemView.findViewById(R.id.shop_name);
            exchange = itemView.findViewById(R.id.exchange);
            shopImage = itemView.findViewById(R.id.shop_image);
            line = itemView.findViewById(R.id.line);


        }
    }
}
