/*
 * Shows a paged list of system messages. initData sets up the adapter and swipe listeners, then
 * asks the presenter for page 1. Refresh and load-more reset or advance the page counter and ask
 * again. The presenter calls back into setMsgResult, which turns the beans into rows in the shared
 * jsonBeanList and refreshes the adapter. page is shared state: it must be set before each
 * request, because setMsgResult reads it to decide whether to clear the old rows.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.stmMsg.adapter.AnnouncementAdapter;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.NoticeBean;
import io.dcloud.H5A9C1555.code.home.stmMsg.bean.SysAnnoBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SystemMsgActivity extends BaseMvpActivity<SystemMsgPresenter, SystemMsgModel> implements SystemMsgContract.View,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;

    private AnnouncementAdapter announcementAdapter;

    /**
     * Passed to the adapter when it is built; setListViewData appends to it and then notifies the
     * adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Starts at 1; onRefresh resets it, onLoadMore increments it, and setMsgResult treats 1 as a
     * fresh first page.
     */
    private int page = 1;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.iv_no)
    ImageView ivNo;


    @Override
    public int getLayout() {
        return R.layout.activity_announcement_list ;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    @Override
    public void initListener() {

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initRecyclerView() {
        announcementAdapter = new AnnouncementAdapter(this, jsonBeanList);

        listView.setAdapter(announcementAdapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


        // The swipe listeners are set above first, so later gestures go through onRefresh and
        // onLoadMore.
        mPresenter.getSystemMsg(this, page);//系统消息列表

    }


    @Override
    public void onLoadMore() {
        // Advanced before the request so setMsgResult sees, for example, page 2 and appends
        // instead of clearing.
        page += 1;
        mPresenter.getSystemMsg(this, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getSystemMsg(this, page);
    }


    @Override
    public void onRequestStart() {

    }

    /**
     * The presenter calls this on failure, success and error for system messages, so both
     * indicators stop whatever the outcome.
     */
    @Override
    public void onRequestEnd() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void setMsgResult(SysAnnoBean bean) {
        List<SysAnnoBean.DataBean> data = bean.getData();

        // An empty first page shows the no-content view; an empty later page leaves the rows and
        // that view unchanged.
        if (page == 1 && (data != null && data.size() == 0)) {
            rlNoComment.setVisibility(View.VISIBLE);
        }

        if (data != null && data.size() != 0) {
            // Clearing only once new data has arrived keeps the old rows on screen until a refresh
            // actually returns replacements.
            if (page == 1) {
                jsonBeanList.clear();
            }
            rlNoComment.setVisibility(View.GONE);
            setListViewData(data);
        }


    }

    @Override
    public void setNoticeResult(NoticeBean bean) {

    }

    /**
     * Each DataBean becomes one JsonBeanRecycler row carrying its content and a date from
     * MyDateUtils.time; a null or empty created_at gives the date "0".
     */
    private void setListViewData(List<SysAnnoBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            SysAnnoBean.DataBean dataBean = list.get(i);
            JsonBeanRecycler jsonBeanOne = new JsonBeanRecycler();
            jsonBeanOne.setTaskContent(dataBean.getContent());
            String created_at = dataBean.getCreated_at();
            if (!StringUtils.isEmpty(created_at)) {
                jsonBeanOne.setDate(MyDateUtils.time(created_at));

            } else {
                jsonBeanOne.setDate("0");
            }

            jsonBeanList.add(jsonBeanOne);
        }
        // The adapter is notified once, after the whole batch is appended.
        announcementAdapter.notifyDataSetChanged();

    }
}
