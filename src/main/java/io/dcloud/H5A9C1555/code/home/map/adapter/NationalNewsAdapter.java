/*
 * Fills a ListView of posts, each row showing an avatar, a nickname, a date and a text that folds
 * to two lines. Folded text ends with a highlighted "查看全部" tail, and expanded text ends with a
 * "收起" tail. getView reuses rows through MyViewHolder, then getLastIndexForLimit measures the text
 * with a StaticLayout and either shows it whole or builds both the folded and the expanded
 * strings. A TextView's selected state means folded, and a tap calls getPackUp or getOpen and
 * flips that state. The two SpannableString fields are shared by every row and are overwritten by
 * whichever row was last measured or toggled.
 */
package io.dcloud.H5A9C1555.code.home.map.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NationalNewsAdapter extends BaseAdapter {


    /**
     * Must be non-null, because getCount and getItem read it directly; setData replaces it and
     * refreshes the list.
     */
    private List<JsonBeanRecycler> data;
    private final Context context;
    private SpannableString notElipseString;
    private SpannableString elipseString;

    public NationalNewsAdapter(Context context, List<JsonBeanRecycler> data) {
        this.data = data;
        this.context = context;
    }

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
        // A row's id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A new row inflates city_content and caches its four views in a MyViewHolder kept as the
        // view's tag; a recycled row gets them back from that tag without any further lookups.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_content, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.headimage);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.textLines = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind and captures this position, so a recycled row
        // toggles the text of the item it currently shows. The listener only checks that the
        // shared spannable for the target state exists, then rebuilds the string from this item's
        // content.
        holder.textLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    //处于收起状态
                    if (notElipseString != null) {
                        //显示全文
                        getPackUp(holder.textLines, 2, data.get(position).getTaskContent());
                        //切换状态
                        holder.textLines.setSelected(false);
                    }
                } else {
                    //处于展开状态
                    if (elipseString != null) {
                        //显示省略文案
                        getOpen(holder.textLines, 2, data.get(position).getTaskContent());
                        //切换状态
                        holder.textLines.setSelected(true);
                    }
                }
            }
        });

        // Empty content, date, image or nickname clear the view so a recycled row shows nothing
        // from its earlier row.
        if (!StringUtils.isEmpty(data.get(position).getTaskContent())) {
            // Sets the folded or plain text and the clickable and selected flags that the click
            // handler relies on.
            getLastIndexForLimit(holder.textLines, 2, data.get(position).getTaskContent());
        } else {
            holder.textLines.setText("");
            holder.textLines.setClickable(false);
            holder.textLines.setSelected(false);
        }
        if (!StringUtils.isEmpty(data.get(position).getDate())) {
            holder.time.setText(data.get(position).getDate());
        } else {
            holder.time.setText("");
        }
        if (!StringUtils.isEmpty(data.get(position).getImageUrl())) {
            GlideUtils.intoCircle(context, data.get(position).getImageUrl(), holder.headImage);
        } else {
            holder.headImage.setImageDrawable(null);
        }
        if (!StringUtils.isEmpty(data.get(position).getNickname())) {
            holder.nickname.setText(data.get(position).getNickname());
        } else {
            holder.nickname.setText("");
        }
        return convertView;
    }

    class MyViewHolder {
        private ImageView headImage;
        private TextView time;
        private TextView nickname;
        private TextView textLines;
    }

    private void getLastIndexForLimit(TextView textView, int line, String str) {
        //获取文本画笔
        TextPaint tp = textView.getPaint();
        //控件可用宽度
        int width = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0f);
        //测量文本所占宽高
        StaticLayout staticLayout = new StaticLayout(str, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        // Wrapping is measured against the full screen width minus 1dp rather than the TextView's
        // own width, with a line spacing of 1.0, no added spacing and no padding.
        int lineCount = staticLayout.getLineCount();
        if (lineCount > line) {
            /**
             * 1、获取预留位置的大小长度（性质不同所占尺寸不同）
             * 2、获得第N行最后一个文字下标
             * 3、做替换
             */
            //预留的字节数
            int tailSpace = 16;
            //展开后字符串
            String expandedText = str + "    收起";
            notElipseString = new SpannableString(expandedText);
            // The accent-colour span covers the last 2 characters, which are exactly the "收起"
            // tail.
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), expandedText.length() - 2, expandedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //获得第N行后面一个文字的下标
            int end = staticLayout.getLineStart(line);
            //获得第N行的最后一个文字下标
            String substring = str.substring(0, Math.max(0, end - 1 - tailSpace));
            String foldedText = substring + "..." + "查看全部";
            elipseString = new SpannableString(foldedText);
            // The span covers the final 4 characters, which are exactly the "查看全部" tail.
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), foldedText.length() - 4, foldedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(elipseString);
            // Clickable and selected mark the row as folded; the else branch clears both so text
            // of two lines or fewer shows whole and is not clickable.
            textView.setClickable(true);
            textView.setSelected(true);
        } else {
            textView.setText(str);
            textView.setClickable(false);
            textView.setSelected(false);
        }
    }

    /**
     * Expands the text by rebuilding notElipseString from str and showing it, but only when str
     * still measures longer than line lines; otherwise the view is left as it is. It does not
     * change clickable or selected, since the click handler flips selected itself.
     */
    private void getPackUp(TextView textView, int line, String str) {
        //获取文本画笔
        TextPaint tp = textView.getPaint();
        //控件可用宽度
        int width = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0f);
        //测量文本所占宽高
        StaticLayout staticLayout = new StaticLayout(str, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > line) {
            String expandedText = str + "    收起";
            notElipseString = new SpannableString(expandedText);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), expandedText.length() - 2, expandedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(notElipseString);
        }
    }

    /**
     * Folds the text by repeating the cut from getLastIndexForLimit and showing the shortened text
     * with its tail, then sets clickable and selected; when str fits within line lines, nothing
     * changes.
     */
    private void getOpen(TextView textView, int line, String str) {
        //获取文本画笔
        TextPaint tp = textView.getPaint();
        //控件可用宽度
        int width = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0f);
        //测量文本所占宽高
        StaticLayout staticLayout = new StaticLayout(str, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > line) {
            /**
             * 1、获取预留位置的大小长度（性质不同所占尺寸不同）
             * 2、获得第N行最后一个文字下标
             * 3、做替换
             */
            //预留的字节数
            int tailSpace = 16;
            //获得第N行后面一个文字的下标
            int end = staticLayout.getLineStart(line);
            //获得第N行的最后一个文字下标
            String substring = str.substring(0, Math.max(0, end - 1 - tailSpace));
            // This produces the same folded text as getLastIndexForLimit, so folding again
            // restores the text the row first showed.
            String foldedText = substring + "...查看全部";
            elipseString = new SpannableString(foldedText);
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), foldedText.length() - 4, foldedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(elipseString);
            textView.setClickable(true);
            textView.setSelected(true);
        }
    }
}
