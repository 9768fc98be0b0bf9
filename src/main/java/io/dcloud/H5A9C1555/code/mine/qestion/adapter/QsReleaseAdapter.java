/*
 * Binds a list of JsonBeanRecycler rows into a RecyclerView of task cards, all using one layout.
 * onBindViewHolder passes each holder to setViewData. That method picks the card's right-hand
 * button from the row's status string and calls setData for the avatar, title, image grid, price
 * and status label. Taps on the avatar, the button or a grid row go to the ClickReceiveInterFace
 * set through setClickInterFace, carrying the row position, so the host must index the same list
 * it passed in. The list is held by reference, so the host edits its contents and then calls
 * notifyDataSetChanged.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.adapter;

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
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

public class QsReleaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {
    /**
     * Assigned straight from the constructor argument, so getItemCount and every bind read the
     * owner's list live; items the owner adds or clears show up after a notify call.
     */
    private final List<JsonBeanRecycler> list;
    private final Context context;
    /**
     * Fixed at construction and read only by setIndingTask, where 1 selects the red button style
     * and any other value selects the default background.
     */
    private final int codeNum;
    private FirstHolder firstHolder;

    public QsReleaseAdapter(List<JsonBeanRecycler> list, Context context, int codeNum){
        this.list=list;
        this.context = context;
        this.codeNum = codeNum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row inflates bid_item2; attachToRoot false leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_item2, parent, false);
        firstHolder = new FirstHolder(view);
        return firstHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setViewData((FirstHolder) holder,position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only hands a
        // recycled holder back to the same position.
        return position;
    }

    /**
     * Status "0" binds the shared fields and hides tvRight. "1", "2" and "4" also set up tvRight.
     * Any other status, or null, leaves the row as inflated.
     */
    private void setViewData(FirstHolder holder, int position) {
        String status = list.get(position).getStatus();
       if (status !=null){
           if (status.equals("0")){
               //系统审核中
               setData(holder,position);
               // Visibility and listener are reset here because an earlier bind of this holder,
               // under another status, may have left a visible button and its click handler.
               holder.tvRight.setVisibility(View.GONE);
               holder.tvRight.setOnClickListener(null);
           }else  if (status.equals("1")){
               //进行中
               setData(holder,position);
               setIndingTask(holder,position);
           }else  if (status .equals("2")){
               //已完成
               setData(holder,position);
               setCompleteTask(holder,position);
           }else if (status.equals("4")){
               //表示审核不通过
               setData(holder,position);
               setRejectTask(holder,position);
           }
       }
    }

    /*
    驳回并点击申诉
     */
    private void setRejectTask(FirstHolder holder, int position) {
        // The appeal button gets red background and text, and reports the row to setOnAppealClick.
        holder.tvRight.setText("申诉");
        holder.tvRight.setBackgroundResource(R.drawable.task_type_red);
        holder.tvRight.setTextColor(context.getResources().getColor(R.color.F73A39));
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申诉点击
                clickInterFace.setOnAppealClick(position);
            }
        });
    }

    /*
      已完成 显示查看详情
     */
    private void setCompleteTask(FirstHolder holder, int position) {
        holder.tvRight.setText("查看详情");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setBackgroundResource(R.drawable.task_type_bg);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                clickInterFace.setOnLookDetails(position);
            }
        });
    }

    /*
       进行中 显示查看详情
     */
    private void setIndingTask(FirstHolder holder, final int position) {
        // codeNum 1 gives the red background and text; QsAsTaskFragment constructs the adapter
        // with 2, so its ongoing rows get task_type_bg.
        if (codeNum==1){
            //更改状态
            holder.tvRight.setBackgroundResource(R.drawable.task_type_red);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.F73A39));
        }else {
            //恢复原来的状态
            holder.tvRight.setBackgroundResource(R.drawable.task_type_bg);
        }

        holder.tvRight.setText("查看详情");
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLookDetails(position);
            }
        });
    }

    /**
     * Shared binding for the four handled statuses. A null title or price leaves the text from the
     * layout or an earlier bind in place; a unitPrice of "12" shows "12元".
     */
    private void setData(FirstHolder holder, final int position) {
        //头像点击
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetailClick(position);
            }
        });
        //头像
        GlideUtils.intoCircle(context,list.get(position).getImageUrl(),holder.ivImage);
        //标题
        String title = list.get(position).getContent();
        if (title!=null){
            holder.tvContent.setText(title);
        }
        //图片
        String hasImages = list.get(position).getHasImages();
        // Hidden first so a row without images never keeps a grid from an earlier bind. It becomes
        // visible only when hasImages is exactly "1" and the URL list is non-null and non-empty.
        holder.layouNineGrid.setVisibility(View.GONE);
        if (hasImages !=null){
            if (hasImages.equals("1")){
                List<String> stringList = list.get(position).getStringList();
                if (stringList !=null && stringList.size()!=0){
                    holder.layouNineGrid.setSpacing(12);
                    // The adapter itself receives grid taps, and setUrlList is given the row
                    // position so it can come back through setOnNineGridLayoutClick.
                    holder.layouNineGrid.setNineGridLayoutClick(QsReleaseAdapter.this);
                    holder.layouNineGrid.setIsShowAll(true);
                    holder.layouNineGrid.setUrlList(stringList,position);
                    holder.layouNineGrid.setVisibility(View.VISIBLE);
                }
            }
        }

        //一口价 unitPrice
        String unitPrice = list.get(position).getUnitPrice();
        if (unitPrice !=null){
            holder.tvMoney.setText(unitPrice+"元");
        }
        //判断状态
        String status = list.get(position).getStatus();
        // setData is only reached from the four status branches of setViewData, so one of these
        // labels is always applied.
        if (status !=null){
            if (status.equals("0")){
                //系统审核中
                holder.tvTaskType.setText("系统审核中");
            }else  if (status.equals("1")){
                //进行中
                holder.tvTaskType.setText("进行中");
            }else  if (status .equals("2")){
                //已完成
                holder.tvTaskType.setText("已完成");
            }else if (status.equals("4")){
                //审核不通过
                holder.tvTaskType.setText("系统审核不通过");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (list==null || list.size()==0) {
            return 0;
        }
        return list.size();
    }

    /*
    九宫格图片点击
     */
    @Override
    public void setOnNineGridLayoutClick(int currentItem, String url, List<String> imgList,int position) {
        // Integer.MIN_VALUE is taken as a tap on a single image and opens ImageZoom at currentItem
        // over imgList. Any other value is treated as the row position and opens that row's
        // details.
        if (position == Integer.MIN_VALUE){
            //点击的是图片 放大显示
            ImageZoom.show(context, currentItem, imgList);
        }else {
            /*currentItem:点击的图片是哪一个,url:图片的url,
            imgList:图片的url的集合,position:条目位置*/
            //点击的是item
            clickInterFace.setOnLookDetails(position);
        }
    }

    private class FirstHolder extends RecyclerView.ViewHolder{
        private TextView tvTaskType;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvTaskName;
        private TextView tvMoney;
        private TextView tvRight;
        private ImageView ivImage;
        private NineGridTestLayout layouNineGrid;

        public FirstHolder(View view) {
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

    /*
     提供方法创建一个接口
        tvRight 查看详情  跳转
        头像点击  -跳转
     */
    public interface ClickReceiveInterFace{
        /**
         * Each callback gets the adapter position, which the host uses as an index into its own
         * copy of the row data.
         */
        void setOnLookDetails(int position);
        void setOnUserDetailClick(int position);
        //申诉
        void setOnAppealClick(int position);

    }
    /**
     * Every click listener calls this directly, so it has to be set before any tap reaches a bound
     * row.
     */
    private ClickReceiveInterFace clickInterFace;
    /*
    供调用者设置 ClickReceiveInterFace 的接口
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace){
        this.clickInterFace=clickInterFace;
    }

    /*
     系统审核中
     */
    private void setAuditIndingTask(FirstHolder holder, int position) {
        // 不需要操作
    }
}
