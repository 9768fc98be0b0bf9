/*
 * Shows a paged, pull-to-refresh list of invited users fetched from the agent list endpoint.
 * initData reads the "invitation" extra into type. That value picks the header label and is sent
 * with every request together with pageNo. Each successful page is added to dataBeanList, which is
 * cleared first on page 1. The whole list is then re-mapped into jsonBeanList, which the
 * NewInviteAdapter shows, before notifyDataSetChanged is called. onRefresh resets pageNo to 1 and
 * onLoadMore increments it, and a failed request steps it back.
 */
package io.dcloud.H5A9C1555.code.mine.invite;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.invite.adapter.NewInviteAdapter;
import io.dcloud.H5A9C1555.code.mine.invite.bean.IImInvitaBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class ImInviteActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tltle1) RelativeLayout tltle1;
    @BindView(R.id.swipe_target) RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    private NewInviteAdapter imInviteAdapter;
    @BindView(R.id.txt) TextView txt;
    @BindView(R.id.rl_no_comment) RelativeLayout rlNoComment;
    /**
     * The adapter holds this list from initRecyclerView onward. It is cleared and refilled in
     * place and never replaced, so the adapter keeps seeing the current rows.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private IImInvitaBean.DataBean inviteData;
    private int type;
    /**
     * 1-based page index, where page 1 means the list starts over.
     */
    private int pageNo = 1;
    /**
     * All pages loaded so far, in the order the server returned them.
     */
    List<IImInvitaBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    /**
     * Status from the latest response, copied into every row that setJsonBeanData builds.
     */
    private String status;

    @Override
    public int getLayout() {
        return R.layout.activity_im_invite;
    }

    @Override
    public void initView() {
        tltle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // initRecyclerView must run before invitationMethord, because the response callback calls
        // notifyDataSetChanged on the adapter it creates. A missing "invitation" key gives 0,
        // which takes the else label.
        initRecyclerView();
        type = getIntent().getExtras().getInt("invitation");
        if(type ==1){
            txt.setText("本人邀请");
        }else{
            txt.setText("朋友邀请");
        }
        invitationMethord();
    }

    private void invitationMethord() {
        String url = SPUtils.getInstance().getUrl() + "/api/m1/agent/list";
        RequestParam params = new RequestParam();
        params.putInt("type",type);
        params.putInt("page",pageNo);
        OkHttpHelper.getInstance().post(ImInviteActivity.this, url, params, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Example: a load-more moves pageNo from 2 to 3, and that request fails, so pageNo
                // goes back to 2 and the next load-more asks for page 3 again. Page 1 is never
                // decremented.
                if(pageNo > 1) pageNo--;
                if(swipeToLoadLayout != null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // Both spinners are stopped, whichever gesture started the request. The null check
                // covers a callback that arrives after unbind has cleared the field.
                if(swipeToLoadLayout != null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                IImInvitaBean imInvitaBean = GsonUtils.gsonFrom(result, IImInvitaBean.class);
                if(imInvitaBean != null){
                    if(imInvitaBean.getCode() == 0){
                        inviteData = imInvitaBean.getData();
                        // This local shadows the field of the same name, so the field is reached
                        // through ImInviteActivity.this.
                        List<IImInvitaBean.DataBean.ListBean> dataBeanList = inviteData.getList();
                        status = inviteData.getStatus();
                        // An empty later page leaves the accumulated list as it is. Only an empty
                        // first page shows the empty view.
                        if(dataBeanList == null || dataBeanList.size() == 0) {
                            if(pageNo == 1) {
                                rlNoComment.setVisibility(View.VISIBLE);
                            }
                        }else{
                            rlNoComment.setVisibility(View.GONE);
                            if(pageNo == 1){
                                ImInviteActivity.this.dataBeanList.clear();
                            }
                            ImInviteActivity.this.dataBeanList.addAll(dataBeanList);
                            setJsonBeanData();
                        }
                        // This runs even after an empty page, when nothing was added.
                        imInviteAdapter.notifyDataSetChanged();
                    }else{
                        // A non-zero code shows the empty view and the server's message, and it
                        // leaves the existing rows and pageNo unchanged.
                        rlNoComment.setVisibility(View.VISIBLE);
                        T.showShort(imInvitaBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                if(pageNo > 1) pageNo--;
                T.showShort(msg);
                if(swipeToLoadLayout != null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Rebuilds every row from all the accumulated pages, not just the new one, so jsonBeanList
     * follows dataBeanList in order. Gender is parsed only when it is non-empty. Level is always
     * parsed, so it must be a numeric string.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i =0;i<dataBeanList.size();i++){
            JsonBeanRecycler myInviteData = new JsonBeanRecycler();
            myInviteData.setStatus(status);
            myInviteData.setUserUrl(dataBeanList.get(i).getHeadimgurl());
            if(!StringUtils.isEmpty(dataBeanList.get(i).getGender()))
                myInviteData.setGender(Integer.parseInt(dataBeanList.get(i).getGender()));
            myInviteData.setLevel(Integer.parseInt(dataBeanList.get(i).getLevel()));
            myInviteData.setNickName(dataBeanList.get(i).getNickname());
            myInviteData.setRedEnvelope(dataBeanList.get(i).getSend_money());
            myInviteData.setMyInvit(dataBeanList.get(i).getDabao_count());
            myInviteData.setFriendInvit(dataBeanList.get(i).getErbao_count());
            myInviteData.setDate(dataBeanList.get(i).getCreated_at());
            jsonBeanList.add(myInviteData);
        }
    }

    /**
     * Creates the adapter over jsonBeanList and sets this activity as both the refresh listener
     * and the load-more listener of swipeToLoadLayout.
     */
    private void initRecyclerView() {
        imInviteAdapter = new NewInviteAdapter(jsonBeanList,this);
        mRecycleView.setAdapter(imInviteAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from the first page so the list is replaced, not appended to
        pageNo = 1;
        invitationMethord();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, whose rows are appended. If the request fails, the callbacks
        // step pageNo back.
        pageNo ++;
        invitationMethord();
    }
}
