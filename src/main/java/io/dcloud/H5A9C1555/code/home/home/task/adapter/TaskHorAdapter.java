/*
 * Shows a horizontal row of sort tabs. Tapping a tab opens a small popup under it with an "up" and
 * a "down" choice. Each tab index keeps its own state field: 0 means none, 1 means up and 2 means
 * down. A choice toggles that state, restyles the popup rows and the tab, updates the shared
 * ordered list of sort codes, and passes the codes joined by "_" to the registered listener. The
 * listener must be set before any choice is made, because every restyle calls it. The activity
 * window is dimmed while the popup is open and restored when it closes.
 */
package io.dcloud.H5A9C1555.code.home.home.task.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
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

/**
 * 任务列表分类筛选条件（横向）
 */

public class TaskHorAdapter extends RecyclerView.Adapter<TaskHorAdapter.MyViewHolder> {

    /**
     * Holds the most recently created holder; click handling uses the holder captured at bind time
     * instead.
     */
    private MyViewHolder mMyViewHolder;
    private List<String> mLabelList;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private PopupWindow mPopupWindow;
    /**
     * These popup views are reassigned each time a popup is built, so the styling methods always
     * act on the popup most recently opened.
     */
    private RelativeLayout llUp, llDown;
    private TextView tvUpText, tvDownText;
    private ImageView ivUp, ivDown;

    /**
     * Direction state for tabs 0 to 3: 0 is unselected, 1 is up, 2 is down. It persists across
     * popups, so reopening a tab shows its last choice.
     */
    private int selectOne = 0, selectTwo = 0, selectThree = 0, selectFour = 0;
    private String strOne = "", strTwo = "", strThree = "", strFour = "";
    /**
     * Active sort codes, kept in the order they were chosen. Tab p uses codes 2p+1 (down) and 2p+2
     * (up), so tab 0 uses "1"/"2" and tab 3 uses "7"/"8".
     */
    private List<String> selectSortList = new ArrayList<>();
    private Map<Integer, String> selectMap = new HashMap<>();
    private OnItemClickListener mOnItemClickListener;

    public TaskHorAdapter(Activity activity, List<String> labelList, RecyclerView recyclerView) {
        this.mActivity = activity;
        this.mLabelList = labelList;
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.see_x_item, null);
        mMyViewHolder = new MyViewHolder(view);
        return mMyViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tvText.setText(mLabelList.get(position));
        // The listener captures this bind's holder and position, and the position selects both the
        // label pair and the state field used by the popup.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowType(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mLabelList != null) {
            return mLabelList.size();
        } else {
            return 0;
        }
    }

    /**
     * 弹窗展示
     */
    private void PopupWindowType(final MyViewHolder holder, final int position) {
        View contentView = getPopupWindowContentView(holder, position);
        // Passing true for focusable makes the popup take input, so the back key or an outside
        // touch can close it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //背景
        backgroundAlpha(0.7f);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        // Measuring with unspecified specs gives the popup's natural width before it is shown,
        // which the offset needs.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();
        int windowWidth = holder.rlItem.getWidth();
        // Centers the popup under the tab. For example, a 200px tab and a 120px popup give 100 -
        // 60 = 40px.
        int xOff = windowWidth / 2 - measuredWidth / 2;
        mPopupWindow.showAsDropDown(holder.rlItem, xOff, 0);
        // This runs however the popup closes, including an outside touch that bypasses dismiss(),
        // so the dim never stays on.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 获取弹出框的view
     */
    private View getPopupWindowContentView(MyViewHolder holder, int position) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.home_updown, null);
        llUp = (RelativeLayout) contentView.findViewById(R.id.rl_up);
        llDown = (RelativeLayout) contentView.findViewById(R.id.rl_down);
        tvUpText = (TextView) contentView.findViewById(R.id.tv_upText);
        ivUp = (ImageView) contentView.findViewById(R.id.iv_up);
        tvDownText = (TextView) contentView.findViewById(R.id.tv_downText);
        ivDown = (ImageView) contentView.findViewById(R.id.iv_down);
        // Any position other than 0, 1 or 2 gets the "heat" label pair and the fourth state field.
        if (position == 0) {
            tvUpText.setText("最新发布");
            tvDownText.setText("最晚发布");
            setSelectCode(position, selectOne, holder);
        } else if (position == 1) {
            tvUpText.setText("距离最近");
            tvDownText.setText("距离最远");
            setSelectCode(position, selectTwo, holder);
        } else if (position == 2) {
            tvUpText.setText("赏金最多");
            tvDownText.setText("赏金最少");
            setSelectCode(position, selectThree, holder);
        } else {
            tvUpText.setText("热度最高");
            tvDownText.setText("热度最低");
            setSelectCode(position, selectFour, holder);
        }
        return contentView;
    }

    /**
     * Paints the popup rows from the tab's stored state, then wires both rows. Choosing the
     * direction already active clears the tab. Choosing any other direction selects it.
     */
    private void setSelectCode(final int position, int selectState, final MyViewHolder holder) {
        setItemCLick(selectState);
        llUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up branch: state 1 toggles back to 0 and drops both of the tab's codes.
                // Otherwise the state becomes 1 and the even code is added in place of the odd
                // one.
                if (position == 0) {
                    if (selectOne == 1) {
                        selectOne = 0;
                        setRemoveList("1", "2");
                        selectMap.remove(selectOne);
                        setTabNoSelect(holder);
                    } else {
                        selectOne = 1;
                        strOne = "2_";
                        // Adds "2" and removes "1". With an empty list this yields ["2"].
                        setAddList("1", "2");
                        setTabUpSelect(holder);
                    }
                } else if (position == 1) {
                    if (selectTwo == 1) {
                        selectTwo = 0;
                        strTwo = "";
                        setRemoveList("3", "4");
                        setTabNoSelect(holder);
                    } else {
                        selectTwo = 1;
                        strTwo = "4_";
                        setAddList("3", "4");
                        setTabUpSelect(holder);
                    }
                } else if (position == 2) {
                    if (selectThree == 1) {
                        selectThree = 0;
                        strThree = "";
                        setRemoveList("5", "6");
                        setTabNoSelect(holder);
                    } else {
                        selectThree = 1;
                        strThree = "6_";
                        setAddList("5", "6");
                        setTabUpSelect(holder);
                    }
                } else {
                    if (selectFour == 1) {
                        selectFour = 0;
                        strFour = "";
                        setRemoveList("7", "8");
                        setTabNoSelect(holder);
                    } else {
                        selectFour = 1;
                        strFour = "8";
                        setAddList("7", "8");
                        setTabUpSelect(holder);
                    }
                }
                // Closes only after the list is updated and the listener has been notified inside
                // the setTab* call.
                dismiss();
            }
        });

        llDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Down branch mirrors up: state 2 toggles off. Otherwise the odd code replaces the
                // even one.
                if (position == 0) {
                    if (selectOne == 2) {
                        selectOne = 0;
                        strOne = "";
                        setRemoveList("1", "2");
                        setTabNoSelect(holder);
                    } else {
                        selectOne = 2;
                        strOne = "1_";
                        setAddList("2", "1");
                        setTabDownSelect(holder);
                    }
                } else if (position == 1) {
                    if (selectTwo == 2) {
                        selectTwo = 0;
                        strTwo = "";
                        setRemoveList("3", "4");
                        setTabNoSelect(holder);
                    } else {
                        selectTwo = 2;
                        strTwo = "3_";
                        // Example: the list is ["2"] from tab 0 up. Tab 1 down adds "3", giving
                        // ["2","3"], which is reported as "2_3".
                        setAddList("4", "3");
                        setTabDownSelect(holder);
                    }
                } else if (position == 2) {
                    if (selectThree == 2) {
                        selectThree = 0;
                        strThree = "";
                        setRemoveList("5", "6");
                        setTabNoSelect(holder);
                    } else {
                        selectThree = 2;
                        strThree = "5_";
                        setAddList("6", "5");
                        setTabDownSelect(holder);
                    }
                } else {
                    if (selectFour == 2) {
                        selectFour = 0;
                        strFour = "";
                        setRemoveList("7", "8");
                        setTabNoSelect(holder);
                    } else {
                        selectFour = 2;
                        strFour = "7";
                        setAddList("8", "7");
                        setTabDownSelect(holder);
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Marks the up row as selected in the popup, shows the tab as selected with an up arrow, then
     * reports the new sort string.
     */
    private void setTabUpSelect(MyViewHolder holder) {
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
        ivUp.setImageResource(R.drawable.home_pop_up2);
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.white));
        ivDown.setImageResource(R.drawable.home_pop_down1);
        holder.rlItem.setBackgroundResource(R.drawable.home_select);
        holder.ivSelect.setImageResource(R.drawable.home_up2);
        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.white));
        holder.llIV.setVisibility(View.GONE);
        holder.ivSelect.setVisibility(View.VISIBLE);
        setSelectPosition();
    }

    /**
     * Same as the up case but highlights the down row and shows the down arrow on the tab.
     */
    private void setTabDownSelect(MyViewHolder holder) {
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivUp.setImageResource(R.drawable.home_pop_up1);
        holder.rlItem.setBackgroundResource(R.drawable.home_select);
        holder.ivSelect.setImageResource(R.drawable.home_down1);
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
        ivDown.setImageResource(R.drawable.home_pop_down2);
        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.white));
        holder.llIV.setVisibility(View.GONE);
        holder.ivSelect.setVisibility(View.VISIBLE);
        setSelectPosition();
    }

    /**
     * Greys out both popup rows and the tab and restores its default icon, then reports, so
     * clearing a tab also sends an updated string.
     */
    private void setTabNoSelect(MyViewHolder holder) {
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivUp.setImageResource(R.drawable.home_pop_up1);
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivDown.setImageResource(R.drawable.home_pop_down1);
        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        holder.rlItem.setBackgroundResource(R.drawable.home_noselect);
        holder.llIV.setVisibility(View.VISIBLE);
        holder.ivSelect.setVisibility(View.GONE);
        setSelectPosition();
    }

    /**
     * Only restyles the popup rows from a stored state when the popup opens. It leaves the tab
     * alone and does not notify the listener.
     */
    private void setItemCLick(int selectState) {
        if (selectState == 1) {
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
            ivUp.setImageResource(R.drawable.home_pop_up2);
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivDown.setImageResource(R.drawable.home_pop_down1);
        } else if (selectState == 2) {
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivUp.setImageResource(R.drawable.home_pop_up1);
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
            ivDown.setImageResource(R.drawable.home_pop_down2);
        } else {
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivUp.setImageResource(R.drawable.home_pop_up1);
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivDown.setImageResource(R.drawable.home_pop_down1);
        }
    }

    /**
     * Joins the codes in list order, so ["3","1"] becomes "3_1" and an empty list sends an empty
     * string.
     */
    private void setSelectPosition() {
        mOnItemClickListener.onSelectSort(StringUtils.join(selectSortList, "_"));
    }

    /**
     * Appends newCode, then drops oppositeCode, so switching a tab's direction moves its code to
     * the end. Example: ["2","3"] with setAddList("2","1") becomes ["2","3","1"], then ["3","1"].
     */
    private void setAddList(String oppositeCode, String newCode) {
        if (!selectSortList.isEmpty()) {
            selectSortList.add(newCode);
            for (int i = 0; i < selectSortList.size(); i++) {
                String sort = selectSortList.get(i);
                if (!StringUtils.isEmpty(sort)) {
                    if (sort.equals(oppositeCode)) {
                        selectSortList.remove(i);
                    }
                }
            }
        } else {
            selectSortList.add(newCode);
        }
    }

    /**
     * Drops either code of one tab and leaves the other tabs' codes and their order unchanged.
     */
    private void setRemoveList(String codeOne, String codeTwo) {
        if (!selectSortList.isEmpty()) {
            for (int i = 0; i < selectSortList.size(); i++) {
                String sort = selectSortList.get(i);
                if (sort.equals(codeOne) || sort.equals(codeTwo)) {
                    selectSortList.remove(i);
                }
            }
        }
    }

    /**
     * Holds the tab's views. llIV is shown while the tab is unselected, and ivSelect shows the up
     * or down arrow while it is selected.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llIV;
        private RelativeLayout rlItem;
        private TextView tvText;
        private ImageView ivSelect;

        public MyViewHolder(View view) {
            super(view);
            ivSelect = (ImageView) view.findViewById(R.id.iv_selected);
            llIV = (LinearLayout) view.findViewById(R.id.ll_iv);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the window attributes' alpha fades the whole activity window, not just the
        // list.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Receives the joined sort codes after every select or clear, in the order the choices were
     * made.
     */
    public interface OnItemClickListener {
        void onSelectSort(String sort);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Restores full opacity before closing; the dismiss listener then sets it again, which does no
     * harm.
     */
    private void dismiss() {
        if (mPopupWindow != null) {
            backgroundAlpha(1f);
            mPopupWindow.dismiss();
        }
    }
}
