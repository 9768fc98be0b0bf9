/*
 * Shows bid-task rows from a list of JsonBeanRecycler in bid_item1 cards. Each bind first fills
 * the shared parts through setData: avatar, content, image grid, creation time and status label.
 * It then picks a button layout from the status string: "1" gets two buttons, "2" and "3" a single
 * view button, "4" appeal plus view, and "6" the timed-out view button. A null status skips both
 * steps. Every tap is passed, with the row's position, to the ClickReceiveInterFace given through
 * setClickInterFace, which must be set before the first tap; the adapter also serves as the image
 * grid's click listener.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class OLBidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        NineGridTestLayout.NineGridLayoutCLick {
    private final Context context;
    private final List<JsonBeanRecycler> list;
    private ClickReceiveInterFace clickInterFace;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers to the holder created most
     * recently, not to any particular row.
     */
    private FirstHolder firstHolder;

    public OLBidAdapter(List<JsonBeanRecycler> list, Context context) {
        this.list = list;
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply while RecyclerView itself
        // adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_item1, parent, false);
        firstHolder = new FirstHolder(view);
        return firstHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FirstHolder.
        setViewData((FirstHolder) holder,position);
    }

    private void setViewData(FirstHolder holder, int position) {
        String status = list.get(position).getStatus();
        // A null status skips setData and the button setup; only the row click below is attached.
        // Values other than 1, 2, 3, 4 and 6 get the shared data but no button changes.
        if(status!=null){
            setData(holder,position);
            if(status.equals("1")){//进行中
                setIndingTask(holder,position);
            }else if(status.equals("2")){//审核中
                setAuditIndingTask(holder,position);
            }else if(status.equals("3")){//已完成
                setCompleteTask(holder,position);
            }else if(status.equals("4")){//审核未通过
                setRejectTask(holder,position);
            }else if (status.equals("6")){//任务已超时
                setOverTimeTask(holder,position);
            }
        }
        // The position captured here is the one at bind time; the whole card opens the task
        // whatever its status.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookTaskClick(position);
            }
        });
    }

    /**
     * Status "1", in progress: both buttons are shown, the left one exits the task and the right
     * one marks it complete. Text, background and color are left as the layout or an earlier bind
     * of this holder set them.
     */
    private void setIndingTask(FirstHolder holder, int position) {
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvLeft.setVisibility(View.VISIBLE);
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnExitClick(position);
            }
        });
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnCompleteClick(position);
            }
        });
    }

    private void setData(FirstHolder holder, int position) {
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetailClick(position);
            }
        });

        // Loads the avatar as a circle; tapping it, as set above, asks the listener for the user's
        // details.
        GlideUtils.intoCircle(context,list.get(position).getImageUrl(),holder.ivImage);

        String content = list.get(position).getContent();
        if(content!=null){holder.tvContent.setText(content);}

        List<String> urls = list.get(position).getStringList();
        // The grid is set up only for a non-empty url list, and the row position is handed to it
        // along with the urls.
        if(urls!=null&&urls.size()!=0){
            holder.layouNineGrid.setSpacing(12);
            holder.layouNineGrid.setNineGridLayoutClick(this);
            holder.layouNineGrid.setIsShowAll(true);
            holder.layouNineGrid.setUrlList(urls,position);
        }

        // A null result from MyDateUtils.time leaves tvTime as it was.
        String time = MyDateUtils.time(list.get(position).getCreatedTime());
        if(time!=null){holder.tvTime.setText(time);}

        String status = list.get(position).getStatus();
        // Label per status: 1 in progress, 2 under review, 3 completed, 4 rejected in review, 6
        // timed out; any other value leaves the label unchanged.
        if(status!=null){
            if(status.equals("1")){//进行中
                holder.tvTaskType.setText("进行中");
            }else if(status.equals("2")){//审核中
                holder.tvTaskType.setText("审核中");
            }else if(status.equals("3")){//已完成
                holder.tvTaskType.setText("已完成");
            }else if(status.equals("4")){//审核未通过
                holder.tvTaskType.setText("审核未通过");
            }else if (status.equals("6")){//任务已超时
                holder.tvTaskType.setText("任务已超时");
            }
        }
    }

    /**
     * 设置审核中状态（只有一个按钮）
     * @param holder
     * @param position
     */
    private void setAuditIndingTask(FirstHolder holder, int position) {
        setRight(holder, position);
    }

    /**
     * Single-button layout used by under-review and completed rows: the right button reads "view
     * task" in grey on task_type_bg, and the left button is GONE so it takes no space.
     */
    private void setRight(FirstHolder holder, int position) {
        holder.tvRight.setText("查看任务");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvLeft.setVisibility(View.GONE);
        holder.tvRight.setBackgroundResource(R.drawable.task_type_bg);
        holder.tvRight.setTextColor(context.getResources().getColor(R.color.c_999999));
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookTaskClick(position);
            }
        });
    }


    /**
     * 设置完成状态（只有一个按钮）
     * @param holder
     * @param position
     */
    private void setCompleteTask(FirstHolder holder, int position) {
        setRight(holder, position);
    }


    /**
     * Status "4", rejected in review: both buttons are shown, the right one appeals and the left
     * one opens the task.
     */
    private void setRejectTask(FirstHolder holder, int position) {
        holder.tvRight.setText("申诉");
        holder.tvLeft.setText("查看任务");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvLeft.setVisibility(View.VISIBLE);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnAppealClick(position);
            }
        });

        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookTaskClick(position);
            }
        });
    }


    /**
     * 设置任务已到期
     * @param holder
     * @param position
     */
    private void setOverTimeTask(FirstHolder holder, int position) {
        // Same as setRight but without setting the text color, so that keeps its current value.
        holder.tvRight.setText("查看任务");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvLeft.setVisibility(View.GONE);
        holder.tvRight.setBackgroundResource(R.drawable.task_type_bg);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookTaskClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores viewType and always inflates bid_item1.
        return position;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no bind runs on a null list.
        return list==null||list.size()==0?0:list.size();
    }

    /**
     * Integer.MIN_VALUE in itemPosition means an image tap, which opens the zoom viewer at position
     * over imgUrlList. Any other value is taken as a row position and opens that task.
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String imgUrl, List<String> imgUrlList, int itemPosition) {
        if (itemPosition == Integer.MIN_VALUE) {
            ImageZoom.show(context, position, imgUrlList);
        } else {
            clickInterFace.setOnLookTaskClick(itemPosition);
        }
    }

    /**
     * Caches the views of one bid_item1 card, looked up once in the constructor.
     */
    private class FirstHolder extends RecyclerView.ViewHolder{
        //头像
        private ImageView ivImage;
        //标题
        private TextView tvTaskName;
        //任务状态  1:进行中  2:审核中  3:已完成  4审核未通过 6任务已超时
        private TextView tvTaskType;
        //发布时间
        private TextView tvTime;
        //简介
        private TextView tvContent;
        //图片
        private NineGridTestLayout layouNineGrid;
        //左边按钮
        private TextView tvLeft;
        //右边按钮
        private TextView tvRight;

        public FirstHolder( View view ) {
            super(view);
            ivImage = view.findViewById(R.id.iv_head);
            tvTaskName = view.findViewById(R.id.tv_task_name);
            tvTaskType = view.findViewById(R.id.tv_taskType);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            layouNineGrid = view.findViewById(R.id.layout_nine_grid);
            tvLeft = view.findViewById(R.id.tv_left);
            tvRight = view.findViewById(R.id.tv_right);
        }
    }

    /**
     * Must be called before the first tap, since every click handler dereferences this field.
     */
    public void setClickInterFace( ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Each callback gets the adapter position at bind time, which indexes the list given to the
     * constructor.
     */
    public interface ClickReceiveInterFace{
        void setOnExitClick( int position);//退出任务

        void setOnCompleteClick( int position);//任务完成

        void setOnLookTaskClick( int position);//查看详情

        void setOnAppealClick( int position);//申诉

        void setOnUserDetailClick( int position);//查看用户详情
    }

}
