/*
 * Binds recycler rows that show an area name and a checkbox, and connects an outside save image to
 * a listener. Every bind sets the save image's click handler again. On a tap, the handler joins
 * this class's own string list with listToString and passes the result and the list size to
 * saveImageClick. That listener must be set through setSaveClick before the image is tapped,
 * because the handler calls it without a null check.
 */
package io.dcloud.H5A9C1555.code.home.map.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

public class HomeDoubleGridAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    public saveImageInterFace saveImageClick;

    public HomeDoubleGridAdapter(Activity context, List list, int layout_xh_home, ImageView save) {
        super(context, list, layout_xh_home);
        this.context = context;
        this.save = save;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler bean, int position) {
        TextView title = (TextView) holder.getView(R.id.xq_text);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        title.setText(bean.getAreaName());
        // The checkbox tag carries the row position boxed as an Integer.
        checkBox.setTag(new Integer(position));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageClick.saveClick(listToString(list), list.size());
            }
        });
    }

    /**
     * Joins the entries with commas and adds no trailing comma, so a, b, c gives "a,b,c"; a null
     * or empty list gives an empty string.
     */
    public String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * This is a separate field from the list passed to the constructor, and it is the list the
     * save click reads.
     */
    private List<String> list = new ArrayList<>();
    private Activity context;
    private ImageView save;

    //回调接口
    public interface saveImageInterFace {
        void saveClick(String joined, int count);
    }

    public void setSaveClick(saveImageInterFace saveClick) {
        this.saveImageClick = saveClick;
    }
}
