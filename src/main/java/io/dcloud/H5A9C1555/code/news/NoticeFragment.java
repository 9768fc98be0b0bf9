/*
 * Shows a paged list of notices in a pull-to-refresh list with a fixed header row, and opens a
 * matching screen when a row or the header is tapped. Paging state lives in the page field:
 * refresh and event-driven reloads reset it to 1, load-more increments it, and the error callbacks
 * step it back. Each request goes through mPresenter.getSelfInform with the current page. The
 * result callbacks convert server beans into JsonBeanRecycler rows in the shared jsonBeanList,
 * clearing it first only when page is 1. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView.
 */
package io.dcloud.H5A9C1555.code.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.home.stmMsg.SystemMsgActivity;
import io.dcloud.H5A9C1555.code.home.stmMsg.SystemMsgContract;
import io.dcloud.H5A9C1555.code.home.stmMsg.SystemMsgModel;
import io.dcloud.H5A9C1555.code.home.stmMsg.SystemMsgPresenter;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.NoticeBean;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.SysAnnoBean;
import io.dcloud.H5A9C1555.code.mine.audit.AuditListActivity;
import io.dcloud.H5A9C1555.code.mine.collect.CollectFriendActivity;
import io.dcloud.H5A9C1555.code.mine.money.android.AMoneyActivity;
import io.dcloud.H5A9C1555.code.news.adapter.NoticeAdapter;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.activity.RefundDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received.GoodsReceivedDetialsActivity;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for swipe gestures, header clicks and adapter
 * row clicks.
 */
public class NoticeFragment extends BaseMvpFragment<SystemMsgPresenter, SystemMsgModel> implements SystemMsgContract.View, OnLoadMoreListener, OnRefreshListener, View.OnClickListener, NoticeAdapter.ClickReceiveInterFace {

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * 暂无评论布局
     */
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * The same list instance is handed to NoticeAdapter at construction; the result handlers
     * change it in place and then notify the adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private HeaderViewAdapter headerViewAdapter;
    private View view;
    /**
     * 1-based number of the last requested page; after two load-mores it is 3, and if the third
     * request fails it drops back to 2.
     */
    private int page = 1;
    private NoticeAdapter noticeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; the fragment keeps the root in view so initView can return it.
        view = View.inflate(Utils.getContext(), R.layout.notice_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so onMoonEvent only receives events while the
        // view exists.
        EventBus.getDefault().register(this);
        // Must come after ButterKnife.bind, because it uses the bound swipeToLoadLayout and
        // recyclerView.
        initRecyclerView();
        return view;
    }

    @Override
    public View initView() {
        return view;
    }

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it stops a repeated onDestroyView from calling unbind again, which the
            // binding class rejects with IllegalStateException.
            unbinder = null;
        }
    }

    @Override
    public void onRequestStart() {

    }

    /**
     * Wires the swipe listeners and wraps NoticeAdapter in HeaderViewAdapter so the notice_head
     * layout sits above the rows. It then sends the first request.
     */
    private void initRecyclerView() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeAdapter = new NoticeAdapter(jsonBeanList, activity);
        noticeAdapter.setClickInterFace(this);
        headerViewAdapter = new HeaderViewAdapter(noticeAdapter);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Inflated against recyclerView with attachToRoot false, so layout params are resolved but
        // the header adapter, not this call, adds it to the list.
        View view = LayoutInflater.from(activity).inflate(R.layout.notice_head, recyclerView, false);
        RelativeLayout rlHead = view.findViewById(R.id.rl_head);
        rlHead.setOnClickListener(this);
        headerViewAdapter.addHeaderView(view);
        recyclerView.setAdapter(headerViewAdapter);
        // page is still 1 here, so a successful result replaces the list contents rather than
        // appending.
        mPresenter.getSelfInform(activity, page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onRequestError and onInternetError undo this if the
        // request fails, so the next load-more asks for the same page again.
        page++;
        mPresenter.getSelfInform(activity, page);
    }

    @Override
    public void onRefresh() {
        // With page at 1, the result handlers clear jsonBeanList before adding the new rows.
        page = 1;
        mPresenter.getSelfInform(activity, page);
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        // Undoes the load-more increment but never goes below 1, so a failed refresh leaves page
        // at 1.
        if (page > 1) {
            page--;
        }
        // Stops both swipe indicators even when the request failed.
        stopRefresh();
    }

    @Override
    public void onRequestEnd() {
        stopRefresh();
    }

    @Override
    public void onInternetError() {
        // Same rollback as onRequestError, without showing a message.
        if (page > 1) {
            page--;
        }
        stopRefresh();
    }

    @Override
    public void setMsgResult(SysAnnoBean sysAnnoBean) {
        // rlNoComment is nulled by unbind, so this returns early for a response that arrives after
        // onDestroyView.
        if (rlNoComment == null) return;
        List<SysAnnoBean.DataBean> data = sysAnnoBean.getData();
        // A null or empty result shows the empty-state layout only on the first page; an empty
        // later page keeps the rows already shown.
        if (data == null || data.size() == 0) {
            if (page == 1) {
                rlNoComment.setVisibility(View.VISIBLE);

            }
        } else {
            // Hides the empty-state layout as soon as any rows arrive.
            rlNoComment.setVisibility(View.GONE);
            // Clearing only on page 1 makes a load-more append to the rows already shown.
            if (page == 1)
                jsonBeanList.clear();
            setListViewData(data);

        }
        if (data == null && page == 1) {
            rlNoComment.setVisibility(View.VISIBLE);
        }
    }

    private void stopRefresh() {
        // The null check covers callbacks that arrive after unbind has cleared the view fields.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setNoticeResult(NoticeBean noticeBean) {
        // Runs before the unbound-view check; the null guard inside stopRefresh makes it harmless
        // after unbind.
        stopRefresh();
        if (rlNoComment == null) return;
        List<NoticeBean.DataBean> data = noticeBean.getData();
        // Unlike setMsgResult, an empty result here leaves the empty-state layout unchanged.
        if (data == null || data.size() == 0) {
            if (page == 1) {
            }
        } else {
            rlNoComment.setVisibility(View.GONE);
            if (page == 1)
                jsonBeanList.clear();
            setRecyclerViewData(data);
        }
        if (data == null) {
            if (page == 1) {
            }
        }

    }

    /**
     * Maps each notice to a row. The row id comes from type_id, and setOnItemClick passes that
     * value to the target screen. created_at is stored as received, and an empty one becomes "0".
     */
    private void setRecyclerViewData(List<NoticeBean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            NoticeBean.DataBean dataBean = data.get(i);
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBean.getType_id());
            jsonBeanRecycler.setUid(dataBean.getUid());
            jsonBeanRecycler.setTitle(dataBean.getTitle());
            jsonBeanRecycler.setType(dataBean.getType());
            jsonBeanRecycler.setContent(dataBean.getContent());
            String createdAt = dataBean.getCreated_at();
            if (!StringUtils.isEmpty(createdAt)) {
                jsonBeanRecycler.setDate(createdAt);
            } else {
                jsonBeanRecycler.setDate("0");
            }
            jsonBeanRecycler.setImageUrl(dataBean.getHeadimgurl());
            jsonBeanRecycler.setExpressNo(dataBean.getExpress_no());
            jsonBeanRecycler.setStatus(dataBean.getStatus());
            jsonBeanList.add(jsonBeanRecycler);
        }
        // One full data-set change after the whole page has been appended.
        noticeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps system announcements: content goes into taskContent rather than content, and no type or
     * uid is set. A non-empty created_at is formatted through MyDateUtils.time, and an empty one
     * becomes the literal "0" without formatting.
     */
    private void setListViewData(List<SysAnnoBean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            SysAnnoBean.DataBean dataBean = data.get(i);
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setTitle(dataBean.getTitle());
            jsonBeanRecycler.setId(dataBean.getId());
            jsonBeanRecycler.setTaskContent(dataBean.getContent());
            String createdAt = dataBean.getCreated_at();
            if (!StringUtils.isEmpty(createdAt)) {
                jsonBeanRecycler.setDate(MyDateUtils.time(createdAt));
            } else {
                jsonBeanRecycler.setDate("0");
            }
            jsonBeanList.add(jsonBeanRecycler);
        }
        noticeAdapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        int id = v.getId();
        // Only the header's rl_head is registered with this listener, in initRecyclerView.
        if (id == R.id.rl_head) {
            Intent intent = new Intent();
            intent.setClass(activity, SystemMsgActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The row type picks the screen, and each screen reads the id under its own key: "id",
     * "task_id" or "order_id". A null or empty type, or a type with no screen, opens nothing.
     */
    @Override
    public void setOnItemClick(List<JsonBeanRecycler> mList, int pos) {
        Intent intent = new Intent();
        String type = mList.get(pos).getType();
        String id = mList.get(pos).getId();
        if (!StringUtils.isEmpty(type)) {
            //跳到收到红包
            if (type.equals("1")) {
                // Type 1 also sends the extras activity=3, type "1" and way=2 alongside the id.
                intent.putExtra("activity", 3);
                intent.putExtra("id", id);
                intent.setClass(activity, RedPcktDtlActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("way", 2);
                XLog.i("红包详情 ID: " + id);
            } else if (type.equals("2") || type.equals("3") || type.equals("4")) {
                intent.putExtra("id", id);
                intent.setClass(activity, DetialsActivity.class);
                XLog.i("问答详情 ID: " + id);
            } else if (type.equals("5")) {
                intent.putExtra("task_id", id);
                intent.setClass(activity, TaskDetialActivity.class);
                XLog.i("任务详情 ID: " + id);
            } else if (type.equals("6")) {
                intent.setClass(activity, AuditListActivity.class);
                intent.putExtra("task_id", id);
                XLog.i("审核列表 ID: " + id);
            } else if (type.equals("9")) {
                // Type 9 opens its screen without passing the id.
                intent.setClass(activity, CollectFriendActivity.class);
                XLog.i("关注列表 ID: " + id);
            } else if (type.equals("10")) {
                intent.putExtra("order_id", id);
                intent.setClass(activity, GoodsReceivedDetialsActivity.class);
                XLog.i("待收货详情 ID: " + id);
            } else if (type.equals("11")) {
                intent.putExtra("order_id", id);
                intent.setClass(activity, RefundDetailsActivity.class);
                XLog.i("退货订单详情 ID: " + id);
            } else if (type.equals("12")) {
                // Type 12 sends num=1 and no id.
                intent.putExtra("num", 1);
                intent.setClass(activity, AMoneyActivity.class);
                XLog.i("钱包页面 ID: " + id);
            }
            // getComponent is non-null only after one of the branches above called setClass.
            if (intent.getComponent() != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Adapter callback, registered through setClickInterFace in initRecyclerView; opens the user
     * screen with the value under the key "uid".
     */
    @Override
    public void setUserDetials(String uid) {
        Intent intent = new Intent();
        intent.setClass(activity, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread so it can start a request that updates views. Any event whose
     * tag, as a string, contains "notice_list" reloads from page 1. String.valueOf turns a null
     * tag into "null" instead of throwing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        if (String.valueOf(messageEvents.getTag()).contains("notice_list")) {
            page = 1;
            mPresenter.getSelfInform(activity, page);
        }
    }
}
