/*
 * Lets the user tick browsing records and delete them on the server. initData flattens the
 * date-grouped records from the "bean" extra into two parallel lists, footList and footDates,
 * which the inner adapter reads by position. selectedIds holds the ticked ids. Row clicks, the
 * per-row checkbox and the select-all box each change selectedIds and then call refreshViews,
 * which redraws the list, counters, select-all state and empty page. A confirmed delete removes
 * the matching rows from both lists and sets result code 2 for the caller.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.bean.BrowseRecordBean;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的-浏览记录-管理：勾选足迹后删除
 * 由 BrowseRecordActivity 以 startActivityForResult(…, 1) 打开，extra "bean" 为 List<BrowseRecordBean.DataBean>（按日期分组的足迹）；
 * 删过足迹后结果码为 RESULT_DELETED(2)，浏览记录页据此重新加载
 */
public class BrowseRecordEditorActivity extends BaseActivity {

    //删过足迹时的结果码，BrowseRecordActivity 收到 2 才重新加载
    public static final int RESULT_DELETED = 2;

    /**
     * These fields are filled by Butter Knife from the layout returned by getLayout. Every id
     * listed must exist in that layout.
     */
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.all_order)
    RelativeLayout allOrder;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerViewFinal mRvList;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Serves as both input and output. selectAllOnClick reads its new state, and refreshViews
     * overwrites it from the selection.
     */
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_delete_num)
    TextView tvDeleteNum;
    @BindView(R.id.tv_remain_num)
    TextView tvRemainNum;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;

    //拉平后的足迹，每行一条
    private List<BrowseRecordBean.DataBean.ListBean> footList = new ArrayList<>();
    //每条足迹所在分组的日期，与 footList 一一对应
    private List<String> footDates = new ArrayList<>();
    //选中的足迹id
    private Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * refreshViews dereferences this, so initView must create it before initData or any click
     * triggers a refresh.
     */
    private EditorAdapter editorAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_browse_record_editor;
    }

    @Override
    public void initView() {
        title.setText("管理浏览记录");
        txShow.setText("暂无浏览记录");
        //足迹由上个页面带来，这里不刷新、不分页
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        editorAdapter = new EditorAdapter();
        mRvList.setAdapter(editorAdapter);
        //点整行切换选中
        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The position passes through toggleSelect's range check, so a position outside
                // footList does nothing.
                toggleSelect(position);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle, or an extra that is not a List, leaves both lists empty, and
        // refreshViews then shows the empty page.
        if (bundle != null && bundle.getSerializable("bean") instanceof List) {
            List<BrowseRecordBean.DataBean> records = (List<BrowseRecordBean.DataBean>) bundle.getSerializable("bean");
            for (BrowseRecordBean.DataBean record : records) {
                // Groups without a list are skipped. Each item of a group appends its group's date
                // to footDates at the same index, so both lists stay the same size. Groups A with
                // 2 items and B with 1 give footDates [A, A, B].
                if (record == null || record.getList() == null) {
                    continue;
                }
                for (BrowseRecordBean.DataBean.ListBean item : record.getList()) {
                    footList.add(item);
                    footDates.add(record.getDate());
                }
            }
        }
        // Runs even when nothing was loaded, so the counters and empty view still get set.
        refreshViews();
    }

    @Override
    public void initListener() {
        // 标题栏返回键
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 完成
        allOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 全选 / 取消全选
     */
    @OnClick(R.id.cb_select_all)
    public void selectAllOnClick(View view) {
        // Clearing first makes the box decide the whole selection. When checked, every id in
        // footList is added; when unchecked, none is. The CheckBox has already toggled before this
        // click handler runs, so isChecked is the new state.
        selectedIds.clear();
        if (cbSelectAll.isChecked()) {
            for (BrowseRecordBean.DataBean.ListBean item : footList) {
                selectedIds.add(item.getId());
            }
        }
        refreshViews();
    }

    /**
     * 删除选中的足迹
     */
    @OnClick(R.id.tv_delete)
    public void delete(View view) {
        // Nothing is selected, so a toast is shown and no request is sent.
        if (selectedIds.isEmpty()) {
            T.showShort("请选择要删除的浏览记录");
            return;
        }
        // A copy of the set is sent, so the success callback works on exactly the ids in the
        // request even if the selection changes meanwhile.
        requestDelete(new ArrayList<>(selectedIds));
    }

    /**
     * 切换一条足迹的选中状态
     */
    private void toggleSelect(int position) {
        // Rejects -1, which getAdapterPosition returns for an unbound holder, and any index beyond
        // the list.
        if (position < 0 || position >= footList.size()) {
            return;
        }
        String id = footList.get(position).getId();
        // remove returns false when the id was not selected. In that case it is added, so each
        // call flips the state.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        refreshViews();
    }

    private void requestDelete(final List<String> idList) {
        long time = MyDateUtils.getCurrentTimeMillis();
        // Ids are joined with commas, so ["3", "7"] becomes "3,7".
        String ids = StringUtils.join(idList, ",");
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("timestamp", time);
        // The sign is computed from the same ids and timestamp entries that are also sent as plain
        // fields below.
        String sign = MapSortDemo.getMapSortString(map);
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/del-foot-mark";
        RequestParam postParam = new RequestParam();
        postParam.putStr("sign", sign);
        postParam.putStr("ids", ids);
        postParam.putInt("timestamp", (int) time);
        // Only onSuccess changes data. onFailure toasts, and onError just logs.
        OkHttpHelper.getInstance().post(this, url, postParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                XLog.i("删除浏览记录失败：" + e);
                T.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("删除浏览记录接口：" + result);
                ArrayPublicBean bean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                // A reply that Gson cannot turn into a bean is dropped without any message.
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 0) {
                    //从列表里去掉已删的足迹
                    for (int i = footList.size() - 1; i >= 0; i--) {
                        if (idList.contains(footList.get(i).getId())) {
                            footList.remove(i);
                            footDates.remove(i);
                        }
                    }
                    // Ids leave the selection only after the server confirms with code 0. On any
                    // other code the ticks stay as they were.
                    selectedIds.removeAll(idList);
                    //离开时浏览记录页重新加载
                    setResult(RESULT_DELETED, new Intent());
                    refreshViews();
                }
                // The server's message is shown for both success and failure codes, when it is
                // non-empty.
                if (!StringUtils.isEmpty(bean.getMsg())) {
                    T.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String result) {
                // Error responses are only logged, and the user gets no feedback.
                XLog.i(result);
            }
        });
    }

    /**
     * 刷新列表、计数、全选框和空页面
     */
    private void refreshViews() {
        // The whole list is redrawn, since one toggle can change the select-all box and counters
        // as well as a single row.
        editorAdapter.notifyDataSetChanged();
        tvDeleteNum.setText("已选" + selectedIds.size() + "件");
        tvRemainNum.setText("共" + footList.size() + "件");
        // Checked only when rows exist and every row is selected. Three rows with three selected
        // ids give checked; zero rows give unchecked. Setting it here does not fire the click
        // handler.
        cbSelectAll.setChecked(!footList.isEmpty() && selectedIds.size() == footList.size());
        // The empty page is shown exactly when no rows remain, including after the last row is
        // deleted.
        rlNoComment.setVisibility(footList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 足迹列表：每行一个勾选框，同一天的第一行显示日期
     */
    private class EditorAdapter extends RecyclerView.Adapter<EditorHolder> {

        @Override
        public EditorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_record_editor_item, parent, false);
            return new EditorHolder(view);
        }

        @Override
        public void onBindViewHolder(final EditorHolder holder, int position) {
            BrowseRecordBean.DataBean.ListBean item = footList.get(position);
            String date = footDates.get(position);
            // A date header appears on row 0 and wherever the date differs from the previous row.
            // Dates [A, A, B] show headers on rows 0 and 2. This relies on same-date rows being
            // adjacent, which the flattening in initData provides.
            boolean firstOfDay = position == 0 || !StringUtils.equals(date, footDates.get(position - 1));
            holder.tvDate.setVisibility(firstOfDay ? View.VISIBLE : View.GONE);
            holder.tvDate.setText(StringUtils.defaultString(date));
            holder.shopName.setText(StringUtils.defaultString(item.getName()));
            holder.goldCoin.setText(StringUtils.defaultString(item.getDiscount_price()));
            if (!StringUtils.isEmpty(item.getImage())) {
                // Row images are loaded through Glide against this activity.
                Glide.with(BrowseRecordEditorActivity.this).load(item.getImage()).into(holder.shopImage);
            } else {
                // Clearing cancels any load still pending for a recycled view and empties it, so
                // the row does not show the previous row's image.
                Glide.with(BrowseRecordEditorActivity.this).clear(holder.shopImage);
            }
            // The checkbox is set from selectedIds each time the row is bound, so recycled rows
            // show the right state.
            holder.cbSelect.setChecked(selectedIds.contains(item.getId()));
            //点勾选框切换选中（整行的点击由 mRvList 的条目点击处理）
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return footList.size();
        }
    }

    private static class EditorHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        CheckBox cbSelect;
        ImageView shopImage;
        TextView shopName;
        TextView goldCoin;

        /**
         * Ids come from browse_record_editor_item. A missing id leaves the field null, and the
         * first bind that uses it throws.
         */
        EditorHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            cbSelect = (CheckBox) itemView.findViewById(R.id.chrild_cb_select);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
        }
    }
}
