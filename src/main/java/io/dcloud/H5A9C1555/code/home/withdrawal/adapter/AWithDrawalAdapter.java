/*
 * Shows withdrawal amounts from JsonBeanRecycler items in a RecyclerView and lets the user pick
 * one. onBindViewHolder paints each row from mSelectedItem and attaches a tap handler. The handler
 * repaints the old and new rows in place through myRecycle, then reports the new position to the
 * listener set by setOnItemClickListener. isSelectedNum records the last position picked by a tap
 * and decides whether a repeat tap on the selected row is ignored. setItemBgChage lets the owner
 * clear the pick from outside.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.adapter;

import android.app.Activity;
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
 * Single-choice list of amounts. mSelectedItem holds the selected position, with -1 meaning none.
 * A tap paints the highlight straight onto visible holders, and a rebind repaints it from
 * mSelectedItem.
 */
public class AWithDrawalAdapter extends RecyclerView.Adapter<AWithDrawalAdapter.MyViewHolder> {
    /**
     * Backs the rows; getItemCount reads its size, and each bind reads getMoney from the item at
     * that position.
     */
    private List<JsonBeanRecycler> list;
    private int mSelectedItem = -1;  //被(选中)点击
    private MyViewHolder holder;
    /**
     * Position chosen by the most recent tap; setItemBgChage resets mSelectedItem but leaves this
     * value as it was.
     */
    private int isSelectedNum;
    /**
     * Used by the tap handler to find the on-screen holder for a layout position; that lookup
     * returns null for rows that are not currently laid out.
     */
    private final RecyclerView myRecycle;
    private OnItemClickTMRListener mOnItemClickListener;

    public AWithDrawalAdapter( Activity activity, List<JsonBeanRecycler> list, RecyclerView myRecycle) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.myRecycle = myRecycle;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.money_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        this.holder = holder;
        // These three paints choose between the picked look (red image, white text) and the
        // default look (grey image, color_text_6 text), so a recycled holder never keeps another
        // row's highlight.
        holder.imageItem.setImageResource(position == mSelectedItem ? R.drawable.attribute_red : R.drawable.attribute_gray);
        holder.text.setTextColor(Utils.getColor(position == mSelectedItem ? R.color.white : R.color.color_text_6));
        holder.moneyText.setTextColor(Utils.getColor(position == mSelectedItem ? R.color.white : R.color.color_text_6));
        // Only the amount text is set here; moneyText keeps whatever text the item layout gives
        // it.
        holder.text.setText(list.get(position).getMoney());
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three cases: a tap on the picked row, a tap on another row while
                // something is picked, and a tap when nothing is picked. For example, with row 2
                // picked, tapping row 2 takes the first case and tapping row 5 takes the second.
                if (mSelectedItem == position) {
                    // A repeat tap on the picked row is ignored while isSelectedNum still equals
                    // it; only otherwise is the row greyed and the pick cleared to -1.
                    if (isSelectedNum == mSelectedItem) {
                        return;
                    } else {
                        MyViewHolder holder = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                        holder.imageItem.setImageResource(R.drawable.attribute_gray);
                        holder.text.setTextColor(Utils.getColor(R.color.color_text_6));
                        holder.moneyText.setTextColor(Utils.getColor(R.color.color_text_6));
                        mSelectedItem =-1;
                    }
                } else if (mSelectedItem != -1) {
                    MyViewHolder holder = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    // If the old row is scrolled off screen there is no holder to repaint, so the
                    // row is marked changed instead. Its rebind runs after mSelectedItem has moved
                    // on, so it is drawn grey.
                    if (holder != null) {
                        holder.imageItem.setImageResource(R.drawable.attribute_gray);
                        holder.text.setTextColor(Utils.getColor(R.color.color_text_6));
                        holder.moneyText.setTextColor(Utils.getColor(R.color.color_text_6));
                    } else {
                        notifyItemChanged(mSelectedItem);
                    }
                    // Both fields move together, so a later tap on this same row hits the early
                    // return above.
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    //当前item变色
                    holder = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    holder.imageItem.setImageResource(R.drawable.attribute_red);
                    holder.text.setTextColor(Utils.getColor(R.color.white));
                    holder.moneyText.setTextColor(Utils.getColor(R.color.white));
                    // The listener is called without a null check, so setOnItemClickListener must
                    // run before the first tap.
                    mOnItemClickListener.onItemClickTMRListener(position);
                } else if (mSelectedItem == -1) {
                    MyViewHolder holder = (MyViewHolder) myRecycle.findViewHolderForLayoutPosition(position);
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    holder.imageItem.setImageResource(R.drawable.attribute_red);
                    holder.text.setTextColor(Utils.getColor(R.color.white));
                    holder.moneyText.setTextColor(Utils.getColor(R.color.white));
                    mOnItemClickListener.onItemClickTMRListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears the pick and rebinds every row, which draws all of them grey; isSelectedNum keeps its
     * old value.
     */
    public void setItemBgChage() {
        mSelectedItem = -1;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageItem;
        private TextView text;
        private TextView moneyText;

        public MyViewHolder(View view) {
            super(view);
            imageItem = (ImageView) view.findViewById(R.id.image_item);
            text = (TextView) view.findViewById(R.id.text_money);
            moneyText = (TextView) view.findViewById(R.id.money_text);
        }
    }

    //define interface
    public interface OnItemClickTMRListener {
        /**
         * Receives the adapter position of a newly picked row, after its highlight has been
         * painted.
         */
        void onItemClickTMRListener(int position);
    }

    public void setOnItemClickListener(OnItemClickTMRListener listener) {
        this.mOnItemClickListener = listener;
    }
}
