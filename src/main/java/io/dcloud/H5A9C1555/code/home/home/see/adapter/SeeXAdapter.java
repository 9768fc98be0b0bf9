/*
 * Shows a row of sort tabs built from a list of label strings. Tapping a tab opens a popup below
 * it with an upper and a lower option, whose labels depend on the tab position: 0, 1, or any
 * higher value. Choosing an option highlights the tab and the popup, stores a per-tab state, and
 * updates a list of numeric sort codes that is joined with '_' and passed to
 * OnItemClickListener.onSelectSort. Only one tab holds a selection at a time: saveCode keeps its
 * position, and an option tapped on a different tab clears the selection instead. Popup views live
 * in fields that each new popup overwrites, so the styling methods always work on the most recent
 * popup.
 */
package io.dcloud.H5A9C1555.code.home.home.see.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SeeXAdapter extends RecyclerView.Adapter<SeeXAdapter.MyViewHolder> {

    private int selectCode = Integer.MAX_VALUE;
    private final Activity mActivity;
    private List<String> list;
    private final RecyclerView myRecycle;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Per-tab state for position 0, position 1 and all higher positions: 0 means none, 1 the upper
     * option, 2 the lower option; read when a popup is built and written by setStoredCode.
     */
    private int selectOne = 0;
    private int selectTwo = 0;
    private int selectThree = 0;
    /**
     * Sort codes currently applied, joined with '_' for the listener; setTabNoSelect empties it.
     */
    private List<String> selectSortList = new ArrayList<>();
    private Map<Integer, String> selectMap = new HashMap<>();

    /**
     * Views of the latest popup, replaced by each call of getPopupWindowContentView and styled by
     * the select methods.
     */
    private RelativeLayout llUp;
    private RelativeLayout llDown;
    private ImageView ivUp;
    private ImageView ivDown;
    private TextView tvUpText;
    private TextView tvDownText;
    private PopupWindow mPopupWindow;
    private int selectNum = Integer.MAX_VALUE;

    public SeeXAdapter(Activity mActivity, List<String> list, RecyclerView myRecycle) {
        this.mActivity = mActivity;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.myRecycle = myRecycle;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.see_x_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding sets only the label and the click listener; colors, background and icons change
        // only through the select methods.
        holder.tvText.setText(list.get(position));
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            // 点击Item弹出排序选择框
            public void onClick(View v) {
                PopupWindowType(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 向外提供点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the joined sort codes, for example "4" after the upper option of tab 1, or ""
         * after a clear.
         */
        void onSelectSort(String strSort);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivSelect;
        private final LinearLayout llIV;
        private final RelativeLayout rlItem;
        private final TextView tvText;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivSelect = (ImageView) itemView.findViewById(R.id.iv_selected);
            this.llIV = (LinearLayout) itemView.findViewById(R.id.ll_iv);
            this.rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            this.tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }


    private void PopupWindowType(final MyViewHolder holder, final int position) {
        //获取自定义布局文件home_updown.xml的视图
        View view = getPopupWindowContentView(holder, position);
        // The popup is focusable, and together with the background drawable set below, a touch
        // outside it closes it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景颜色变暗
        backgroundAlpha(0.7f);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring with unspecified size before showing gives the content width that is needed
        // for centering.
        view.measure(0,0);
        // 获取自身的宽度
        int width = mPopupWindow.getContentView().getMeasuredWidth();
        // 显示在item下方
        int xOff = holder.rlItem.getWidth() / 2 - width / 2;
        // Centered under the row: a 300px row and a 200px popup give xOff 150 - 100 = 50.
        mPopupWindow.showAsDropDown(holder.rlItem, xOff, 0);
        // Restores full window brightness however the popup closes, undoing the earlier
        // backgroundAlpha(0.7f).
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }


    private View getPopupWindowContentView(final MyViewHolder holder, final int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_updown, null);
        llUp = (RelativeLayout) view.findViewById(R.id.rl_up);
        llDown = (RelativeLayout) view.findViewById(R.id.rl_down);
        tvUpText = (TextView) view.findViewById(R.id.tv_upText);
        ivUp = (ImageView) view.findViewById(R.id.iv_up);
        tvDownText = (TextView) view.findViewById(R.id.tv_downText);
        ivDown = (ImageView) view.findViewById(R.id.iv_down);

        // Any position above 1 uses the third pair of labels and selectThree.
        if (position == 0) {
            tvUpText.setText("最新发布");
            tvDownText.setText("最晚发布");
            setSelectCode(position, selectOne, holder);
        } else if (position == 1) {
            tvUpText.setText("距离最近");
            tvDownText.setText("距离最远");
            setSelectCode(position, selectTwo, holder);
        } else {
            tvUpText.setText("红包最多");
            tvDownText.setText("红包最少");
            setSelectCode(position, selectThree, holder);
        }
        return view;
    }

    // 用于记录点击切换Popup记录
    private int saveCode = Integer.MAX_VALUE;

    /**
     * selectCode is the tab's stored state at the moment the popup was built. When this tab
     * already holds the selection, both listeners pass that same value to setItemCLick, so the
     * result does not depend on which option is tapped. For example, after choosing upper, a
     * second tap in the same popup passes the old 0 and clears the tab. In a later popup with
     * state 1, either tap only re-highlights the upper option.
     */
    private void setSelectCode(final int position, final int selectCode, final MyViewHolder holder) {

        llUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == saveCode) {
                    setItemCLick(selectCode, holder);
                } else {
                    if (saveCode == Integer.MAX_VALUE) {
                        setTabUpSelect(holder, position);
                        saveCode = position;
                    } else {
                        setTabNoSelect(holder, position);
                    }
                }
                // Only a selection records this tab. After setTabNoSelect resets saveCode, the
                // next click on this tab starts again from no selection.
            }
        });
        llDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == saveCode) {
                    setItemCLick(selectCode, holder);
                } else {
                    if (saveCode == Integer.MAX_VALUE) {
                        setTabDownSelect(holder, position);
                        saveCode = position;
                    } else {
                        setTabNoSelect(holder, position);
                    }
                }
            }
        });
    }

    /**
     * 点击Tab清空当前Select，并查询数据
     */
    private void clearSelect(MyViewHolder holder, int position) {
        setTabNoSelect(holder, position);
        selectSortList.clear();
    }

    /**
     * Styles the popup and the row for the upper option and stores state 1. It then adds this
     * tab's upper code to the sort list, removes its lower code, and reports the list.
     */
    private void setTabUpSelect(MyViewHolder holder, int position) {
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
        ivUp.setImageResource(R.drawable.home_pop_up2);
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivDown.setImageResource(R.drawable.home_pop_down1);

        holder.rlItem.setBackgroundResource(R.drawable.home_select);
        holder.ivSelect.setImageResource(R.drawable.home_up2);
        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.white));

        holder.llIV.setVisibility(View.GONE);
        holder.ivSelect.setVisibility(View.VISIBLE);

        setStoredCode(position, 1);
        // Example for tab 2: before is sortCode(2,false) = "5" and current is sortCode(2,true) =
        // "6".
        setAddList(sortCode(position, false), sortCode(position, true));
        setSelectPosition(position);
    }

    /**
     * Mirror of setTabUpSelect with state 2; for tab 0 it adds "1" and removes "2".
     */
    private void setTabDownSelect(MyViewHolder holder, int position) {
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivUp.setImageResource(R.drawable.home_pop_up1);

        holder.rlItem.setBackgroundResource(R.drawable.home_select);
        holder.ivSelect.setImageResource(R.drawable.home_down1);
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
        ivDown.setImageResource(R.drawable.home_pop_down2);
        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.white));
        holder.llIV.setVisibility(View.GONE);
        holder.ivSelect.setVisibility(View.VISIBLE);

        setStoredCode(position, 2);
        setAddList(sortCode(position, true), sortCode(position, false));
        setSelectPosition(position);
    }

    /**
     * Clears the state first (list emptied, saveCode reset, stored state 0) and then restyles.
     * setSelectPosition then reports an empty string.
     */
    private void setTabNoSelect(MyViewHolder holder, int position) {
        selectSortList.clear();
        saveCode = Integer.MAX_VALUE;
        setStoredCode(position, 0);
        // Rebinds the row, which only resets its label and click listener.
        notifyItemChanged(position);

        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivUp.setImageResource(R.drawable.home_pop_up1);
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivDown.setImageResource(R.drawable.home_pop_down1);

        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        holder.rlItem.setBackgroundResource(R.drawable.home_noselect);
        holder.llIV.setVisibility(View.VISIBLE);
        holder.ivSelect.setVisibility(View.GONE);

        setSelectPosition(position);
    }

    private void setItemCLick(int code, MyViewHolder holder) {
        // 1：上方选中  2：下方选中  其他：未选中
        if (code == 1) {
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
            ivUp.setImageResource(R.drawable.home_pop_up2);
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivDown.setImageResource(R.drawable.home_pop_down1);
        } else if (code == 2) {
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivUp.setImageResource(R.drawable.home_pop_up1);
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
            ivDown.setImageResource(R.drawable.home_pop_down2);
        } else {
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivUp.setImageResource(R.drawable.home_pop_up1);
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivDown.setImageResource(R.drawable.home_pop_down1);
            // Code 0 here means the tab was clear when the popup was built; on this path saveCode
            // equals the tab position, so that tab is the one reset.
            setTabNoSelect(holder, saveCode);
        }
    }

    /**
     * Positions above 1 share selectThree.
     */
    private void setStoredCode(int position, int code) {
        if (position == 0) {
            selectOne = code;
        } else if (position == 1) {
            selectTwo = code;
        } else {
            selectThree = code;
        }
    }

    /**
     * 排序参数：位置0 "2"最新/"1"最晚，位置1 "4"最近/"3"最远，其他 "6"最多/"5"最少
     */
    private String sortCode(int position, boolean up) {
        // Example: position 1 with up gives 1*2+2 = "4" and with down gives "3"; position 5 is
        // capped at 2 and gives "6" or "5".
        return String.valueOf(Math.min(position, 2) * 2 + (up ? 2 : 1));
    }

    private void setSelectPosition(int position) {
        // StringUtils.join gives "4_2" for ["4", "2"] and "" for an empty list; the listener must
        // be set before any option is tapped.
        mOnItemClickListener.onSelectSort(StringUtils.join(selectSortList, "_"));
        selectNum = position;
    }

    /**
     * @param before current当前排序 before之前排序
     */
    private void setAddList(String before, String current) {
        // With earlier codes present, the new code is appended and any entry equal to the opposite
        // direction of the same tab is dropped. For example, ["4"] with current "1" and before "2"
        // becomes ["4", "1"].
        if (!selectSortList.isEmpty()) {
            //1-添加当前排序
            selectSortList.add(current);
            //2-删除种类重复的
            for (int i = 0; i < selectSortList.size(); i++) {
                String sort = selectSortList.get(i);
                if (!StringUtils.isEmpty(sort)) {
                    if (sort.equals(before)) {
                        selectSortList.remove(i);
                    }
                }
            }
        } else {
            //没有选中添加到排序 - 添加到排序集合
            selectSortList.add(current);
        }
    }


    /**
     * @param before current当前排序 before之前排序
     */
    private void setRemoveList(String before, String current) {
        // Drops entries equal to either direction code of one tab.
        if (!selectSortList.isEmpty()) {
            for (int i = 0; i < selectSortList.size(); i++) {
                String pctSort = selectSortList.get(i);
                if (pctSort.equals(before) || pctSort.equals(current)) {
                    selectSortList.remove(i);
                }
            }
        }
    }


    /**
     * Restores brightness before closing; the dismiss listener set in PopupWindowType restores it
     * as well.
     */
    private void dismiss() {
        if (mPopupWindow != null) {
            backgroundAlpha(1f);
            mPopupWindow.dismiss();
        }
    }

    /**
     * 特定时机调用，用于改变背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Values below 1 dim the whole activity window, for example 0.7 while the popup is open.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

}
