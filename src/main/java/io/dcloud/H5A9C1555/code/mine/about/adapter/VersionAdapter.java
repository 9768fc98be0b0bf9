/*
 * Binds each JsonBeanRecycler to one row, showing its content as the version text and its date as
 * the update time, and reports row taps by position to a listener set through setClickInterFace.
 * The base adapter supplies the holder and calls bindData for each row; this class only fills the
 * views and wires the click.
 */
package io.dcloud.H5A9C1555.code.mine.about.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * describe :当前版本号
 */
public class VersionAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private View inflate;
    private final Context context;
    /**
     * Read by the row click handler at tap time, not at bind time, so a listener set after rows
     * are bound still receives their taps.
     */
    public ClickReceiveInterFace clickInterFace;

    public VersionAdapter(Context context, List<JsonBeanRecycler> messageList, int layoutId) {
        super(context, messageList, layoutId);
        this.context=context;
    }

    /**
     * Fields that are null or empty clear the TextView, so a recycled row shows no text left
     * from an earlier entry.
     */
    @Override
    protected void bindData(BaseRecyclerViewHolder viewHolder, JsonBeanRecycler bean, final int position) {
        TextView version = (TextView)viewHolder.getView(R.id.version);
        TextView update_time = (TextView)viewHolder.getView(R.id.update_time);
        if (!StringUtils.isEmpty(bean.getContent())){
            version.setText(bean.getContent());
        } else {
            version.setText("");
        }
        if (!StringUtils.isEmpty(bean.getDate())){
            update_time.setText(bean.getDate());
        } else {
            update_time.setText("");
        }
        // The handler keeps the position passed to this bind call, so a tap reports the row index
        // at the time the row was last bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });
    }

    /**
     * Overridden with an empty body, so this adapter does no ripple setup on its rows.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }
    public void setClickInterFace(ClickReceiveInterFace face) {
        clickInterFace = face;
    }

    /**
     * Callback for row taps; it receives the position that bindData was given for the tapped row.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }
}
