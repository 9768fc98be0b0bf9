/*
 * Shows task rows from a list of JsonBeanRecycler in two layouts. Rows whose string list holds at
 * least one image URL get an image layout with a nine-image grid; all other rows get a text-only
 * layout. getItemViewType picks the type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches on the holder's class to one of two fill methods. Both
 * fill methods set the same head image, name, title, counts, reward and time. Taps on the head,
 * the row and the grid are reported through ClickReceiveInterFace, and grid taps arrive first
 * through this class's NineGridLayoutCLick callback.
 */
package io.dcloud.H5A9C1555.code.home.home.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.ImageCacheUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SysTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick{
    private Context mContext;
    /**
     * The list as handed to the constructor. Every call reads it by position, so changes to it
     * show only after the adapter is notified.
     */
    private List<JsonBeanRecycler> taskListBeans;
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_TWO_IMAGE = 1;
    private View mView;
    private FirstHolder firstHolder;
    private ClickReceiveInterFace clickInterFace;
    /**
     * Kept for image loading and the zoom viewer. mContext is its application context and is used
     * for colour lookups.
     */
    private Activity mActivity;
    /**
     * Created on the first bind that has a non-empty head URL, then reused for every later row of
     * both kinds.
     */
    private ImageCacheUtils imageUtils;
    private SecondHolder secondHolder;

    public SysTaskListAdapter(List<JsonBeanRecycler> taskListBeans, Activity activity) {
        this.taskListBeans = taskListBeans;
        this.mActivity = activity;
        this.mContext = activity.getApplicationContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_First_IMAGE is the "has images" value returned by getItemViewType.
        if (viewType == TYPE_First_IMAGE) {
            // Each holder finds its child views once in its constructor, so binding does not
            // search the view tree again.
            mView = View.inflate(parent.getContext(), R.layout.sys_task_image_item, null);
            firstHolder = new FirstHolder(mView);
            return firstHolder;
        } else {
            mView = View.inflate(parent.getContext(), R.layout.sys_task_content_item, null);
            secondHolder = new SecondHolder(mView);
            return secondHolder;
        }
    }
    /**
     * Example: a row whose getStringList returns three URLs yields TYPE_First_IMAGE (0); a null or
     * empty list yields TYPE_TWO_IMAGE (1). setFirstDetials repeats this test, so image rows
     * always reach the grid setup.
     */
    @Override
    public int getItemViewType(int position) {
        List<String> stringList = taskListBeans.get(position).getStringList();
        if(stringList!=null&&stringList.size()!=0){
            return TYPE_First_IMAGE;
        }else {
            return TYPE_TWO_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by position, so each fill method only receives
        // the holder type it expects.
        if (holder instanceof FirstHolder) {
            setFirstDetials((FirstHolder) holder, position);
        } else if (holder instanceof SecondHolder) {
            setSecondDetials((SecondHolder) holder, position);
        }
    }

    /**
     * The head and row listeners are set again on each bind, replacing those from the row this
     * holder showed before. Each listener captures this bind's position.
     */
    private void setFirstDetials(FirstHolder holder, int position) {
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        List<String> stringList = taskListBeans.get(position).getStringList();
        // This holder came from an image-type row, so the list is non-empty here. The check
        // mirrors getItemViewType.
        if(stringList!=null&&stringList.size() !=0){
            initImageRecycler(holder.nineGridTestLayout, stringList, position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });
        String headUrl = taskListBeans.get(position).getImageUrl();
        // Empty fields are cleared, so a recycled holder does not keep the previous row's head
        // image and texts for those fields.
        if (!StringUtils.isEmpty(headUrl)) {
            if (imageUtils == null) {
                imageUtils = new ImageCacheUtils(mActivity);
            }
            imageUtils.display(holder.ivHead, headUrl);
        } else {
            holder.ivHead.setImageResource(R.drawable.utils_head_default);
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getNickname())) {
            holder.tvPctType.setText(taskListBeans.get(position).getNickname());
        } else {
            holder.tvPctType.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getTitle())) {
            // Only the title sets a colour, color_text_3, and only when the title is non-empty.
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            holder.tvContent.setText(taskListBeans.get(position).getTitle());
        } else {
            holder.tvContent.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getAnswerNum())) {
            holder.tvPeople.setText(taskListBeans.get(position).getAnswerNum());
        } else {
            holder.tvPeople.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getHeat())) {
            holder.tvHeat.setText(taskListBeans.get(position).getHeat());
        } else {
            holder.tvHeat.setText("");
        }
        // The reward is shown with a fixed unit suffix appended. For example, "5" becomes 5
        // followed by that suffix. An empty reward shows nothing, not the bare suffix.
        if (!StringUtils.isEmpty(taskListBeans.get(position).getEachReward())) {
            holder.tvPctMoney.setText(taskListBeans.get(position).getEachReward() + "金币");
        } else {
            holder.tvPctMoney.setText("");
        }
        // Only a value with no '-' and no ':' is read with Long.parseLong and formatted by
        // MyDateUtils.getTimeFormatText. For example, "12345" is formatted, while a value
        // containing a dash or colon is skipped. When it is skipped, tvTime keeps whatever text it
        // already had.
        if (!StringUtils.isEmpty(taskListBeans.get(position).getCreatedTime())) {
            String createdTime = taskListBeans.get(position).getCreatedTime();
            if (!StringUtils.isEmpty(createdTime) && !createdTime.contains("-") && !createdTime.contains(":")) {
                holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(taskListBeans.get(position).getCreatedTime())));
            }
        } else {
            holder.tvTime.setText("");
        }
    }

    /**
     * Fills a text-only row the same way as setFirstDetials, minus the image grid. Any change to
     * the shared fields must be made in both methods.
     */
    private void setSecondDetials(SecondHolder holder, int position) {

        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });
        String headUrl = taskListBeans.get(position).getImageUrl();
        if (!StringUtils.isEmpty(headUrl)) {
            if (imageUtils == null) {
                imageUtils = new ImageCacheUtils(mActivity);
            }
            imageUtils.display(holder.ivHead, headUrl);
        } else {
            holder.ivHead.setImageResource(R.drawable.utils_head_default);
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getNickname())) {
            holder.tvPctType.setText(taskListBeans.get(position).getNickname());
        } else {
            holder.tvPctType.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getTitle())) {
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            holder.tvContent.setText(taskListBeans.get(position).getTitle());
        } else {
            holder.tvContent.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getAnswerNum())) {
            holder.tvPeople.setText(taskListBeans.get(position).getAnswerNum());
        } else {
            holder.tvPeople.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getHeat())) {
            holder.tvHeat.setText(taskListBeans.get(position).getHeat());
        } else {
            holder.tvHeat.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getEachReward())) {
            holder.tvPctMoney.setText(taskListBeans.get(position).getEachReward() + "金币");
        } else {
            holder.tvPctMoney.setText("");
        }
        if (!StringUtils.isEmpty(taskListBeans.get(position).getCreatedTime())) {
            String createdTime = taskListBeans.get(position).getCreatedTime();
            if (!StringUtils.isEmpty(createdTime) && !createdTime.contains("-") && !createdTime.contains(":")) {
                holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(taskListBeans.get(position).getCreatedTime())));
            }
        } else {
            holder.tvTime.setText("");
        }
    }
    /**
     * Reconfigures the grid on every bind: spacing 12, this adapter as click receiver, all images
     * shown, and the URLs passed together with the row position.
     */
    private void initImageRecycler(NineGridTestLayout layout, List<String> list, int position) {
        layout.setSpacing(12f);
        layout.setNineGridLayoutClick(this);
        layout.setIsShowAll(true);
        layout.setUrlList(list, position);
    }

    /**
     * A null list counts as empty and gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (taskListBeans != null) {
            return taskListBeans.size();
        }
        return 0;
    }


    /**
     * Holder for the image layout. It uses the same ids as SecondHolder plus the nine-grid layout.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivHead;
        private final TextView tvPctType;
        private final TextView tvPctMoney;
        private final TextView tvPeople;
        private final LinearLayout llHeat;
        private final TextView tvHeat;
        private final TextView tvContent;
        private final NineGridTestLayout nineGridTestLayout;
        private final TextView tvTime;
        private final TextView tvLocation;

        public FirstHolder(View itemView) {
            super(itemView);
            nineGridTestLayout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tvPctType = (TextView) itemView.findViewById(R.id.tv_pctType);
            tvPctMoney = (TextView) itemView.findViewById(R.id.tv_pct_money);
            tvPeople = (TextView) itemView.findViewById(R.id.tv_people);
            llHeat = (LinearLayout) itemView.findViewById(R.id.ll_heat);
            tvHeat = (TextView) itemView.findViewById(R.id.tv_heat);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }

    /**
     * Holder for the text-only layout. It uses the same ids as FirstHolder except the grid.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {

        private final CircleImageView ivHead;
        private final TextView tvPctType;
        private final TextView tvPctMoney;
        private final TextView tvPeople;
        private final LinearLayout llHeat;
        private final TextView tvHeat;
        private final TextView tvContent;
        private final TextView tvTime;
        private final TextView tvLocation;

        public SecondHolder(View itemView) {
            super(itemView);
            ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tvPctType = (TextView) itemView.findViewById(R.id.tv_pctType);
            tvPctMoney = (TextView) itemView.findViewById(R.id.tv_pct_money);
            tvPeople = (TextView) itemView.findViewById(R.id.tv_people);
            llHeat = (LinearLayout) itemView.findViewById(R.id.ll_heat);
            tvHeat = (TextView) itemView.findViewById(R.id.tv_heat);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        }
    }

    /**
     * Stores the single receiver for head, row and grid taps. Listeners read it when a tap
     * happens, not when the row is bound.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * setOnUserDetialClick receives taps on a row's head image. setOnItemClick receives taps on
     * the row itself and row-level grid taps. Rows pass the position captured when they were
     * bound.
     */
    public interface ClickReceiveInterFace {
        void setOnUserDetialClick(int position);

        void setOnItemClick(int position);

    }

    /**
     * Called by each nine-grid this adapter configures, because initImageRecycler registers this
     * adapter as the grid's click receiver.
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // An itemPosition of Integer.MIN_VALUE opens the zoom viewer at image index position over
        // urlList. Any other value is forwarded as a click on that row.
        if (itemPosition == Integer.MIN_VALUE) {
            ImageZoom.show(mActivity, position, urlList);
        } else {
            clickInterFace.setOnItemClick(itemPosition);

        }
    }
}
