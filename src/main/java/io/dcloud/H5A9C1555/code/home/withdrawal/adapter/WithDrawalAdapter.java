/*
 * Lists the withdrawal amounts held in a MyMoneyBean data object and keeps a single pick. The pick
 * is stored as the show flag on each config item rather than in the adapter. A tap clears every
 * flag, sets the tapped one, calls the listener and rebinds all rows; onBindViewHolder then paints
 * each row from its flag. mSelectedItem only filters out repeat taps on the same row. When the
 * account is marked new, the first two rows also show an extra label.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

public class WithDrawalAdapter extends RecyclerView.Adapter<WithDrawalAdapter.MyViewHolder> {
    /**
     * Its getTo_account_config list supplies both the row count and each row's amount, title and
     * show flag.
     */
    private MyMoneyBean.DataBean moneyData;
    /**
     * Last tapped position. Because it starts at -1, the first tap on any row passes the check in
     * the click handler, even a tap on a row whose show flag is already set.
     */
    private int mSelectedItem = -1;  //被(选中)点击
    private MyViewHolder holder;
    private int isSelectedNum;
    private final RecyclerView myRecycle;
    private OnItemClickListener mOnItemClickListener;

    public WithDrawalAdapter(MyMoneyBean.DataBean moneyData, RecyclerView myRecycle) {
        this.myRecycle = myRecycle;
        this.moneyData = moneyData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.money_item, null);
        return new MyViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        this.holder = holder;
        // The default look is applied first so that a recycled holder loses any highlight before
        // the show flag is checked.
        holder.imageItem.setImageResource(R.drawable.attribute_gray);
        holder.text.setTextColor(Utils.getColor(R.color.color_text_6));
        holder.moneyText.setTextColor(Utils.getColor(R.color.color_text_6));
        holder.text.setText(moneyData.getTo_account_config().get(position).getMoney());
        holder.moneyText.setText(moneyData.getTo_account_config().get(position).getTitle());
        // A shown row gets the red image and a dark moneyText colour; the amount text keeps
        // color_text_6.
        if (moneyData.getTo_account_config().get(position).isShow()){
            holder.imageItem.setImageResource(R.drawable.attribute_red);
            holder.moneyText.setTextColor(Color.parseColor("#1E1E1F"));
        }
        // With is_new equal to 1, rows 0 and 1 show text_show. The GONE branch is needed so that
        // recycled holders do not carry the label to other rows.
        if (moneyData.getIs_new()==1&&(position == 0||position==1)){
            holder.text_show.setVisibility(View.VISIBLE);
        } else {
            holder.text_show.setVisibility(View.GONE);
        }
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the work when the tapped row is already the last one tapped.
                if (mSelectedItem != position){
                    mSelectedItem = position;
                    // Clearing every flag before setting one keeps at most one row shown.
                    for (int i = 0; i < moneyData.getTo_account_config().size(); i++) {
                        moneyData.getTo_account_config().get(i).setShow(false);
                    }
                    moneyData.getTo_account_config().get(position).setShow(true);
                    // The listener is called without a null check, so it must be set before the
                    // first tap.
                    mOnItemClickListener.onItemClickListener(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moneyData.getTo_account_config().size();
    }

    /**
     * Rebinds every row from the current show flags; mSelectedItem is left as it was.
     */
    public void setItemBgChage() {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageItem;
        private TextView text,text_show;
        private TextView moneyText;

        public MyViewHolder(View view) {
            super(view);
            imageItem = (ImageView) view.findViewById(R.id.image_item);
            text = (TextView) view.findViewById(R.id.text_money);
            moneyText = (TextView) view.findViewById(R.id.money_text);
            text_show = (TextView) view.findViewById(R.id.text_show);
        }
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
