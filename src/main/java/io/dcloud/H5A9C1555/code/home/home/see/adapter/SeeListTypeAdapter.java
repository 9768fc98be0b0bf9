/*
 * Binds a list of JsonBeanRecycler items to a RecyclerView with two row layouts, chosen from each
 * item's pctType: 1 and 11 use see_item, and every other value uses see_sys_item.
 * onCreateViewHolder inflates by view type, and onBindViewHolder picks the filler by holder class.
 * Each filler reads the item at the bound position and writes empty text or a placeholder when a
 * field is empty, so a reused row does not show another item's data. Row and avatar taps are
 * forwarded to the ClickReceiveInterFace given through setClickInterFace.
 */
package io.dcloud.H5A9C1555.code.home.home.see.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.ImageCacheUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SeeListTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Items are read by index on every bind and every click; the adapter keeps the reference
     * passed to the constructor, so changes to that list appear after a notify call.
     */
    private final List<JsonBeanRecycler> list;

    //用于interface接口传值
    private ClickReceiveInterFace clickInterFace;


    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests only for
     * TYPE_First_IMAGE, so any other value gets the system layout.
     */
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_SECOND_IMAGE = 1;
    /**
     * Each holder created is stored here and replaces the previous one; binding uses the holder
     * passed in, not these fields.
     */
    private FirstHolder firstHolder;
    private SecondHolder secondHolder;
    /**
     * Created on the first bind that has an image URL and reused for all later rows.
     */
    private ImageCacheUtils imageUtils;

    public SeeListTypeAdapter(List<JsonBeanRecycler> list, Context context) {

        this.list = list;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_First_IMAGE) {
            // The row is inflated with no parent, so this call does not apply the root layout
            // params from the XML.
            View first = View.inflate(parent.getContext(), R.layout.see_item, null);
            firstHolder = new FirstHolder(first);
            return firstHolder;
        } else {
            View view = View.inflate(parent.getContext(), R.layout.see_sys_item, null);
            secondHolder = new SecondHolder(view);
            return secondHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirstHolder) {
            setFirstDetials((FirstHolder) holder, position);
        } else if (holder instanceof SecondHolder) {
            setSecondDetials((SecondHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (list != null && list.size() != 0) {
            return list.size();
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Example: pctType 11 gives TYPE_First_IMAGE and is bound by setFirstDetials; pctType 2
        // gives TYPE_SECOND_IMAGE and is bound by setSecondDetials.
        int pctType = list.get(position).getPctType();
        if (pctType == 1 || pctType == 11) {
            return TYPE_First_IMAGE;
        } else {
            return TYPE_SECOND_IMAGE;
        }
    }


    /**
     * Views of see_item; tvPctType receives the nickname, and tvCity receives the province and
     * city.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {

        private final CircleImageView ivImage;
        private final ImageView ivIsReceive;
        private final TextView tvCity;
        private final TextView tvContent;
        private final TextView tvLocation;
        private final TextView tvPctNum;
        private final TextView tvPctType;
        private final TextView tvPeople;
        private final TextView tvTime;

        public FirstHolder(View itemView) {
            super(itemView);

            this.ivImage = (CircleImageView) itemView.findViewById(R.id.iv_head);
            this.tvPctNum = (TextView) itemView.findViewById(R.id.tv_pct_num);
            this.tvCity = (TextView) itemView.findViewById(R.id.tv_address_city);
            this.tvPctType = (TextView) itemView.findViewById(R.id.tv_pctType);
            this.tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            this.tvPeople = (TextView) itemView.findViewById(R.id.tv_people);
            this.tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.ivIsReceive = (ImageView) itemView.findViewById(R.id.iv_isReceive);
        }
    }

    private class SecondHolder extends RecyclerView.ViewHolder {

        private final CircleImageView ivImage;
        private final ImageView ivIsReceive;
        private final TextView tvContent;
        private final TextView tvLocation;
        private final TextView tvPctMoney;
        private final TextView tvPctNum;
        private final TextView tvPctType;
        private final TextView tvPeople;
        private final TextView tvTime;

        public SecondHolder(View itemView) {
            super(itemView);

            this.ivImage = (CircleImageView) itemView.findViewById(R.id.iv_head);
            this.tvPctNum = (TextView) itemView.findViewById(R.id.tv_pct_num);
            this.tvPctMoney = (TextView) itemView.findViewById(R.id.tv_pct_money);
            this.tvPctType = (TextView) itemView.findViewById(R.id.tv_pctType);
            this.tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            this.tvPeople = (TextView) itemView.findViewById(R.id.tv_people);
            this.tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.ivIsReceive = (ImageView) itemView.findViewById(R.id.iv_isReceive);
        }

    }


    /**
     * Listeners are set again on every bind so that they capture the current position;
     * clickInterFace is read only at click time, so it must be set before the user taps a row.
     */
    private void setFirstDetials(FirstHolder viewHolder, int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(list, position);
            }
        });
        viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setUserDetialClick(position);
            }
        });
        if (!StringUtils.isEmpty(list.get(position).getAddress())) {
            // Distance is appended only when it is present and is not the string "0". For example,
            // address "Park" with distance "1.2" shows "Park  1.2km", and distance "0" shows just
            // "Park".
            if (!StringUtils.isEmpty(list.get(position).getDistance()) && !list.get(position).getDistance().equals("0")) {
                viewHolder.tvLocation.setText(list.get(position).getAddress() + "  " + list.get(position).getDistance() + "km");
            } else {
                viewHolder.tvLocation.setText(list.get(position).getAddress());
            }
        } else {
            viewHolder.tvLocation.setText("");
        }
        if (!StringUtils.isEmpty(list.get(position).getContent())) {
            viewHolder.tvContent.setText(list.get(position).getContent());
        } else {
            viewHolder.tvContent.setText("");
        }
        if (!StringUtils.isEmpty(list.get(position).getRemain())) {
            // The remaining count is placed inside fixed surrounding text.
            viewHolder.tvPctNum.setText("红包剩余" + list.get(position).getRemain() + "个");
        } else {
            viewHolder.tvPctNum.setText("");
        }
        // Shown when either part exists; defaultString turns a null part into "", so a province
        // "P" with no city shows "P " with a trailing space.
        if (!StringUtils.isEmpty(list.get(position).getCity()) || !StringUtils.isEmpty(list.get(position).getProvince())) {
            viewHolder.tvCity.setText(StringUtils.defaultString(list.get(position).getProvince()) + " " + StringUtils.defaultString(list.get(position).getCity()));
        } else {
            viewHolder.tvCity.setText("");
        }
        if (!StringUtils.isEmpty(list.get(position).getOpenNums())) {
            viewHolder.tvPeople.setText(list.get(position).getOpenNums());
        } else {
            viewHolder.tvPeople.setText("");
        }
        if (!StringUtils.isEmpty(list.get(position).getCreatedTime())) {
            String createdTime = list.get(position).getCreatedTime();
            if (!StringUtils.isEmpty(createdTime)) {
                // Only a value with no '-' or ':' is parsed with Long.parseLong and formatted by
                // MyDateUtils.getTimeFormatText, so it must be a plain number.
                if (!createdTime.contains("-") && !createdTime.contains(":")) {
                    viewHolder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(list.get(position).getCreatedTime())));
                }
            }
        } else {
            viewHolder.tvTime.setText("");
        }
        String imageUrl = list.get(position).getImageUrl();
        if (!StringUtils.isEmpty(imageUrl)) {
            // Lazy creation: a list with no image URLs never builds the cache helper.
            if (imageUtils == null) {
                imageUtils = new ImageCacheUtils(context);
            }
            imageUtils.display(viewHolder.ivImage, imageUrl);
        } else {
            // The placeholder replaces any image left from the row's previous use.
            viewHolder.ivImage.setImageResource(R.drawable.receie_dian);
        }
        if (!StringUtils.isEmpty(list.get(position).getNickname())) {
            viewHolder.tvPctType.setText(list.get(position).getNickname());
        } else {
            viewHolder.tvPctType.setText("");
        }
        // Only the exact string "1" shows the received mark; null or any other value hides it.
        if (list.get(position).getIsReceive() != null) {
            if (list.get(position).getIsReceive().equals("1")) {
                viewHolder.ivIsReceive.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivIsReceive.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivIsReceive.setVisibility(View.GONE);
        }
    }

    /**
     * System rows have a fixed label, name and avatar. Content and the received mark are cleared
     * when the item does not supply them.
     */
    private void setSecondDetials(SecondHolder viewHolder, int position) {
        // Only the whole row is clickable here, and the avatar gets no listener, unlike
        // setFirstDetials.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(list, position);
            }
        });
        viewHolder.tvPctNum.setText("示例公司");
        viewHolder.tvPctType.setText("系统红包");
        viewHolder.ivImage.setImageResource(R.drawable.receie_dian);

        if (!StringUtils.isEmpty(list.get(position).getContent())) {
            viewHolder.tvContent.setText(list.get(position).getContent());
        } else {
            viewHolder.tvContent.setText("");
        }
        if (list.get(position).getIsReceive() != null) {
            if (list.get(position).getIsReceive().equals("1")) {
                viewHolder.ivIsReceive.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivIsReceive.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivIsReceive.setVisibility(View.GONE);
        }
    }


    //接口的方式实现Item点击事件跳转
    public interface ClickReceiveInterFace {
        /**
         * Receives the whole list together with the position, so the receiver can read the tapped
         * item.
         */
        void setOnItemClick(List<JsonBeanRecycler> list, int position);

        /**
         * Called from the avatar of a user row only.
         */
        void setUserDetialClick(int position);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

}
