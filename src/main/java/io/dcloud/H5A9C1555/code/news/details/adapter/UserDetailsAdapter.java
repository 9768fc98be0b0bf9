/*
 * Shows a list of JsonBeanRecycler items in three row kinds, chosen by each item's type string:
 * "1" is a red packet row, "2" a question row, and any other value a task row. Red packet rows use
 * user_task_item2; question and task rows share user_task_item1 and fill a nine-image grid whose
 * image taps open ImageZoom over the full URL list. onBindViewHolder picks the filler by holder
 * class, and any row tap is reported with its position and item through clickInterFace, which must
 * be set before the first tap.
 */
package io.dcloud.H5A9C1555.code.news.details.adapter;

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
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The adapter registers itself as the click handler of each nine-image grid, which is why it
 * implements the grid click interface.
 */
public class UserDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {
    // 样式
    public final static int TYPE_First_IMAGE = 0;
    public final static int TYPE_TWO_IMAGE = 1;
    /**
     * getItemViewType returns this code for every type other than "1" and "2", so
     * onCreateViewHolder's final else branch covers it.
     */
    public final static int TYPE_THREE_IMAGE = 2;

    /**
     * The caller's list is kept by reference, so the caller's later changes show up once the
     * adapter is notified.
     */
    private final List<JsonBeanRecycler> list;
    private final Context context;
    /**
     * This stays null until setClickInterFace is called; the row click listener calls it with no
     * null check.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * Each of these three fields only holds the most recently created holder of its kind, and each
     * creation overwrites it.
     */
    private RedPcktHolder redPcktHolder;
    private QuestionHolder questionHolder;
    private TaskHolder taskHolder;

    public UserDetailsAdapter(List<JsonBeanRecycler> datas, Context context) {
        this.list = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_First_IMAGE) {
            View view = View.inflate(parent.getContext(), R.layout.user_task_item2, null);
            redPcktHolder = new RedPcktHolder(view);
            return redPcktHolder;
        } else if (viewType == TYPE_TWO_IMAGE) {
            View view = View.inflate(parent.getContext(), R.layout.user_task_item1, null);
            questionHolder = new QuestionHolder(view);
            return questionHolder;
        } else {
            View view = View.inflate(parent.getContext(), R.layout.user_task_item1, null);
            taskHolder = new TaskHolder(view);
            return taskHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class, which matches the view type that onCreateViewHolder used
        // to create the holder.
        if (holder instanceof RedPcktHolder) {
            setRedPctDetails((RedPcktHolder) holder, position);
        } else if (holder instanceof QuestionHolder) {
            setQuestionDetails((QuestionHolder) holder, position);
        } else {
            setTaskDetails((TaskHolder) holder, position);
        }
        // A new listener replaces the old one on every bind. It reports the position captured at
        // this bind and the list item at that position when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position, list.get(position));
            }
        });
    }

    // 红包数据处理
    private void setRedPctDetails(RedPcktHolder holder, int position) {
        JsonBeanRecycler jsonBeanRecycler = list.get(position);
        // 头像
        GlideUtils.intoCircle(context, jsonBeanRecycler.getImageUrl(), holder.ivHead);
        // 省市
        String province = jsonBeanRecycler.getProvince();
        // A null field clears the view's text. With province "A" and city "B"
        // this shows "A B", and without a city it shows only "A".
        if (province != null) {
            String city = jsonBeanRecycler.getCity();
            if (city != null) {
                holder.tvCity.setText(province + " " + city);
            } else {
                holder.tvCity.setText(province);
            }
        } else {
            holder.tvCity.setText("");
        }
        // 数目
        String remain = jsonBeanRecycler.getRemain();
        if (remain != null) {
            // A remain value of "5" shows as "红包剩余5个".
            holder.tvPctNum.setText("红包剩余" + remain + "个");
        } else {
            holder.tvPctNum.setText("");
        }
        // 人数
        String openNums = jsonBeanRecycler.getOpenNums();
        if (openNums != null) {
            holder.tvPeopleNum.setText(openNums);
        } else {
            holder.tvPeopleNum.setText("");
        }
        // 内容
        String content = jsonBeanRecycler.getRemarks();
        if (content != null) {
            holder.tvContent.setText(content);
        } else {
            holder.tvContent.setText("");
        }
        // 地址
        String address = jsonBeanRecycler.getAddress();
        if (address != null) {
            holder.tvAddress.setText(address);
        } else {
            holder.tvAddress.setText("");
        }
        // 时间
        holder.tvTime.setText("");
        if (!StringUtils.isEmpty(jsonBeanRecycler.getCreatedTime())) {
            String createdTime = jsonBeanRecycler.getCreatedTime();
            // Only a value with no '-' and no ':' is read as a long and formatted. Any other value
            // leaves the time text empty.
            if (!StringUtils.isEmpty(createdTime) && !createdTime.contains("-") && !createdTime.contains(":")) {
                // The value passed the check above, so it must now parse as a long; other text
                // without '-' or ':' would make Long.parseLong throw NumberFormatException.
                holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(list.get(position).getCreatedTime())));
            }
        }
    }

    // 知识问答数据处理
    private void setQuestionDetails(QuestionHolder holder, int position) {
        // The task name label is fixed text for every question row.
        holder.tvTaskName.setText("知识问答");
        JsonBeanRecycler jsonBeanRecycler = list.get(position);
        // 头像
        GlideUtils.intoCircle(context, jsonBeanRecycler.getImageUrl(), holder.ivHead);
        // 每人可领金额
        String eachReward = jsonBeanRecycler.getEachReward();
        // In this row, and in the task row below, a null field skips setText, so the view keeps
        // whatever text it already had.
        if (eachReward != null) {
            holder.tvPctMoney.setText(eachReward);
        }
        // 参与人数
        String answerNum = jsonBeanRecycler.getAnswerNum();
        if (answerNum != null) {
            holder.tvPeopleNum.setText(answerNum);
        }
        // 热度
        String heat = jsonBeanRecycler.getHeat();
        if (heat != null) {
            holder.tvHeat.setText(heat);
        }
        // 内容
        String content = jsonBeanRecycler.getContent();
        if (content != null) {
            holder.tvContent.setText(content);
        }
        // 时间
        if (!StringUtils.isEmpty(jsonBeanRecycler.getCreatedTime())) {
            String createdTime = jsonBeanRecycler.getCreatedTime();
            // This uses the same digits-only rule as the red packet row, but the time is not
            // cleared first, so a value that fails the check leaves the earlier text in place.
            if (!StringUtils.isEmpty(createdTime) && !createdTime.contains("-") && !createdTime.contains(":")) {
                holder.tvTime.setText(MyDateUtils.getTimeFormatText(Long.parseLong(list.get(position).getCreatedTime())));
            }
        }
        //接单状态 0:待审核 1:进行中 2:已结束 3:已下线 4:审核未通过
        String status = jsonBeanRecycler.getStatus();
        // A status outside "0" to "4", or a null status, leaves the status text unchanged.
        if (status != null) {
            if (status.equals("0")) {
                holder.tvTaskType.setText("审核中");
            } else if (status.equals("1")) {
                holder.tvTaskType.setText("进行中");
            } else if (status.equals("2")) {
                holder.tvTaskType.setText("已结束");
            } else if (status.equals("3")) {
                holder.tvTaskType.setText("已下线");
            } else if (status.equals("4")) {
                holder.tvTaskType.setText("审核不通过");
            }
        }
        // 图片地址
        showImageList(holder.layoutNineGrid, jsonBeanRecycler.getStringList());
    }

    // 展示图片列表
    private void showImageList(NineGridTestLayout layoutNineGrid, List<String> urlList) {
        // A null or empty list hides the grid, so no earlier images stay on screen.
        if (urlList == null || urlList.size() == 0) {
            layoutNineGrid.setVisibility(View.GONE);
            return;
        }
        // The grid is shown again here because a recycled row may have hidden it for an item that
        // had no images.
        layoutNineGrid.setVisibility(View.VISIBLE);
        layoutNineGrid.setSpacing(12);
        // Image taps on the grid come back to setOnNineGridLayoutClick on this adapter.
        layoutNineGrid.setNineGridLayoutClick(this);
        layoutNineGrid.setIsShowAll(true);
        // The URL list is set last, after spacing, the click handler and show-all have been
        // configured.
        layoutNineGrid.setUrlList(urlList);
    }

    //在线任务数据处理
    private void setTaskDetails(TaskHolder holder, int position) {
        // The task name label is fixed text for every task row.
        holder.tvTaskName.setText("在线任务");
        JsonBeanRecycler jsonBeanRecycler = list.get(position);
        // 头像
        GlideUtils.intoCircle(context, jsonBeanRecycler.getImageUrl(), holder.ivHead);
        // 每人可领金额
        String unitPrice = jsonBeanRecycler.getUnitPrice();
        if (unitPrice != null) {
            holder.tvPctMoney.setText(unitPrice);
        }
        // 参与人数
        String partNum = jsonBeanRecycler.getParticipationNum();
        if (partNum != null) {
            holder.tvPeopleNum.setText(partNum);
        }
        // 热度
        String browseNum = jsonBeanRecycler.getBrowseNum();
        if (browseNum != null) {
            holder.tvHeat.setText(browseNum);
        }
        // 内容
        String taskContent = jsonBeanRecycler.getTaskContent();
        if (taskContent != null) {
            holder.tvContent.setText(taskContent);
        }
        // 时间
        holder.tvTime.setText(MyDateUtils.time(jsonBeanRecycler.getCreatedTime()));
        //任务状态 1:待付款 2:竞标中 3:进行中 4:已完成 5:系统审核中 6:审核未通过
        String status = jsonBeanRecycler.getStatus();
        // Task status codes run from "1" to "6" and do not match the question codes. For example,
        // "3" shows 进行中 here, while in a question row it shows 已下线.
        if (status != null) {
            if (status.equals("1")) {
                holder.tvTaskType.setText("未付款");
            } else if (status.equals("2")) {
                holder.tvTaskType.setText("竞标中");
            } else if (status.equals("3")) {
                holder.tvTaskType.setText("进行中");
            } else if (status.equals("4")) {
                holder.tvTaskType.setText("已完成");
            } else if (status.equals("5")) {
                holder.tvTaskType.setText("系统审核中");
            } else if (status.equals("6")) {
                holder.tvTaskType.setText("审核未通过");
            }
        }
        // 图片地址
        showImageList(holder.layoutNineGrid, jsonBeanRecycler.getTaskImgList());
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so RecyclerView never binds rows and never reads the
        // list.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type must be non-null, because equals is called on it directly. A type such
        // as "3" or "" falls to the task row.
        String type = list.get(position).getType();
        if (type.equals("1")) {
            return TYPE_First_IMAGE;
        } else if (type.equals("2")) {
            return TYPE_TWO_IMAGE;
        } else {
            return TYPE_THREE_IMAGE;
        }
    }

    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int count) {
        // The viewer opens at the tapped image's index within the full URL list; the url and count
        // arguments are not used.
        ImageZoom.show(context, position, urlList);
    }

    //自定义点击事件
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        // This replaces any earlier listener, and rows bound after that point report to the new
        // one.
        this.clickInterFace = clickInterFace;
    }

    //接口回调点击事件监听
    public interface ClickReceiveInterFace {
        /**
         * Called with the position captured at bind time and the item at that position when the
         * tap happens.
         */
        void setOnItemClick(int position, JsonBeanRecycler jsonBeanRecycler);
    }

    /**
     * Its fields and lookups are the same as in QuestionHolder. tvAddress is declared but never
     * looked up, so it stays null.
     */
    private class TaskHolder extends RecyclerView.ViewHolder {
        private TextView tvTaskName;
        private TextView tvTaskType;
        private TextView tvPctMoney;
        private TextView tvPeopleNum;
        private TextView tvHeat;
        private TextView tvContent;
        private TextView tvTime;
        private ImageView ivHead;
        private TextView tvAddress;
        private NineGridTestLayout layoutNineGrid;

        public TaskHolder(View view) {
            super(view);
            tvTaskName = (TextView) view.findViewById(R.id.tv_task_name);
            tvTaskType = (TextView) view.findViewById(R.id.tv_taskType);
            tvPctMoney = (TextView) view.findViewById(R.id.tv_pct_money);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvPeopleNum = (TextView) view.findViewById(R.id.tv_people);
            tvHeat = (TextView) view.findViewById(R.id.tv_heat);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            layoutNineGrid = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
        }
    }

    private class QuestionHolder extends RecyclerView.ViewHolder {
        private TextView tvTaskName;
        private TextView tvTaskType;
        private TextView tvPctMoney;
        private TextView tvPeopleNum;
        private TextView tvHeat;
        private TextView tvContent;
        private TextView tvTime;
        private ImageView ivHead;
        private TextView tvAddress;
        private NineGridTestLayout layoutNineGrid;

        public QuestionHolder(View view) {
            super(view);
            tvTaskName = (TextView) view.findViewById(R.id.tv_task_name);
            tvTaskType = (TextView) view.findViewById(R.id.tv_taskType);
            tvPctMoney = (TextView) view.findViewById(R.id.tv_pct_money);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvPeopleNum = (TextView) view.findViewById(R.id.tv_people);
            tvHeat = (TextView) view.findViewById(R.id.tv_heat);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            layoutNineGrid = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
        }
    }

    /**
     * This holder has no status, label or image grid views. Its address view is found under the
     * tv_location id.
     */
    private class RedPcktHolder extends RecyclerView.ViewHolder {
        private TextView tvPctNum;
        private TextView tvContent;
        private TextView tvPeopleNum;
        private TextView tvTime;
        private ImageView ivHead;
        private TextView tvAddress;
        private TextView tvCity;

        public RedPcktHolder(View view) {
            super(view);
            tvPctNum = (TextView) view.findViewById(R.id.tv_pct_num);
            tvAddress = (TextView) view.findViewById(R.id.tv_location);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvPeopleNum = (TextView) view.findViewById(R.id.tv_people);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvCity = (TextView) view.findViewById(R.id.tv_city);
        }
    }
}
