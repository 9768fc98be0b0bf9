/*
 * Shows a row of sort criteria in a RecyclerView. Tapping a row opens a dimmed dropdown popup with
 * an "up" and a "down" option for that criterion. Each of the first four positions keeps a
 * three-way state (none, up, down) in its own field. Choosing an option toggles that state,
 * rewrites the ordered code list selectSortList, restyles the popup and the tapped row, and
 * reports the codes joined with "_" through OnItemClickListener.onSelectSort. Position p uses the
 * code pair 2p+1 and 2p+2, with the even code meaning up, and the popup widgets live in fields, so
 * styling always acts on the most recently built popup.
 */
package io.dcloud.H5A9C1555.code.home.home.question.adapter;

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

/**
 * 问答界面-X选项
 */
public class QuestionXAdapter extends RecyclerView.Adapter<QuestionXAdapter.MyViewHolder> {
    private final RecyclerView myRecycle;
    private List<String> list;
    private final Activity mActivity;
    private OnItemClickListener mOnItemClickListener;
    private PopupWindow mPopupWindow;
    private boolean up = false;
    private boolean down = false;
    private TextView tvUpText;
    private TextView tvDownText;
    private ImageView ivUp;
    private ImageView ivDown;
    private RelativeLayout llUp;
    private RelativeLayout llDown;
    /**
     * Per-row sort state for positions 0 to 3: 0 means nothing chosen, 1 the up option and 2 the
     * down option; every position from 3 up shares selectFour.
     */
    private int selectOne = 0;
    private int selectTwo = 0;
    private int selectThree = 0;
    private int selectFour = 0;
    private String strOne = "";
    private String strTwo = "";
    private String strThree = "";
    private String strFour = "";
    /**
     * Chosen sort codes in the order they were picked; this is the list that gets joined and
     * reported to the listener.
     */
    private List<String> selectSortList = new ArrayList<>();
    private Map<Integer, String> selectMap = new HashMap<>();

    /**
     * A null list is replaced by an empty one so getItemCount and binding never see null; a
     * non-null list is kept by reference, so later changes by the caller show once the adapter is
     * notified.
     */
    public QuestionXAdapter(Activity mActivity, List<String> list, RecyclerView myRecycle) {
        this.mActivity = mActivity;
        if (list==null){
            this.list = new ArrayList<>();
        }else {
            this.list = list;
        }
        this.myRecycle = myRecycle;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.see_x_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvText.setText(list.get(position));
        // Only the label is bound here; the row's selected look is changed directly on this holder
        // by the popup handlers, and the captured position chooses which criterion and saved state
        // the popup uses.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowType(holder, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Receives the current sort codes joined by "_", for example "2_3", after each option tap.
     */
    public interface OnItemClickListener {
        void onSelectSort(String strSelect);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The llIV block and ivSelect swap visibility to show the row's unselected and selected
     * states.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelect;
        private LinearLayout llIV;
        private RelativeLayout rlItem;
        private TextView tvText;

        public MyViewHolder(View view) {
            super(view);
            ivSelect = (ImageView) view.findViewById(R.id.iv_selected);
            llIV = (LinearLayout) view.findViewById(R.id.ll_iv);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }


    /**
     * Builds a fresh popup on each tap and replaces mPopupWindow; the true flag makes it focusable
     * so it takes touches and back presses.
     */
    private void PopupWindowType(final MyViewHolder holder, final int position) {
        View contentView = getPopupWindowContentView(holder, position);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the whole activity window to 70% opacity while the popup shows; the dismiss
        // listener below and dismiss() both restore full opacity.
        backgroundAlpha(0.7f);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring with 0,0 (an UNSPECIFIED spec) yields the popup's natural width before it is
        // shown, which the centring offset needs.
        contentView.measure(0, 0);

        // 弹窗水平居中于条目下方
        int offsetX = holder.rlItem.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // For example, a 300px row and a 120px popup give offsetX 90, so the popup's left edge
        // sits 90px right of the row's left edge.
        mPopupWindow.showAsDropDown(holder.rlItem, offsetX, 0);
        // Restoring alpha here covers closings by outside touch or back press, which do not pass
        // through dismiss().
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Inflates the popup and picks labels (publish time, distance, reward, popularity) and the
     * saved state by position; positions 0, 1 and 2 have their own branches and every other
     * position falls into the last one.
     */
    private View getPopupWindowContentView(final MyViewHolder holder, final int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.home_updown, null);
        // These widgets are kept in fields rather than locals so the option handlers and setTab
        // methods can restyle the open popup.
        llUp = (RelativeLayout) contentView.findViewById(R.id.rl_up);
        llDown = (RelativeLayout) contentView.findViewById(R.id.rl_down);
        tvUpText = (TextView) contentView.findViewById(R.id.tv_upText);
        ivUp = (ImageView) contentView.findViewById(R.id.iv_up);
        tvDownText = (TextView) contentView.findViewById(R.id.tv_downText);
        ivDown = (ImageView) contentView.findViewById(R.id.iv_down);
        if (position == 0) {
            tvUpText.setText("最新发布");
            tvDownText.setText("最晚发布");
            setSelectCode(position, selectOne, holder);
        } else if (position == 1) {
            tvUpText.setText("距离最近");
            tvDownText.setText("距离最远");
            setSelectCode(position, selectTwo,holder);
        } else if (position == 2) {
            tvUpText.setText("赏金最多");
            tvDownText.setText("赏金最少");
            setSelectCode(position, selectThree,holder);
        } else {
            tvUpText.setText("热度最高");
            tvDownText.setText("热度最低");
            setSelectCode(position, selectFour,holder);
        }
        return contentView;
    }

    /**
     * First paints the popup to the saved state, then wires the two options as toggles: tapping
     * the side already chosen clears the state and removes both codes, while tapping the other
     * side records it. Each branch updates the code list before calling a setTab method, because
     * those methods report the list to the listener, and the popup is dismissed last.
     */
    private void setSelectCode(final int position, int selectState, final MyViewHolder holder) {
        setItemCLick(selectState);

        llUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position==0){
                    if (QuestionXAdapter.this.selectOne==1) {
                        QuestionXAdapter.this.selectOne = 0;
                        setRemoveList("1","2");
                        selectMap.remove(QuestionXAdapter.this.selectOne);
                        setTabNoSelect(holder);
                    }else {
                        QuestionXAdapter.this.selectOne = 1;
                        strOne = "2_";
                        // Up code for position 0 is "2": setAddList appends it and drops "1", so
                        // an empty list becomes ["2"] and is reported as "2".
                        setAddList("1","2");
                        setTabUpSelect(holder);
                    }
                }else if (position==1){
                    if (selectTwo==1) {
                        selectTwo = 0;
                        strTwo = "";
                        setRemoveList("3","4");
                        setTabNoSelect(holder);
                    }else {
                        selectTwo = 1;
                        strTwo = "4_";
                        setAddList("3","4");
                        setTabUpSelect(holder);
                    }
                }else if (position==2){
                    if (selectThree==1) {
                        selectThree = 0;
                        strThree = "";
                        setRemoveList("5","6");
                        setTabNoSelect(holder);
                    }else {
                        selectThree = 1;
                        strThree = "6_";
                        setAddList("5","6");
                        setTabUpSelect(holder);
                    }
                }else {
                    if (selectFour==1) {
                        selectFour = 0;
                        strFour = "";
                        setRemoveList("7","8");
                        setTabNoSelect(holder);
                    }else {
                        selectFour = 1;
                        strFour = "8";
                        setAddList("7","8");
                        setTabUpSelect(holder);
                    }
                }
                dismiss();
            }
        });
        llDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position==0){
                    if (selectOne==2) {
                        selectOne = 0;
                        strOne = "";
                        setRemoveList("1","2");
                        setTabNoSelect(holder);
                    }else {
                        selectOne = 2;
                        strOne = "1_";
                        // The argument order is swapped for the down side, so "1" is appended and
                        // "2" dropped. Trace: from ["2","3"] this gives ["2","3","1"], then
                        // ["3","1"], reported as "3_1", so the latest choice goes last.
                        setAddList("2","1");
                        setTabDownSelect(holder);
                    }
                }else if (position==1){
                    if (selectTwo==2) {
                        selectTwo = 0;
                        strTwo = "";
                        setRemoveList("3","4");
                        setTabNoSelect(holder);
                    }else {
                        selectTwo = 2;
                        strTwo = "3_";
                        setAddList("4","3");
                        setTabDownSelect(holder);
                    }
                }else if (position==2){
                    if (selectThree==2) {
                        selectThree = 0;
                        strThree = "";
                        setRemoveList("5","6");
                        setTabNoSelect(holder);
                    }else {
                        selectThree = 2;
                        strThree = "5_";
                        setAddList("6","5");
                        setTabDownSelect(holder);
                    }
                }else {
                    if (selectFour==2) {
                        selectFour = 0;
                        strFour = "";
                        setRemoveList("7","8");
                        setTabNoSelect(holder);
                    }else {
                        selectFour = 2;
                        strFour = "7";
                        setAddList("8","7");
                        setTabDownSelect(holder);
                    }
                }
                dismiss();
            }
        });
    }

    /**
     * Highlights the up option in the popup and marks the row selected with the up icon in place
     * of the llIV block, then notifies the listener with the current codes.
     */
    private void setTabUpSelect(MyViewHolder holder) {
        //上选中
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
        ivUp.setImageResource(R.drawable.home_pop_up2);
        //下非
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
     * Greys the up option and highlights the down option, gives the row the selected background
     * with the down icon, then notifies the listener.
     */
    private void setTabDownSelect(MyViewHolder holder) {
        //上非
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivUp.setImageResource(R.drawable.home_pop_up1);

        holder.rlItem.setBackgroundResource(R.drawable.home_select);
        holder.ivSelect.setImageResource(R.drawable.home_down1);

        //下选中
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
        ivDown.setImageResource(R.drawable.home_pop_down2);
        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.white));
        holder.llIV.setVisibility(View.GONE);
        holder.ivSelect.setVisibility(View.VISIBLE);
        setSelectPosition();
    }

    /**
     * Returns both popup options and the row to the unselected look and shows llIV again, then
     * notifies the listener, which now gets the list without this criterion's codes.
     */
    private void setTabNoSelect(MyViewHolder holder) {
        //上非
        tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivUp.setImageResource(R.drawable.home_pop_up1);
        //下非
        tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        ivDown.setImageResource(R.drawable.home_pop_down1);

        holder.tvText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
        holder.rlItem.setBackgroundResource(R.drawable.home_noselect);
        holder.llIV.setVisibility(View.VISIBLE);
        holder.ivSelect.setVisibility(View.GONE);
        setSelectPosition();
    }

    /**
     * Paints only the popup options from a saved state: 1 highlights up, 2 highlights down, and
     * any other value, including 0, leaves both grey. It touches neither the row nor the listener,
     * so opening a popup reports nothing.
     */
    private void setItemCLick(int selectState) {
        if (selectState==1) {
            //上选中
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
            ivUp.setImageResource(R.drawable.home_pop_up2);
            //下非
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivDown.setImageResource(R.drawable.home_pop_down1);
        }else if (selectState==2){
            //上非
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivUp.setImageResource(R.drawable.home_pop_up1);
            //下选中
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.pop_select));
            ivDown.setImageResource(R.drawable.home_pop_down2);
        }else{
            //上非
            tvUpText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivUp.setImageResource(R.drawable.home_pop_up1);
            //下非
            tvDownText.setTextColor(mActivity.getResources().getColor(R.color.c_999999));
            ivDown.setImageResource(R.drawable.home_pop_down1);
        }

    }

    /**
     * Joins the codes with "_" (an empty list gives an empty string). The listener is called with
     * no null check, so it must be set through setOnItemClickListener before any option is tapped.
     */
    private void setSelectPosition() {
        mOnItemClickListener.onSelectSort(StringUtils.join(selectSortList, "_"));
    }

    /**
     * Appends another, then removes entries equal to one, the opposite code of the same criterion,
     * so the new side replaces the old one and the list keeps selection order. When the list is
     * empty there is nothing to remove, so the code is simply added.
     */
    private void setAddList(String one,String another){
        if (!selectSortList.isEmpty()){
            selectSortList.add(another);
            for (int i = 0; i < selectSortList.size(); i++) {
                String str = selectSortList.get(i);
                if (!StringUtils.isEmpty(str)){
                    if (str.equals(one)){
                        selectSortList.remove(i);
                    }
                }
            }
        }else {
            selectSortList.add(another);
        }
    }

    /**
     * Drops entries matching either code of one criterion and is used when a side is cleared; an
     * empty list is left as it is.
     */
    private void setRemoveList(String onw,String two){
        if (!selectSortList.isEmpty()){
            for (int i = 0; i < selectSortList.size(); i++) {
                String str = selectSortList.get(i);
                    if (str.equals(onw)||str.equals(two)){
                        selectSortList.remove(i);
                    }
            }
        }
    }

    /**
     * Restores full window opacity before closing; the dismiss listener does the same, so both
     * paths end at full opacity.
     */
    private void dismiss() {
        if (mPopupWindow != null) {
            backgroundAlpha(1.0f);
            mPopupWindow.dismiss();
        }
    }

    /**
     * Sets the alpha of the activity's whole window, so 0.7 dims everything behind the popup and
     * 1.0 undoes it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }


}
