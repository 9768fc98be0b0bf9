/*
 * Single-choice category list in which each JsonBeanRecycler supplies a category name and an
 * isCheck flag that decides the row's style. A tap marks every entry sharing the tapped itemId as
 * checked and all others as unchecked. It then notifies the listener with the position and rebinds
 * all rows so their styles follow the flags. The adapter works on its own copy of the data, which
 * nodfiyData replaces.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

public class SingleAdater extends RecyclerView.Adapter<SingleAdater.SingleHolder> {
    //定义List列表
    private List<JsonBeanRecycler> mData=new ArrayList<>();
    private MyItemClick itemClick;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The caller's entries are copied into mData, so later changes to that list are not seen until
     * nodfiyData is called. The entry objects themselves are shared, so isCheck updates reach the
     * caller's objects. A null list makes addAll throw NullPointerException.
     */
    public SingleAdater(Context mContext, List<JsonBeanRecycler> list) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mData.addAll(list);

    }

    public void nodfiyData(List<JsonBeanRecycler> list){
        // A null list keeps the current rows, but the view is still refreshed.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SingleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.sort_item,parent,false);
        return new SingleHolder(view);
    }

    /**
     * index 是 recyclerView的position，
     * @param singleHolder
     * @param index
     */
    @Override
    public void onBindViewHolder(@NonNull final SingleHolder singleHolder, final int index) {
      final  JsonBeanRecycler datainfo=mData.get(index);
      singleHolder.txSort.setText(mData.get(index).getCategoryName());
      // Style depends only on isCheck, and both branches set the colors and line visibility, so a
      // recycled row never keeps the previous row's look.
      if(datainfo.isCheck){
            //选中状态的样式
          singleHolder.txSort.setTextColor(Color.parseColor("#DC2121"));
          singleHolder.ll_item.setBackgroundColor(Color.parseColor("#F2F2F2"));
          singleHolder.line.setVisibility(View.VISIBLE);
        }else {
            //未选中状态的样式
          singleHolder.txSort.setTextColor(Color.parseColor("#333333"));
          singleHolder.ll_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
          singleHolder.line.setVisibility(View.GONE);
        }
        singleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped entry's itemId must be non-null. Example: with rows A, B and C where
                // B is checked, tapping C (index 2) sets A and B false and C true, calls back with
                // 2, and the full refresh repaints all three. Entries with an equal itemId are all
                // checked together.
                String itemId = datainfo.itemId;
                for (JsonBeanRecycler data : mData) {
                    if (itemId.equals(data.itemId)) {
                        //对itemId相同的数据设置为选中
                        data.isCheck = true;
                    } else {
                        //对itemId不同的数据的isCheck设置为false
                        data.isCheck = false;
                    }
                }
               itemClick.setOnLeftItemClick(index);//点击回调
                //更新整个显示列表
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    class SingleHolder extends RecyclerView.ViewHolder{

        private TextView txSort;
        private ImageView line;
        private LinearLayout ll_item;

        public SingleHolder(@NonNull View view) {
            super(view);
            txSort=(TextView)view.findViewById(R.id.sort_tx);
            line=(ImageView)view.findViewById(R.id.line);
            ll_item=(LinearLayout)view.findViewById(R.id.ll_item);
        }
    }

    //点击回调接口
    public interface MyItemClick {
        void setOnLeftItemClick(int position);
    }

    //设置点击事件
    public void setClickListener(MyItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
