/*
 * Binds a list of JsonBeanRecycler notices to a RecyclerView using two row layouts, chosen by each
 * item's type string. getItemViewType sends types "10" and "11" to the order layout and every
 * other type to the notice layout. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder dispatches on the holder class to fill the icon, title, content and time, plus
 * the express number for orders. Clicks go out through a ClickReceiveInterFace, which must be set
 * with setClickInterFace before any row or tappable icon is clicked, because both listeners call
 * it directly.
 */
package io.dcloud.H5A9C1555.code.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ViewType
    public static final int TYPE_First_IMAGE = 0; // notice item

    public static final int TYPE_SECOND_IMAGE = 1; // order item (types 10 and 11)

    private final Context context;
    /**
     * Held by reference, so changes the caller makes to this list reach the rows only through the
     * usual RecyclerView notify calls.
     */
    private final List<JsonBeanRecycler> list;
    /**
     * Each holder field keeps only the most recently created holder of its kind; binding always
     * works from the holder passed in, not from these fields.
     */
    private SecondHolder secondHolder;
    private ClickReceiveInterFace clickInterFace;
    private ThirdHolder thirdHolder;

    public NoticeAdapter(List<JsonBeanRecycler> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only layout notice_item3 provides the order-code view that ThirdHolder looks up; any
        // other view type gets notice_item2.
        if (viewType == TYPE_SECOND_IMAGE) {
            View view = View.inflate(parent.getContext(), R.layout.notice_item3, null);
            viewHolder = thirdHolder = new ThirdHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.notice_item2, null);
            viewHolder = secondHolder = new SecondHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatching on the holder class mirrors getItemViewType, so an order row always reaches
        // setThirdDetials.
        if (viewHolder instanceof ThirdHolder) {
            setThirdDetials((ThirdHolder) viewHolder, position);
        } else {
            setSecondDetials((SecondHolder) viewHolder, position);
        }
        // A new listener replaces the old one on every bind, so a recycled view reports its
        // current position; the whole list is passed so the callback can read the item itself.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(list, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type "11" gives TYPE_SECOND_IMAGE, while type "2" or "12" gives
        // TYPE_First_IMAGE.
        String type = list.get(position).getType();
        if (type.equals("10")||type.equals("11")) {
            return TYPE_SECOND_IMAGE;
        } else {
            return TYPE_First_IMAGE;
        }
    }


    private void setSecondDetials(SecondHolder holder, int position) {
        final JsonBeanRecycler jsonBeanRecycler = list.get(position);
        String type = jsonBeanRecycler.getType();
        // Views are recycled, so the listener and clickable state left by an earlier avatar row
        // are cleared before this item's icon is chosen.
        holder.ivImage.setOnClickListener(null);
        holder.ivImage.setClickable(false);
        if (type.equals("1")) {
            holder.ivImage.setImageResource(R.drawable.notice_hb);
        } else if (type.equals("2")) {
            // Types "2" and "5" share the same pair of icons: status "1" picks notice_tg, and any
            // other status picks notice_wtg.
            if (jsonBeanRecycler.getStatus().equals("1")) {
                holder.ivImage.setImageResource(R.drawable.notice_tg);
            } else {
                holder.ivImage.setImageResource(R.drawable.notice_wtg);
            }
        } else if (type.equals("5")) {
            if (jsonBeanRecycler.getStatus().equals("1")) {
                holder.ivImage.setImageResource(R.drawable.notice_tg);
            } else {
                holder.ivImage.setImageResource(R.drawable.notice_wtg);
            }
        } else if (type.equals("12")) {
            holder.ivImage.setImageResource(R.drawable.notice_gold);
        } else {
            // Only this branch makes the image tappable; it passes the other user's uid to setUserDetials.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickInterFace.setUserDetials(jsonBeanRecycler.getUid());
                }
            });
            // A null or empty image URL falls back to the receie_dian drawable instead of loading
            // through Glide.
            if (!StringUtils.isEmpty(jsonBeanRecycler.getImageUrl())) {
                GlideUtils.intoCircle(context, jsonBeanRecycler.getImageUrl(), holder.ivImage);
            } else {
                holder.ivImage.setImageResource(R.drawable.receie_dian);
            }
        }
        // The text fields are filled in the same way for every notice type, after the icon is set.
        setNoticeData(holder, jsonBeanRecycler);
    }

    private void setNoticeData(SecondHolder holder, JsonBeanRecycler jsonBeanRecycler) {
        // A null field clears the view's text.
        if (jsonBeanRecycler.getTitle() != null) {
            holder.tvTitle.setText(jsonBeanRecycler.getTitle());
        } else {
            holder.tvTitle.setText("");
        }
        if (jsonBeanRecycler.getContent() != null) {
            holder.tvDesc.setText(jsonBeanRecycler.getContent());
        } else {
            holder.tvDesc.setText("");
        }
        // The time is blanked first, so a recycled row never keeps an older item's time when this
        // item's date is missing or is skipped below.
        holder.tvTime.setText("");
        if (jsonBeanRecycler.getDate() != null) {
            String date = jsonBeanRecycler.getDate();
            // Only a date containing neither '-' nor ':' is read as a long and formatted by
            // MyDateUtils.getTimeFormatText; a value such as "12:30" leaves the field empty.
            if (!StringUtils.isEmpty(date) && !date.contains("-") && !date.contains(":")) {
                holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(jsonBeanRecycler.getDate())));
            }
        }
    }

    private void setThirdDetials(final ThirdHolder thirdHolder, int position) {
        final JsonBeanRecycler jsonBeanRecycler = list.get(position);
        String type = jsonBeanRecycler.getType();
        // Only "10" and "11" reach this method through getItemViewType; each picks its own icon
        // and then shares the order text fill.
        if (type.equals("10")) {
            thirdHolder.ivImage.setImageResource(R.drawable.notice_fh);
            setOrderData(thirdHolder, jsonBeanRecycler);
        } else if (type.equals("11")) {
            thirdHolder.ivImage.setImageResource(R.drawable.notice_th);
            setOrderData(thirdHolder, jsonBeanRecycler);
        }
    }


    private void setOrderData(ThirdHolder holder, JsonBeanRecycler jsonBeanRecycler) {
        if (jsonBeanRecycler.getTitle() != null) {
            holder.tvTitle.setText(jsonBeanRecycler.getTitle());
        } else {
            holder.tvTitle.setText("");
        }
        if (jsonBeanRecycler.getContent() != null) {
            holder.tvDesc.setText(jsonBeanRecycler.getContent());
        } else {
            holder.tvDesc.setText("");
        }
        // The express number is shown behind a fixed label; when there is none, the field is
        // cleared so a recycled row shows nothing stale.
        if (jsonBeanRecycler.getExpressNo() != null) {
            holder.tvOrderCode.setText("快递单号：" + jsonBeanRecycler.getExpressNo());
        } else {
            holder.tvOrderCode.setText("");
        }
        holder.tvTime.setText("");
        if (jsonBeanRecycler.getDate() != null) {
            String date = jsonBeanRecycler.getDate();
            if (!StringUtils.isEmpty(date) && !date.contains("-") && !date.contains(":")) {
                holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(jsonBeanRecycler.getDate())));
            }
        }
    }

    /**
     * Holder for the notice layout; its view ids are looked up once here and reused on every bind.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvTime;

        public SecondHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Same views as SecondHolder plus tv_order_code, which only the order layout provides.
     */
    private class ThirdHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvTime;
        private TextView tvOrderCode;

        public ThirdHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvOrderCode = (TextView) itemView.findViewById(R.id.tv_order_code);
        }
    }


    /**
     * 条目点击回调
     */
    public interface ClickReceiveInterFace {
        /**
         * Called with the item's uid when the avatar of a notice row outside types 1, 2, 5 and 12
         * is tapped.
         */
        void setUserDetials(String uid);

        /**
         * Called for a tap anywhere on a row, with the adapter's list and the position bound at
         * that time.
         */
        void setOnItemClick(List<JsonBeanRecycler> list, int position);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
}
