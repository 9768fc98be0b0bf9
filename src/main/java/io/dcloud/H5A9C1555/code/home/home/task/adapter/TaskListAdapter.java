/*
 * Turns a list of JsonBeanRecycler entries into RecyclerView rows of three kinds: rows with an
 * image grid, text-only rows, and one optional footer row after the data when lastPage is set.
 * getItemViewType picks the kind from whether an entry's string list is empty, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the two content
 * kinds field by field from the bean at that position, and leaves the footer unbound. Taps on the
 * avatar, on the whole row, or on a grid image are all forwarded to the ClickReceiveInterFace
 * given through setClickInterFace, so that listener must be set before rows can be tapped.
 */
package io.dcloud.H5A9C1555.code.home.home.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementing the grid callback lets every NineGridTestLayout bound here report its taps back to
 * this adapter, which passes them on as row clicks.
 */
public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {
    /**
     * Stored as given, so the caller's later edits to this same list are what the adapter reads on
     * the next bind or count.
     */
    private List<JsonBeanRecycler> taskListBeans;
    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder; the footer
     * value is only produced when lastPage is true.
     */
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_TWO_IMAGE = 1;
    public static final int TYPE_LASTPAGE = 2;
    private Activity mActivity;
    /**
     * Overwritten on every inflate, so it only ever refers to the most recently created row view.
     */
    private View mView;
    private ClickReceiveInterFace clickInterFace;

    /**
     * Each of these holder fields is replaced on every creation of its kind; binding uses the
     * holder argument instead of these fields.
     */
    private FirstHolder firstHolder;
    private SecondHolder secondHolder;
    private Context mContext;
    private LastPageHolder lastPageHolder;
    /**
     * When true, getItemCount reports one extra row past the data, which getItemViewType maps to
     * the footer.
     */
    private boolean lastPage = false;

    public TaskListAdapter(List<JsonBeanRecycler> taskListBeans, Activity activity) {
        this.taskListBeans = taskListBeans;
        this.mActivity = activity;
        // Used for the avatar image loads in both bind methods.
        this.mContext = activity.getApplicationContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_First_IMAGE) {
            // Inflated with a null root, so the layout's own root layout parameters are not
            // applied against the RecyclerView.
            mView = View.inflate(parent.getContext(), R.layout.task_image_item, null);
            firstHolder = new FirstHolder(mView);
            return firstHolder;
        } else if (viewType == TYPE_TWO_IMAGE) {
            mView = View.inflate(parent.getContext(), R.layout.task_content_item, null);
            secondHolder = new SecondHolder(mView);
            return secondHolder;
        } else {
            // Any view type other than the two content types, in practice the footer value, gets
            // the last_page layout.
            mView = View.inflate(parent.getContext(), R.layout.last_page, null);
            lastPageHolder = new LastPageHolder(mView);
            return lastPageHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This test must run before the list lookup below: with 5 entries and lastPage true the
        // count is 6, and position 5 is past the list, so it returns the footer type.
        if(position==taskListBeans.size()&&lastPage==true){
            return TYPE_LASTPAGE;
        }

        List<String> stringList = taskListBeans.get(position).getStringList();
        // A null or empty string list means no images, so the row uses the text-only layout; one
        // or more strings selects the grid layout.
        if (stringList == null || stringList.size() == 0) {
            return TYPE_TWO_IMAGE;
        } else {
            return TYPE_First_IMAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A LastPageHolder matches neither branch and is left as inflated.
        if (holder instanceof FirstHolder) {
            setFirstDetials((FirstHolder) holder, position);
        } else if (holder instanceof SecondHolder) {
            setSecondDetials((SecondHolder) holder, position);
        }
    }

    /**
     * Binds a grid row: wires the avatar and row clicks, loads the grid, then sets each text field
     * from the bean at this position.
     */
    private void setFirstDetials(FirstHolder holder, final int position) {
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so the click reports that bound
                // position.
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        List<String> stringList = taskListBeans.get(position).getStringList();
        // Repeats the check from getItemViewType, so the grid is only loaded when there are
        // strings to show.
        if (stringList != null && stringList.size() != 0) {
            initImageRecycler(holder.nineGridTestLayout, stringList, position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });
        // Gender 1 shows the boy icon; every other value, including 0, shows the girl icon.
        if (taskListBeans.get(position).getGender() == 1) {
            holder.ivSex.setImageResource(R.drawable.home_qs_boy);
        } else {
            holder.ivSex.setImageResource(R.drawable.home_qs_girl);
        }
        String address = taskListBeans.get(position).getAddress();
        // Empty values still set an empty string so a recycled row does not keep the previous
        // entry's text.
        if (!StringUtils.isEmpty(address))
            holder.tvAddress.setText(address);
        else
            holder.tvAddress.setText("");

        GlideUtils.intoCircle(mContext, taskListBeans.get(position).getImageUrl(), holder.ivHead);
        if (!StringUtils.isEmpty(taskListBeans.get(position).getNickname()))
            holder.tvPctType.setText(taskListBeans.get(position).getNickname());
        else
            holder.tvPctType.setText("");
        //设置城市
        if (StringUtils.isEmpty(taskListBeans.get(position).getProvinceId()) &&
                StringUtils.isEmpty(taskListBeans.get(position).getCityId())) {
            holder.tvLocation.setText("");
        } else {
            // Each missing part becomes an empty string, so province "A" with no city shows "A"
            // followed by two spaces.
            holder.tvLocation.setText(StringUtils.defaultString(taskListBeans.get(position).getProvinceId()) + "  " + StringUtils.defaultString(taskListBeans.get(position).getCityId()));
        }
        //设置文字介绍
        if (!StringUtils.isEmpty(taskListBeans.get(position).getTitle()))
            holder.tvContent.setText(taskListBeans.get(position).getTitle());
        else
            holder.tvContent.setText("");
        if (!StringUtils.isEmpty(taskListBeans.get(position).getAnswerNum()))
            holder.tvPeople.setText(taskListBeans.get(position).getAnswerNum());
        else
            holder.tvPeople.setText("");
        if (!StringUtils.isEmpty(taskListBeans.get(position).getHeat()))
            holder.tvHeat.setText(taskListBeans.get(position).getHeat());
        else
            holder.tvHeat.setText("");
        // The amount gets the "元" suffix directly, without the space used in the text-only row.
        if (!StringUtils.isEmpty(taskListBeans.get(position).getEachReward()))
            holder.tvPctMoney.setText(taskListBeans.get(position).getEachReward() + "元");
        else
            holder.tvPctMoney.setText("");
        //时间方面：只处理纯数字的时间戳
        holder.tvTime.setText("");
        // The time field is cleared first and only filled from purely numeric values: a string
        // containing "-" or ":" is left blank, and "1234567" is parsed as a long and passed to
        // MyDateUtils.getTimeFormatText.
        if (!StringUtils.isEmpty(taskListBeans.get(position).getCreatedTime())) {
            String createdTime = taskListBeans.get(position).getCreatedTime();
            if (!StringUtils.isEmpty(createdTime)) {
                if (!createdTime.contains("-") && !createdTime.contains(":")) {
                    holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(taskListBeans.get(position).getCreatedTime())));
                }
            }
        }
    }

    /**
     * Binds a text-only row with the same fields and clicks as the grid row, minus the grid; its
     * order of field setting differs but each field is still set or cleared.
     */
    private void setSecondDetials(SecondHolder secondHolder, final int position) {
        secondHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        secondHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });

        if (taskListBeans.get(position).getGender() == 1) {
            secondHolder.ivSex.setImageResource(R.drawable.home_qs_boy);
        } else {
            secondHolder.ivSex.setImageResource(R.drawable.home_qs_girl);
        }
        GlideUtils.intoCircle(mContext, taskListBeans.get(position).getImageUrl(), secondHolder.ivHead);
        if (!StringUtils.isEmpty(taskListBeans.get(position).getNickname()))
            secondHolder.tvPctType.setText(taskListBeans.get(position).getNickname());
        else
            secondHolder.tvPctType.setText("");

        //设置城市
        if (StringUtils.isEmpty(taskListBeans.get(position).getProvinceId()) &&
                StringUtils.isEmpty(taskListBeans.get(position).getCityId())) {
            secondHolder.tvLocation.setText("");
        } else {
            secondHolder.tvLocation.setText(StringUtils.defaultString(taskListBeans.get(position).getProvinceId()) + "  " + StringUtils.defaultString(taskListBeans.get(position).getCityId()));
        }

        //设置文字介绍
        if (!StringUtils.isEmpty(taskListBeans.get(position).getTitle()))
            secondHolder.tvContent.setText(taskListBeans.get(position).getTitle());
        else secondHolder.tvContent.setText("");

        if (!StringUtils.isEmpty(taskListBeans.get(position).getAnswerNum()))
            secondHolder.tvPeople.setText(taskListBeans.get(position).getAnswerNum());
        else secondHolder.tvPeople.setText("");

        if (!StringUtils.isEmpty(taskListBeans.get(position).getHeat()))
            secondHolder.tvHeat.setText(taskListBeans.get(position).getHeat());
        else secondHolder.tvHeat.setText("");

        // Here the amount is followed by a space before "元", unlike the grid row.
        if (!StringUtils.isEmpty(taskListBeans.get(position).getEachReward()))
            secondHolder.tvPctMoney.setText(taskListBeans.get(position).getEachReward() + " 元");
        else secondHolder.tvPctMoney.setText("");

        String address = taskListBeans.get(position).getAddress();
        if (!StringUtils.isEmpty(address))
            secondHolder.tvAddress.setText(address);
        else
            secondHolder.tvAddress.setText("");
        // Cleared before the numeric check so rows with a non-numeric or empty time show nothing
        // instead of a recycled value.
        secondHolder.tvTime.setText("");
        if (!StringUtils.isEmpty(taskListBeans.get(position).getCreatedTime())) {
            String createdTime = taskListBeans.get(position).getCreatedTime();
            if (!StringUtils.isEmpty(createdTime)) {
                if (!createdTime.contains("-") && !createdTime.contains(":")) {
                    secondHolder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(taskListBeans.get(position).getCreatedTime())));
                }
            }
        }
    }

    //初始化九宫图
    private void initImageRecycler(NineGridTestLayout layout, List<String> list, int position) {
        // Spacing 12 is passed to the grid, the adapter registers itself for grid taps, and the
        // row position is handed over so a tap can report which row it came from.
        layout.setSpacing(12);
        layout.setNineGridLayoutClick(this);
        layout.setIsShowAll(true);
        layout.setUrlList(list, position);
    }

    @Override
    public int getItemCount() {

        // An empty list gives 0 rows even when lastPage is true, so no footer appears alone; 5
        // entries give 5, or 6 with the footer.
        return taskListBeans.size() != 0 ? (lastPage == false ? taskListBeans.size() : taskListBeans.size() + 1) : 0;
    }


    /**
     * 接口回掉
     **/
    public interface ClickReceiveInterFace {
        /**
         * Called for a tap on the row itself or on any of its grid images, with the row position.
         */
        void setOnItemClick(int position);

        /**
         * Called for a tap on the avatar image, with the row position.
         */
        void setOnUserDetialClick(int position);
    }

    /**
     * Every click handler calls this listener directly, so it must be set before the list can be
     * tapped.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Holds the views of the grid layout, looked up once when the holder is created; llHeat is
     * looked up but not used by the bind methods.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {
        private final NineGridTestLayout nineGridTestLayout;
        private final ImageView ivHead;
        private final ImageView ivSex;
        private final TextView tvPctType;
        private final TextView tvPctMoney;
        private final TextView tvPeople;
        private final LinearLayout llHeat;
        private final TextView tvHeat;
        private final TextView tvContent;
        private final TextView tvTime;
        private final TextView tvLocation;
        private final TextView tvAddress;

        public FirstHolder(View itemView) {
            super(itemView);
            nineGridTestLayout = itemView.findViewById(R.id.layout_nine_grid);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvPctType = itemView.findViewById(R.id.tv_pctType);
            tvPctMoney = itemView.findViewById(R.id.tv_pct_money);
            tvPeople = itemView.findViewById(R.id.tv_people);
            llHeat = itemView.findViewById(R.id.ll_heat);
            tvHeat = itemView.findViewById(R.id.tv_heat);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * Holds the same views as the grid holder except the grid itself, looked up from the text-only
     * layout.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivSex;
        private final TextView tvPctType;
        private final TextView tvPctMoney;
        private final TextView tvPeople;
        private final LinearLayout llHeat;
        private final TextView tvHeat;
        private final TextView tvContent;
        private final TextView tvTime;
        private final TextView tvLocation;
        private final TextView tvAddress;

        public SecondHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvPctType = itemView.findViewById(R.id.tv_pctType);
            tvPctMoney = itemView.findViewById(R.id.tv_pct_money);
            tvPeople = itemView.findViewById(R.id.tv_people);
            llHeat = itemView.findViewById(R.id.ll_heat);
            tvHeat = itemView.findViewById(R.id.tv_heat);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * Footer holder with no views of its own; nothing is bound into it.
     */
    private class LastPageHolder extends RecyclerView.ViewHolder {
        public LastPageHolder(View itemView) {
            super(itemView);
        }

    }


    //九宫格回掉
    @Override
    public void setOnNineGridLayoutClick(int childPosition, String url, List<String> urlList, int position) {
        // A grid tap is treated as a tap on its row: only the row position is passed on, and the
        // tapped child index, url and url list are not used.
        clickInterFace.setOnItemClick(position);
    }

    /**
     * Only stores the flag; the count and footer change on the next layout, so the caller has to
     * notify the adapter for the footer to appear or disappear.
     */
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
