/*
 * Binds audit entries with its own ViewHolder, so each row keeps its own grid and countdown timer
 * rather than sharing a field. When an entry has an audit time, the holder runs a CountDownTimer
 * that rewrites the time label every second with the remaining time followed by "自动审核" and hides
 * the label when it ends. Each started timer is also recorded in countDownMap so that
 * cancelAllTimers can stop any timer still running. Avatar and button taps go by position to the
 * ImageViewClick, and grid taps either open the zoom viewer or report a user detail click.
 */
package io.dcloud.H5A9C1555.code.mine.audit.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AuditListBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.TimeTools;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

/**
 * 审核列表适配器  item嵌套图片
 */
public class AuditListNewAdapter extends RecyclerView.Adapter<AuditListNewAdapter.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {

    public ImageViewClick imageViewClick;
    private final Context context;
    /**
     * Keyed by the hash code of a holder's time label; a holder keeps its label, so a rebind
     * replaces that holder's earlier entry, and entries are only ever cancelled, never removed.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * May be null; getItemCount reports 0 rows in that case.
     */
    private List<JsonBeanRecycler> mDatas;


    public AuditListNewAdapter(Context context, List<JsonBeanRecycler> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
        this.countDownMap = new SparseArray<>();
    }

    @NonNull
    @Override
    public AuditListNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audit_item, parent, false);
        return new AuditListNewAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivHead;
        /**
         * Owned by the holder; each rebind cancels it before a new one starts, so one label never
         * has two timers writing to it.
         */
        public CountDownTimer countDownTimer;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvCreateTime;
        private ImageView ivGender;
        public TextView tvAddress;
        public NineGridTestLayout nineGrid;
        public TextView tvLeft;
        public TextView tvRight;
        public TextView tvTime;

        public ViewHolder(View root) {
            super(root);

            ivHead = (ImageView) root.findViewById(R.id.iv_head);
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvContent = (TextView) root.findViewById(R.id.tv_content);
            tvCreateTime = (TextView) root.findViewById(R.id.tv_createtime);
            ivGender = (ImageView) root.findViewById(R.id.iv_gender);
            tvAddress = (TextView) root.findViewById(R.id.tv_address);
            nineGrid = (NineGridTestLayout) root.findViewById(R.id.layout_nine_grid);
            tvLeft = (TextView) root.findViewById(R.id.tv_left);
            tvRight = (TextView) root.findViewById(R.id.tv_right);
            tvTime = (TextView) root.findViewById(R.id.tv_time);
        }
    }


    //取消所有定时器
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        // Timers are cancelled but stay in the map, so a second call simply cancels them again.
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final AuditListNewAdapter.ViewHolder holder, final int position) {

        final JsonBeanRecycler jsonBeanRecycler = mDatas.get(position);

        // auditTime is parsed with Long.parseLong, which throws NumberFormatException for
        // non-numeric text. The difference to the current time is multiplied by 1000, so both
        // values are treated as seconds: an audit time 90 ahead of now gives 90 * 1000 = 90000 ms.
        if (jsonBeanRecycler.getAuditTime() != null){
            //时间倒计时
            long endtime = Long.parseLong(jsonBeanRecycler.getAuditTime());
            long nowtime = MyDateUtils.getCurrentTimeMillis();
            //结束时间减去当前时间
            long endMillis = endtime - nowtime;
            //转化为毫秒
            long time = endMillis * 1000;
            XLog.i("时间：" + time);

            // A recycled holder may still be running the timer of the entry it showed before;
            // cancelling it keeps that countdown off this label.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // A deadline at or before now hides the label and starts no timer.
            if (time > 0) {
                holder.tvTime.setVisibility(View.VISIBLE);
                // Ticks every 1000 ms; a cancelled CountDownTimer calls neither onTick nor
                // onFinish, so these callbacks run only while the holder still shows this entry.
                holder.countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {//统计时间
                        holder.tvTime.setText(TimeTools.getDayTime(millisUntilFinished) + "自动审核");
                        XLog.i(jsonBeanRecycler.getContent() + " :  " + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {//停止计时
                        holder.tvTime.setVisibility(View.GONE);
                    }
                }.start();

                // Recorded so cancelAllTimers can also reach timers of holders that are no longer
                // bound.
                countDownMap.put(holder.tvTime.hashCode(), holder.countDownTimer);
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
        } else {
            // Without an audit time the old timer is cancelled and dropped, so no earlier
            // countdown can show the label again.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
            holder.tvTime.setVisibility(View.GONE);
        }


        //用户头像
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.setOnUserDetailClick(position);
            }
        });


        // Avatar, gender, address and name are written only when user info is present; gender 1
        // shows the boy icon and any other value the girl icon.
        AuditListBean.DataBean.UserInfoBean userInfo = jsonBeanRecycler.getUserInfo();

        if (userInfo != null) {
            String headimgurl = userInfo.getHeadimgurl();
            GlideUtils.intoCircle(context, headimgurl, holder.ivHead);

            int gender = userInfo.getGender();
            if (gender == 1) {
                holder.ivGender.setImageResource(R.drawable.home_qs_boy);
            } else {
                holder.ivGender.setImageResource(R.drawable.home_qs_girl);
            }

            String city = userInfo.getCity();
            String province = userInfo.getProvince();
            // Two spaces join the parts, as in "Guangdong  Shenzhen"; a single non-null part is
            // shown alone, and with both null the text stays unchanged.
            if (province != null) {
                holder.tvAddress.setText(province);
                if (city != null) {
                    holder.tvAddress.setText(province + "  " + city);
                }
            } else {
                if (city != null) {
                    holder.tvAddress.setText(city);
                }
            }

            String nickname = userInfo.getNickname();
            if (nickname != null) {
                holder.tvName.setText(nickname);
            }
        }

        String content = jsonBeanRecycler.getContent();
        if (content != null) {
            holder.tvContent.setText(content);
        }

        String time = MyDateUtils.time(jsonBeanRecycler.getCreatedTime());
        if (time != null) {
            holder.tvCreateTime.setText(time);
        }

        //图片九宫格
        List<String> stringList = jsonBeanRecycler.getStringList();

        // The grid is shown only when the row has at least one image, and the row position is
        // passed along with the URLs.
        if (stringList != null && stringList.size() != 0) {
            holder.nineGrid.setVisibility(View.VISIBLE);
            initImageRecycler(holder.nineGrid, stringList, position);
        } else {
            holder.nineGrid.setVisibility(View.GONE);
        }


        // Both buttons report the position captured at bind time.
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.leftClickListener(position);
            }
        });
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.rightClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 rows.
        return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
    }


    /**
     * Works on the holder's own grid, so configuring one row never touches another row's grid.
     */
    private void initImageRecycler(NineGridTestLayout nineGrid, List<String> stringList, int position) {
        nineGrid.setSpacing(12);
        nineGrid.setNineGridLayoutClick(this);
        nineGrid.setIsShowAll(true);
        nineGrid.setUrlList(stringList, position);
    }

    @Override
    public void setOnNineGridLayoutClick(int position, String data, List<String> datas, int userPosition) {
        // Integer.MIN_VALUE marks a tap without a user position and opens the zoom viewer at the
        // tapped image; any other value is passed on as a user detail click for that position.
        if (userPosition == Integer.MIN_VALUE) {
            //显示大图
            ImageZoom.show(context, position, datas);
        } else {
            //查看用户详情
            imageViewClick.setOnUserDetailClick(userPosition);
        }
    }


    public interface ImageViewClick {
        public void leftClickListener(int position);

        public void rightClickListener(int position);

        public void setOnUserDetailClick(int position);
    }

    /**
     * Must be set before any avatar, button or grid user tap, since those handlers call it
     * directly.
     */
    public void setImageViewClick(ImageViewClick imageViewClick) {
        this.imageViewClick = imageViewClick;
    }

}
