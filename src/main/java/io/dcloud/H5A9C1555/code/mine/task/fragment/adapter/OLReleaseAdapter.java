/*
 * Shows task rows from a list of JsonBeanRecycler in bid_item2 cards. Each bind sets the fixed
 * title and fills the shared parts in setData: avatar, content, image grid, unit price and status
 * label. It then configures the single right button from the status string "2" to "7". Taps go,
 * with the row position, to the ClickReceiveInterFace given through setClickInterFace, which must
 * be set first; the card itself and most buttons open the details. The adapter is also the image
 * grid's click listener.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

public class OLReleaseAdapter  extends RecyclerView.Adapter<OLReleaseAdapter.FirstHolder> implements
        NineGridTestLayout.NineGridLayoutCLick {
    private final Context context;
    private final List<JsonBeanRecycler> list;
    private ClickReceiveInterFace clickInterFace;
    

    public OLReleaseAdapter(List<JsonBeanRecycler> list, Context context) {
        this.list = list;
        this.context = context;
    }
   

    @NonNull
    @Override
    public FirstHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int viewType){
        // Inflates with the adapter's context rather than the parent's; attachToRoot false leaves
        // adding the view to RecyclerView.
        return new FirstHolder(LayoutInflater.from(context).inflate(R.layout.bid_item2,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FirstHolder holder, int position) {
        setViewData(holder,position);
    }

    private void setViewData(FirstHolder holder, int position) {
        // Every row gets the same "online task" title.
        holder.tvTaskName.setText("在线任务");
        // setData runs before the status check, so the shared fields are filled even when the
        // status is null.
        setData(holder,position);
        String status = list.get(position).getStatus();
        if(status!=null){
            // Buttons by status: 2 bidding, 4 completed and 7 ended get "view details", 3 in
            // progress gets "review list", 6 rejected gets "appeal", and 5 in system review is
            // left untouched; other values change nothing.
            if(status.equals("2")){//竞标中
                setBidIndingTask(holder,position);
            }else if(status.equals("3")){//进行中
                setIndingTask(holder,position);
            }else if(status.equals("4")){//已完成
                setCompleteTask(holder,position);
            }else if(status.equals("5")){//系统审核中
                setAuditIndingTask(holder,position);
            }else if (status.equals("6")){//审核未通过
                setRejectTask(holder,position);
            }else if (status.equals("7")){//已结束
                setCompleteTask(holder,position);
            }
        }
        // The whole card opens the details for its position, whatever the status.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookDetails(position);
            }
        });
    }

    /**
     * 竞标中的状态
     * @param holder
     * @param position
     */
    private void setBidIndingTask(FirstHolder holder, int position) {
        // Text color is not set here and keeps its current value.
        holder.tvRight.setText("查看详情");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setBackgroundResource(R.drawable.task_type_bg);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookDetails(position);
            }
        });
    }

    /**
     * 设置审核未通过的状态
     * @param holder
     * @param position
     */
    private void setRejectTask(FirstHolder holder, int position) {
        // A red background and F73A39 text mark the appeal action.
        holder.tvRight.setText("申诉");
        holder.tvRight.setBackgroundResource(R.drawable.task_type_red);
        holder.tvRight.setTextColor(context.getResources().getColor(R.color.F73A39));
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnAppealClick(position);
            }
        });
    }

    /**
     * 完成的状态
     * @param holder
     * @param position
     */
    private void setCompleteTask(FirstHolder holder, int position) {
        // Shared by completed ("4") and ended ("7") rows.
        holder.tvRight.setText("查看详情");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setBackgroundResource(R.drawable.task_type_bg);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookDetails(position);
            }
        });
    }

    /**
     * 审核中的状态
     */
    private void setAuditIndingTask(FirstHolder holder, int position) {
    }

    /**
     * 进行中
     * @param holder
     * @param position
     */
    private void setIndingTask(FirstHolder holder, int position) {
        // Status "3": the red button opens the review list through setOnAuditList.
        holder.tvRight.setText("审核列表");
        holder.tvRight.setBackgroundResource(R.drawable.task_type_red);
        holder.tvRight.setTextColor(context.getResources().getColor(R.color.F73A39));
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnAuditList(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores viewType.
        return position;
    }

    /**
     * 处理数据
     * @param holder
     * @param position
     */
    private void setData(FirstHolder holder, int position) {
        // Tapping the avatar asks the listener for that row's user details.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetailClick(position);
            }
        });

        GlideUtils.intoCircle(context,list.get(position).getImageUrl(),holder.ivImage);

        String content = list.get(position).getContent();
        if(content!=null){holder.tvContent.setText(content);}

        List<String> urls = list.get(position).getStringList();
        // The grid is set up only when the row has at least one image url.
        if(urls!=null&&urls.size()!=0){
            initImageRecycler(holder.layouNineGrid, urls,position);
        }
        // The unit price is shown as the raw string; null leaves tvMoney unchanged.
        String money = list.get(position).getUnitPrice();
        if(money!=null){holder.tvMoney.setText(money);}

        String status = list.get(position).getStatus();
        // Label per status: 2 bidding, 3 in progress, 4 completed, 5 in system review, 6 rejected,
        // 7 ended; any other value leaves the label as it was.
        if(status!=null){
            if(status.equals("2")){//竞标中
                holder.tvTaskType.setText("竞标中");
            }else if(status.equals("3")){//进行中
                holder.tvTaskType.setText("进行中");
            }else if(status.equals("4")){//已完成
                holder.tvTaskType.setText("已完成");
            }else if(status.equals("5")){//系统审核中
                holder.tvTaskType.setText("系统审核中");
            }else if (status.equals("6")){//审核未通过
                holder.tvTaskType.setText("审核未通过");
            }else if (status.equals("7")){//已结束
                holder.tvTaskType.setText("已结束");
            }
        }


    }

    /**
     * Sets spacing 12, this adapter as click listener and all images shown, then hands over the
     * urls with the row position.
     */
    private void initImageRecycler(NineGridTestLayout nineGrid, List<String> urls, int position){
        nineGrid.setSpacing(12);
        nineGrid.setNineGridLayoutClick(this);
        nineGrid.setIsShowAll(true);
        nineGrid.setUrlList(urls,position);
    }


    @Override
    public void setOnNineGridLayoutClick( int position, String imgUrl, List< String > imgUrlList, int itemPosition ) {
        // Integer.MIN_VALUE in itemPosition means an image tap, which zooms at position over
        // imgUrlList. Any other value is taken as a row position and opens its details.
        if (itemPosition == Integer.MIN_VALUE) {
            ImageZoom.show(context, position, imgUrlList);
        } else {
            clickInterFace.setOnLookDetails(itemPosition);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so binding never reads a null list.
        return list==null||list.size()==0?0:list.size();
    }

    /**
     * Caches one bid_item2 card's views; the right button is the tv_look_task view and tvMoney the
     * price view.
     */
    class FirstHolder extends RecyclerView.ViewHolder{
        //头像
        private  ImageView ivImage;
        //标题
        private  TextView tvTaskName;
        //任务状态  2:竞标中  3:进行中  4:已完成 5系统审核中 6审核未通过 7已结束
        private  TextView tvTaskType;
        //发布时间
        private TextView tvTime;
        //简介
        private TextView tvContent;
        //图片
        private NineGridTestLayout layouNineGrid;
        //右边按钮
        private TextView tvRight;
        //报酬
        private TextView tvMoney;
        public FirstHolder( @NonNull View view ) {
            super(view);
            ivImage = view.findViewById(R.id.iv_head);
            tvTaskName = view.findViewById(R.id.tv_task_name);
            tvTaskType = view.findViewById(R.id.tv_taskType);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            layouNineGrid = view.findViewById(R.id.layout_nine_grid);
            tvRight = view.findViewById(R.id.tv_look_task);
            tvMoney = view.findViewById(R.id.tv_pct_money);
        }
    }

    /**
     * Must be set before the first tap, since every click handler dereferences this field.
     */
    public void setClickInterFace( ClickReceiveInterFace clickInterFace ) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Each callback gets the adapter position at bind time, an index into the list passed to the
     * constructor.
     */
    public interface ClickReceiveInterFace{
        void setOnAuditList( int position);//审核列表
        void setOnLookDetails( int position);//查看详情
        void setOnAppealClick( int position);//申诉
        void setOnUserDetailClick( int position);//查看用户详情
    }
}
