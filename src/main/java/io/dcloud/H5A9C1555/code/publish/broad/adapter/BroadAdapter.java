/*
 * Drives a list of money amounts, each drawn as an image and a "¥" label, where tapping one row
 * marks it as the single selected amount. Selection state lives only in the adapter's fields:
 * mSelectedItem holds the current position, and isSelectedNum holds a copy of it. The click
 * handler restyles rows directly through holders it looks up in the RecyclerView. It reports each
 * newly chosen position to the registered listener.
 */
package io.dcloud.H5A9C1555.code.publish.broad.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播列表
 */

public class BroadAdapter extends RecyclerView.Adapter<BroadAdapter.MyViewHolder>{
    /**
     * The caller's list is kept by reference, so later edits to it appear once the adapter is
     * notified.
     */
    private List<JsonBeanRecycler> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no row is selected; any other value is the adapter position of the highlighted row.
     */
    private int mSelectedItem = -1;
    /**
     * Used to find the holders of rows other than the one being clicked, so their look can be
     * changed in place.
     */
    private final RecyclerView myRecycle;
    /**
     * Set together with mSelectedItem whenever a row becomes selected.
     */
    private int isSelectedNum;

    public BroadAdapter(List<JsonBeanRecycler> list, RecyclerView myRecycle) {
        super();
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.myRecycle = myRecycle;
        // This assignment replaces the empty list made just above, so the passed list is the one
        // the adapter reads.
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the width and height attributes on the item layout's root are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.broad_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Only the label is bound here, with a space on each side of the amount: a money value of
        // "5" shows as "¥ 5 ". Highlight colours are set only by the click handler.
        holder.moneyText.setText("¥ " + list.get(position).getMoney() + " ");
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyViewHolder holder1;
                if (mSelectedItem==position){
                    // A newly chosen row stores the same position in both fields, so tapping the
                    // selected row again does nothing.
                    if (isSelectedNum==mSelectedItem){
                        return;
                    }
                    holder1 = (MyViewHolder)myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    holder1.imageItem.setImageResource(R.drawable.broad_selcet_gray);
                    holder1.moneyText.setTextColor(Utils.getColor(R.color.color_text_9));
                    mSelectedItem = -1;//把上一个的数据移除，使再次点击后不跳转
                } else if (mSelectedItem!=-1){
                    holder1 = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    if (null != holder1){
                        holder1.imageItem.setImageResource(R.drawable.broad_selcet_gray);
                        holder1.moneyText.setTextColor(Utils.getColor(R.color.color_text_9));
                    }else{
                        //获取不到lean控件 取消上一个选中效果
                        notifyItemChanged(mSelectedItem);
                    }
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    holder1 = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    holder1.imageItem.setImageResource(R.drawable.broad_select_red);
                    holder1.moneyText.setTextColor(Utils.getColor(R.color.white));
                    // The listener is called without a null check, so setOnItemClickListener has
                    // to run before the first click.
                    mOnItemClickListener.onItemClickListener(position);
                }else if (mSelectedItem==-1){
                    holder1 = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(position);
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    holder1.imageItem.setImageResource(R.drawable.broad_select_red);
                    holder1.moneyText.setTextColor(Utils.getColor(R.color.white));
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageItem;
        private TextView moneyText;

        public MyViewHolder(View view) {
            super(view);
            imageItem = (ImageView) view.findViewById(R.id.image_item);
            moneyText = (TextView) view.findViewById(R.id.money_text);
        }
    }

   /**
    * Receives the adapter position of each newly selected row. Re-tapping the current row does not
    * trigger it.
    */
   public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
