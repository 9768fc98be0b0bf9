/*
 * Binds a list of JsonBeanRecycler rows into RecyclerView cells that all come from one layout,
 * each showing a circular avatar, nickname, signature and follow-state icon. Clicks on the whole
 * row, the avatar and the follow icon are forwarded by position to a ClickReceiveInterFace. The
 * owner installs it with setClickInterFace, and it must be set before any click, because the
 * listeners call it without a null check. The list is kept by reference, so changes the owner
 * makes to it appear once the adapter is notified.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.mycollect.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;

import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<JsonBeanRecycler> list;
    /**
     * Overwritten on every onCreateViewHolder, so it refers only to the latest holder created;
     * binding uses the holder that is passed in instead.
     */
    private FirstHolder firstHolder;
    private final Context context;
    private ClickReceiveInterFace clickInterFace;
    public MyCollectAdapter(List<JsonBeanRecycler> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params declared on the item root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.iscollect_item, null);
        firstHolder = new FirstHolder(view);
        return firstHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same view type, so this cast always succeeds.
        setFirstDetials((FirstHolder) holder, position);
    }

    /**
     * Listeners are set again on every bind so that a recycled holder reports the row it now
     * shows; position is captured as final at bind time.
     */
    private void setFirstDetials(FirstHolder holder, final int position) {
        //点击整个item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemCLick(position);
            }
        });
        //取消关注
        holder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnCollcetClick(position);
            }
        });
        //点击头像
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetailsClick(position);
            }
        });
        String imageUrl = list.get(position).getImageUrl();
        GlideUtils.intoCircle(context,imageUrl,holder.ivHead);
        String nickname = list.get(position).getNickname();
        // A null text is replaced by an empty one so a recycled holder does not keep the previous
        // row's name or signature.
        if (nickname!=null){
            holder.tvName.setText(nickname);
        }else{
            holder.tvName.setText("");
        }
        String signature = list.get(position).getSignature();
        if (signature!=null){
            holder.tvSignature.setText(signature);
        }else{
            holder.tvSignature.setText("");
        }
        // concern must not be null, because equals is called on it. "1" and "3" choose the icon,
        // and any other value shows the layout's own icon.
        String concern = list.get(position).getConcern();
        if(concern.equals("1")){
            holder.ivCollect.setImageResource(R.drawable.collect2);
        }else if(concern.equals("3")){
            holder.ivCollect.setImageResource(R.drawable.collect3);
        }else{
            // Restoring the drawable captured when the holder was created resets a recycled holder
            // that earlier showed collect2 or collect3.
            holder.ivCollect.setImageDrawable(holder.defaultCollect);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing; an empty list also gives 0.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    private class FirstHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvSignature;
        private ImageView ivCollect;
        private final Drawable defaultCollect;

        public FirstHolder(View view) {
            super(view);
            this.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            this.tvName = (TextView) view.findViewById(R.id.tv_name);
            this.tvSignature = (TextView) view.findViewById(R.id.tv_signature);
            this.ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
            // Captured before any bind sets an image, so this is the icon from the layout XML.
            this.defaultCollect = ivCollect.getDrawable();
        }
    }
    //用来判断点击事件,接口回调来判断点击的类型等

    public interface ClickReceiveInterFace {
        //取消关注
        void setOnCollcetClick(int position);
        //点击头像
        void setOnUserDetailsClick(int position);
        //点击item
        void setOnItemCLick(int position);
    }
}
