/*
 * Binds each JsonBeanRecycler to a row showing its area name and a check box, and turns the user's
 * ticks into one comma-joined id string. The tick state for each position lives in the static
 * BroadFragment.maps, so it outlasts row recycling and is shared with the fragment. This adapter
 * also keeps its own list of ticked ids. Tapping the save image passes that string and its count
 * to the registered saveImageInterFace.
 */
package io.dcloud.H5A9C1555.code.publish.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.broad.BroadFragment;

import java.util.ArrayList;
import java.util.List;

public class DoubleGridAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    
    
    private Activity context;
    private List<JsonBeanRecycler> dataList=new ArrayList<>();
    
    /**
     * Ids of ticked rows in tick order: each check appends an id, and each uncheck removes the
     * first occurrence of that id.
     */
    private List<String> list=new ArrayList<>();
    
    private ImageView save;
    public DoubleGridAdapter(Activity context, List<JsonBeanRecycler> dataList, int layoutId,ImageView save) {
        super(context, dataList, layoutId);
        this.context=context;
        this. save= save;
        this.dataList=dataList;
    }
    
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler jsonBeanRecycler, final int position) {
        final TextView view = holder.getView(R.id.xq_text);
        final CheckBox checkbox = holder.getView(R.id.checkbox);
        view.setText(jsonBeanRecycler.getAreaName());
        // The boxed position is both the view tag and the key into BroadFragment.maps. Re-applying
        // the stored state, or false when the key is absent, keeps a recycled check box from
        // showing another row's tick.
        final Integer tag = new Integer(position);
        checkbox.setTag(tag);
        if (BroadFragment.maps.containsKey(tag)) {//如果Map集合中  包含有标签为position的键值对
            checkbox.setChecked(BroadFragment.maps.get(tag));//  根据键值对获取值然后将其设置getCheckBox().setChecked()
        } else {
            checkbox.setChecked(false);//maps中是没有标签为position的键值对的将checkBox的选中状态设置为false
        }
        checkbox.setOnClickListener(new View.OnClickListener() {//checkBox的点击事件
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {//如果被选中
                    
                    BroadFragment.maps.put(tag, true);//找到这个被选中的相应的位置 存入Map集合中
    
                   list.add(dataList.get(position).getId());
    
    
                } else {//如果被取消
                    BroadFragment.maps.put(tag, false);//同样找到这个被取消的位置然后更新map中的值而不是移除
                    list.remove(dataList.get(position).getId());
                }
            }
        });
        // The listener is set again on each bind, and every version reads the same list field, so
        // the callback always gets the current selection. setSaveClick must be called before the
        // image is tapped, because saveImageClick is used without a check.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageClick.saveClick(listToString(list),list.size());
            }
        });


        
    }
    
    /**
     * Joins the entries with commas and leaves no trailing separator. For example, ["3", "7"]
     * gives "3,7", a single entry comes back unchanged, and a null or empty list gives a
     * zero-length string.
     */
    public String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();
        
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    result.append(list.get(i) + ",");
                } else {
                    result.append(list.get(i));
                }
                
            }
        }
        return result.toString();
    }
    
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    
    }
    
    
    
    public saveImageInterFace saveImageClick;
    
    public void setSaveClick(saveImageInterFace saveImageClick) {
        this.saveImageClick = saveImageClick;
    }
    
    public interface saveImageInterFace{
        void saveClick(String labelIds, int selCount);
        
    }

    
}
