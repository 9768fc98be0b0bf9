/*
 * Fills a list of announcement rows from a list of JsonBeanRecycler items, inflating one
 * announcement_item view per row. getView reuses recycled row views through a MyViewHolder kept in
 * the view's tag, then writes the date, title and content text into it. setData swaps in a whole
 * new list and makes the list view redraw.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.TextLineSeting;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AnnouncementAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    /**
     * 数据
     */
    private List<JsonBeanRecycler> data;

    private LayoutInflater inflater;

    private TextLineSeting lineSeting;

    private SpannableString elipseString;
    private SpannableString notElipseString;

    public AnnouncementAdapter(Context context, List<JsonBeanRecycler> data) {
        this.data = data;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取系统服务
    }

    /**
     * Replaces the list reference rather than copying its items, then notifies so that getCount
     * and getView read the new list on the next layout pass.
     */
    public void setData(List<JsonBeanRecycler> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift whenever setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        // A new row is inflated only when no recycled view is offered; its holder is stored in the
        // tag so that later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.announcement_item, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Each branch sets text even for empty values, because a recycled row would otherwise
        // still show the previous item's date and title.
        if (!StringUtils.isEmpty(data.get(position).getDate())) {
            holder.time.setText(data.get(position).getDate());
        } else {
            holder.time.setText("");
        }
        if (!StringUtils.isEmpty(data.get(position).getTitle())) {
            holder.tvTitle.setText(data.get(position).getTitle());
        } else {
            holder.tvTitle.setText("系统消息");
        }
        holder.textLines.setText(data.get(position).getTaskContent());

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the row's TextViews, looked up once for each inflated row.
     */
    class MyViewHolder {

        private final TextView tvTitle;
        private final TextView expandOrFold;
        private final TextView time;
        private final TextView textLines;

        public MyViewHolder(View itemView) {
            time = itemView.findViewById(R.id.time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            textLines = itemView.findViewById(R.id.text_lines);
            expandOrFold = itemView.findViewById(R.id.tv_expand_or_fold);
        }
    }
}
