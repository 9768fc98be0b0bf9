/*
 * Shows the same invited-user rows as ImInviteAdapter, but as a plain RecyclerView.Adapter that
 * holds the list and inflates its own layout. onCreateViewHolder inflates invitation_item_layout
 * and caches its views in an ItemHolder. onBindViewHolder then hands that holder to setDataInfo,
 * which reads the list entry at the given position. getItemCount and getItemViewType both read the
 * same list, so the list must not shrink while it is shown.
 */
package io.dcloud.H5A9C1555.code.mine.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

public class NewInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Declared as public constants, but getItemViewType returns the position rather than either of
     * these.
     */
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_TWO_IMAGE= 1;
    private final List<JsonBeanRecycler> list;
    private final Context context;
    /**
     * Overwritten with the newest holder on every onCreateViewHolder call, so it only ever refers
     * to the last one created.
     */
    private ItemHolder itemHolder;
    private TextHolder textHolder;
    public NewInviteAdapter(List<JsonBeanRecycler>  list,Context context) {

        this.list=list;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read, so every row uses the same layout whatever type was
        // reported.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_item_layout, parent, false);
        itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    //不管是哪一种holder，都调取这个方法,需要判断是那种方式
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemHolder instances are bound; any other holder type is left untouched.
        if (holder instanceof ItemHolder) {
            setDataInfo((ItemHolder) holder,position);
        }
    }
    private void setDataInfo(ItemHolder mHolder, int position) {
        JsonBeanRecycler item = list.get(position);
        item.getStatus();
        // Same gender rule as the other adapter: 1 gives the boy icon and any other value gives
        // the girl icon.
        if(item.getGender()==1)
            mHolder.sex.setImageResource(R.drawable.home_qs_boy);
        else mHolder.sex.setImageResource(R.drawable.home_qs_girl);
        mHolder.nickname.setText(item.getNickname());
        mHolder.money.setText("累计发放金额："+item.getRedEnvelope()+"元");
        mHolder.my_inivit.setText("本人邀请："+item.getMyInvit()+"人");
        mHolder.friend_inivit.setText("朋友邀请："+item.getFriendInvit()+"人");
        mHolder.time.setText("注册时间："+item.getDate());
        //        头像加载图片
        if (!(Util.isOnMainThread())) {
            return;
        }
        Glide.with(context)
                .load(item.getUserUrl())
                .centerCrop()
                .transform(new GlideCircleTransform())
                .into(mHolder.head);
    }
    /**
     * 这里有坑  如果返回值比真实的多。就会出现空指针
     * @return itemcount
     */
    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the adapter can be built before data arrives.
        if(list == null || list.size()==0){
            return 0;
        }
        return list.size();
    }
    /**
     * 返回的是 position 而不是  TYPE
     * @param position 为了获取itemtype
     * @return position
     */
    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so position 3 is type 3, and the view pool only
        // hands a recycled holder back to the same position.
        return position;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private  ImageView head;
        private ImageView sex;
        private TextView nickname;
        private TextView time;
        private TextView money;
        private TextView my_inivit;
        private TextView friend_inivit;
        /**
         * Looked up from tv_line but never written during binding.
         */
        private TextView line;

        public ItemHolder(View itemView) {
            super(itemView);
            head = (ImageView)itemView.findViewById(R.id.head);
            sex = (ImageView)itemView.findViewById(R.id.sex);
            nickname = (TextView)itemView.findViewById(R.id.nickname);
            time = (TextView)itemView.findViewById(R.id.time);
            money = (TextView)itemView.findViewById(R.id.money);
            my_inivit = (TextView)itemView.findViewById(R.id.my_inivit);
            friend_inivit = (TextView)itemView.findViewById(R.id.friend_inivit);
            line = (TextView)itemView.findViewById(R.id.tv_line);
        }
    }

    private class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View itemView) {
            super(itemView);
        }
    }
}
