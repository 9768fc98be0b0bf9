/*
 * Single-selection list of strings in which the selected row is tracked by its position in
 * mSelectedItem rather than by flags on the data. Binding styles each row from that position. Taps
 * restyle the affected rows' ViewHolders directly through the RecyclerView passed to the
 * constructor and report new selections to MyItemClick. That RecyclerView must be the one this
 * adapter is attached to, because holders are looked up in it by layout position.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private final Context context;
    private List<String> list;

    private MyItemClick itemClick;
    /**
     * A value of -1 means no row is selected.
     */
    private int mSelectedItem = 0;
    /**
     * Records the position each time a new selection is made. Because it also starts at 0, a first
     * tap on row 0 counts as a repeat and changes nothing.
     */
    private int isSelectedNum;
    private View view;
    /**
     * Used to find on-screen holders by layout position, so a tap can restyle them without a
     * rebind.
     */
    private RecyclerView myRecycle;

    public SortAdapter(RecyclerView myRecycle, Context context, List<String> list) {
        this.myRecycle = myRecycle;
        this.context = context;
        this.list=list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_item, parent, false);


        return new ViewHolder(view);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int index) {
        holder.txSort.setText(list.get(index));
        // Rows are styled from mSelectedItem at bind time; row 0 starts selected.
        if (index == mSelectedItem){
            holder.txSort.setTextColor(Color.parseColor("#DC2121"));
            holder.txSort.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.txSort.setTextColor(Color.parseColor("#333333"));
            holder.txSort.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.line.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击条目之前，先判断页面是否存在选中的条目
                if (mSelectedItem == index){//这是判断是否重复点击同一个条目
                    //重复点击同一个条目时
                    //判断现在的选中条目的序号是否和你上次选中条目的序号相等，默认的 mSelectedItem = 0（第0行）
                    if (isSelectedNum == mSelectedItem) {
                        return;//上次选中的条目序号和 现在选中的条目号 一样时，不进行下一步(就是用户重复点击同一item），直接返回
                    }
                    //取消当前条目的选中状态
                    ViewHolder selectedHolder = (ViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);//获取指定position条目的viewholder对象
                    selectedHolder.txSort.setTextColor(Color.parseColor("#333333"));
                    selectedHolder.txSort.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    selectedHolder.line.setVisibility(View.GONE);
                    mSelectedItem = -1;

                }else {//用户选中新的条目
                    // Example: with row 0 selected, tapping row 3 restyles row 0 grey on white,
                    // sets mSelectedItem and isSelectedNum to 3, turns row 3 red on grey with its
                    // line shown, and sends 3 to the listener.
                    if (mSelectedItem != -1) {//已有选中的条目时，先取消它的选中样式
                        // If the old row is off-screen, its holder is null and notifyItemChanged
                        // is used instead. That rebind runs in a later layout pass, after
                        // mSelectedItem has been updated below, so the old row is then bound as
                        // unselected.
                        ViewHolder selectedHolder = (ViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                        if (selectedHolder != null) {//有的条目由于滑出屏幕，你即使获取了它的position也不能获取它的ViewHolder对象
                            selectedHolder.txSort.setTextColor(Color.parseColor("#333333"));
                            selectedHolder.txSort.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            selectedHolder.line.setVisibility(View.GONE);
                        }else{
                            //利用adapter刷新
                            notifyItemChanged(mSelectedItem);
                        }
                        //更新数据的选中状态
                        mSelectedItem = index;
                        isSelectedNum = mSelectedItem;//新的isSelectedNum
                        // The tapped row is on screen, so its holder is found by the new position.
                        ViewHolder viewholder = (ViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);//新的
                        viewholder.txSort.setTextColor(Color.parseColor("#DC2121"));
                        viewholder.txSort.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        viewholder.line.setVisibility(View.VISIBLE);
                        itemClick.setOnLeftItemClick(index);//点击回调
                    }else {
                        // Reached only when mSelectedItem is -1, so the tapped row is selected
                        // directly and there is no old row to clear.
                        if (mSelectedItem == -1){//当前没有选中的条目时，直接选中点击的条目
                            ViewHolder viewholder = (ViewHolder) myRecycle.findViewHolderForLayoutPosition(index);//新的
                            mSelectedItem = index;
                            isSelectedNum = mSelectedItem;//新的
                            viewholder.txSort.setTextColor(Color.parseColor("#DC2121"));
                            viewholder.txSort.setBackgroundColor(Color.parseColor("#F2F2F2"));
                            viewholder.line.setVisibility(View.VISIBLE);
                            itemClick.setOnLeftItemClick(index);//点击回调

                        }

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txSort;
        private ImageView line;

        public ViewHolder(@NonNull View view) {
            super(view);
            txSort=(TextView)view.findViewById(R.id.sort_tx);
            line=(ImageView)view.findViewById(R.id.line);

        }
    }

    public interface MyItemClick {
        void setOnLeftItemClick(int position);
    }

    /**
     * The listener receives only new selections. A repeat tap on the selected row returns before
     * the callback.
     */
    public void setClickListener(MyItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
