/*
 * Shows the user's answered questions as a paged, pull-to-refresh list. loadData and the swipe
 * listeners ask the presenter for a page. setAnsweredResult merges the response into listBeanList,
 * and setJsonBeanData copies that into jsonList, the list the QsReleaseAdapter draws from. The
 * page field is shared by all requests: refresh resets it to 1, load-more raises it before
 * sending, and errors step it back. Row taps arrive as adapter positions, which index jsonList.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.bid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.mine.qestion.adapter.QsReleaseAdapter;
import io.dcloud.H5A9C1555.code.mine.qestion.bean.QsAsTaskBean;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的问答列表
 */
public class QsAsTaskFragment extends BaseMvpFragment<QsAsTaskPresenter, QsAsTaskModel> implements QsAsTaskContract.View, OnRefreshListener, OnLoadMoreListener, QsReleaseAdapter.ClickReceiveInterFace {
    private View view;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private QsReleaseAdapter qsReleaseAdapter;
    private int page = 1;
    private Unbinder unbinder;
    /**
     * Handed to the adapter in initRecyclerView and afterwards only cleared and refilled, so
     * adapter positions and indexes here always match.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    /**
     * Raw server items gathered across pages; jsonList is rebuilt from all of it each time.
     */
    private List<QsAsTaskBean.DataBean.ListBean> listBeanList =new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(Utils.getContext(), R.layout.release_task_fragment, null);
        super.onCreate(savedInstanceState);
        // Must follow the inflate and come before initRecyclerView, because the bound view fields
        // stay null until bind assigns them.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /*
    重写loadData
     */
    @Override
    protected void loadData() {
        super.loadData();
        txShow.setText("暂无参与问答");
        // The first request uses the current page, which is 1 unless refresh or load-more has
        // moved it.
        mPresenter.requestAnswered(activity,page);
    }

    private void initRecyclerView() {
        // codeNum 2 gives ongoing rows the default button background rather than the red style.
        qsReleaseAdapter = new QsReleaseAdapter(jsonList, activity, 2);
        recyclerView.setAdapter(qsReleaseAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //用于设置点击事件
        qsReleaseAdapter.setClickInterFace(this);
        //设置刷新监听
        swipeToLoadLayout.setOnRefreshListener(this);
        //设置加载监听
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }
    private void stopRefresh() {
        // The null check covers responses that arrive after onDestroyView has unbound the views.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    @Override
    public void onInternetError() {
        // Stepping back makes the next load-more ask for the failed page again. A failed page 3
        // leaves page at 2, so the next swipe requests 3. Page 1 stays at 1.
        if (page > 1) {
            page = page - 1;
        }
        stopRefresh();
    }

    @Override
    public void onRequestError(String msg) {
        //回答提示报错
        T.showShort(msg);
        if (page > 1) {
            page = page - 1;
        }
        stopRefresh();

    }
    @Override
    public void onRefresh() {
        // Resetting to 1 makes setAnsweredResult replace listBeanList instead of appending to it.
        page = 1;
        mPresenter.requestAnswered(activity,page);
        
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so setAnsweredResult sees page > 1 and appends; from 1 the
        // request is for page 2.
        page =page+1;
        mPresenter.requestAnswered(activity,page);
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, so later callbacks have to null-check them,
        // as stopRefresh and setAnsweredResult do.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /*
    点击事件  跳转过去
     */
    @Override
    public void setOnLookDetails(int position) {
        //直接跳转过去吧
        Intent intent = new Intent();
        // The position comes from the adapter and indexes jsonList, the list the adapter was built
        // on, so it selects the tapped row's id.
        intent.putExtra("id", jsonList.get(position).getId());
        intent.setClass(activity, DetialsActivity.class);
        startActivity(intent);
    }

    /*
   申诉  暂无操作
    */
    @Override
    public void setOnAppealClick(int position) {

    }

    /**
     * 用户头像点击
     *
     * @param position
     */
    @Override
    public void setOnUserDetailClick(int position) {
        // Uses the same indexing as setOnLookDetails; the row's uid goes to the profile screen
        // under the key "uid".
        String uid = jsonList.get(position).getUid();
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /*
      请求数据成功
     */
    @Override
    public void setAnsweredResult(QsAsTaskBean.DataBean data) {
        // A non-empty page 1 replaces everything shown and later pages append. A null or empty
        // page 1 clears the list; on later pages it leaves the current items as they are.
        stopRefresh();
        List<QsAsTaskBean.DataBean.ListBean> list = data.getList();
        if (list !=null && !list.isEmpty()){
            if (page==1){
                listBeanList.clear();
            }
            listBeanList.addAll(list);
            if (listBeanList.size()!=0){
                setJsonBeanData();
            }
        } else if (page==1 && !listBeanList.isEmpty()){
            listBeanList.clear();
            setJsonBeanData();
        }
        // Checked for null because a response may land after unbind. The empty view shows only
        // when no items remain, for example after an empty page 1.
        if (rlNoComment!=null){
            if (listBeanList.size()==0){
                rlNoComment.setVisibility(View.VISIBLE);
            }else {
                rlNoComment.setVisibility(View.GONE);
            }
        }


    }
    /**
     * Rebuilds every row from all of listBeanList, not just the new page, so one
     * notifyDataSetChanged covers both replacing and appending.
     */
    private void setJsonBeanData() {
        //先清空数据
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            //id
            jsonBeanRecycler.setId(listBeanList.get(i).getId());
            //uid
            jsonBeanRecycler.setUid(listBeanList.get(i).getUid());
            //图片的集合
            jsonBeanRecycler.setStringList(listBeanList.get(i).getImages());
            //头像
            jsonBeanRecycler.setImageUrl(listBeanList.get(i).getHeadimgurl());
            //标题
            jsonBeanRecycler.setContent(listBeanList.get(i).getTitle());
            //一口价
            jsonBeanRecycler.setUnitPrice(listBeanList.get(i).getEach_reward());
            //status
            jsonBeanRecycler.setStatus(listBeanList.get(i).getStatus());
            //是否有图片
            jsonBeanRecycler.setHasImages(listBeanList.get(i).getHas_images());

            jsonList.add(jsonBeanRecycler);
        }
        //刷新
        qsReleaseAdapter.notifyDataSetChanged();
    }
}
