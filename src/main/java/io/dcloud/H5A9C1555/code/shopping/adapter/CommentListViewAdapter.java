/*
 * Shows comment rows in a ListView, collapsing long comment text to three lines with an expand
 * link and letting four photo views report which one was tapped. getView reuses rows through a
 * MyViewHolder kept in the view's tag. It then calls getLastIndexForLimit, which measures the text
 * with a StaticLayout and, when more than three lines are needed, builds both an elided and a full
 * SpannableString. Those two strings are adapter fields shared by all rows. The text view's
 * selected flag records which form is showing, and photo taps reach the adapter's onClick, which
 * maps them to indices 0 to 3.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.List;

/**
 * Describe: 评论listViewadapter
 **/

public class CommentListViewAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private LayoutInflater inflater = null;
    private List<JsonBeanRecycler> data;
    /**
     * Both hold the strings from the latest getLastIndexForLimit call whose text exceeded the
     * limit; shorter texts leave them unchanged.
     */
    private SpannableString elipseString;
    private SpannableString notElipseString;
    public ClickReceiveInterFace clickInterFace;

    public CommentListViewAdapter(Context context, List<JsonBeanRecycler> data) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    /**
     * Replaces the list and asks the ListView to rebuild its rows.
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
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row supplies the
        // holder from its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_comment_item, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Set on every bind, so recycled rows also report to this adapter.
        holder.image0.setOnClickListener(this);
        holder.image1.setOnClickListener(this);
        holder.image2.setOnClickListener(this);
        holder.image3.setOnClickListener(this);

        String content = "发了发来的发掘地方叫阿道夫就是弗拉索夫就是劳动法；东方拉萨的；发几款辣椒克里斯朵夫加快了斯库拉多夫就考虑到放假快乐撒地方看了斯捷克洛夫克拉的生生世世生生世世生生世世生生世世时尚";
        // Must run before the listener below is set: getLastIndexForLimit attaches its own
        // listener or clears it, and the next call replaces that in both cases.
        getLastIndexForLimit(holder.textLines, 3, content);
        holder.textLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means the elided text is showing, so a tap switches to the full text
                // with the collapse link, and a second tap switches back.
                if (view.isSelected()) {
                    holder.textLines.setText(notElipseString);
                    holder.textLines.setSelected(false);
                } else {
                    holder.textLines.setText(elipseString);
                    holder.textLines.setSelected(true);
                }
            }
        });
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four photo ids match no case and do nothing; clickInterFace must be
        // set before a photo is tapped.
        switch (view.getId()) {
            case R.id.image0:
                clickInterFace.setImageClick(0);
                break;
            case R.id.image1:
                clickInterFace.setImageClick(1);
                break;
            case R.id.image2:
                clickInterFace.setImageClick(2);
                break;
            case R.id.image3:
                clickInterFace.setImageClick(3);
                break;
        }
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setImageClick(int position);
        void setFabulous(String isSupport);
    }

    class MyViewHolder {
        private final ImageView userImage;
        private final TextView userName;
        private final TextView textLines;
        private final TextView fabulousNum;
        private final LinearLayout fabulous;
        private final ImageView image0;
        private final ImageView image1;
        private final ImageView image2;
        private final ImageView image3;
        public MyViewHolder(View item){
            fabulous = item.findViewById(R.id.ll_fabulous);
            fabulousNum = item.findViewById(R.id.fabulous_num);
            textLines = item.findViewById(R.id.text_lines);
            userName = item.findViewById(R.id.user_name);
            userImage = item.findViewById(R.id.user_image);
            image0 = item.findViewById(R.id.image0);
            image1 = item.findViewById(R.id.image1);
            image2 = item.findViewById(R.id.image2);
            image3 = item.findViewById(R.id.image3);
        }
    }


    private void getLastIndexForLimit(TextView tv, int lines, String content) {
        //获取TextView上的字体画笔
        TextPaint textPaint = tv.getPaint();
        //控件可显示的宽度
        int textWidth = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0F);
        //创建一个指定宽度大小的StaticLayout对象
        StaticLayout staticLayout = new StaticLayout(content, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        // 如果字符串当前行数大于显示的行数
        if (staticLayout.getLineCount() > lines) {
            // The suffix is four spaces and two characters, so the colored span below covers only
            // those last two characters.
            String mContent = content;
            // "收起"
            mContent = mContent + "    收起";

            // 创建一个 SpannableString对象
            notElipseString = new SpannableString(mContent);
            // 设置字体前景色
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), mContent.length() - 2, mContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 获取截取的字符串的长度
            int constCount = content.substring(0, staticLayout.getLineStart(lines) - 1 - 4).length();
            // constCount equals getLineStart(lines) - 5; e.g. if the fourth line starts at offset
            // 60, 55 characters are kept, then "..." and the four-character link, which the span
            // below colors.
            String contentString = content.substring(0, constCount) + "..." + "查看全部";

            // 创建一个 SpannableString对象
            elipseString = new SpannableString(contentString);
            // 设置字体前景色
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), contentString.length() - 4, contentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置缩略文本
            tv.setText(elipseString);
            // 给文本添加点击事件
            tv.setOnClickListener(this);
            // Marks the elided form as showing, which the toggle in getView relies on.
            tv.setSelected(true);

        } else {
            // 显示完整文本，移除点击事件
            tv.setText(content);
            tv.setOnClickListener(null);
        }
    }

}
