/*
 * Shows the account statement page: a paged list of entries plus the balance and friend totals at
 * the top. initRecyclerView connects the adapter and swipe listeners and requests page 1. Refresh
 * resets page to 1, and load-more increments it, before calling the presenter again. The presenter
 * answers with setAccountDetials, setNoData, onRequestError or onInternetError, and each of these
 * stops both swipe indicators. Rows build up in childBeanList across pages and are copied into
 * jsonBeanList, the list the adapter holds, before the adapter is notified.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.wallet.accounts.adapter.AccountsAdapter;
import io.dcloud.H5A9C1555.code.wallet.accounts.bean.AccountsBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 钱包统计界面
 **/
public class AccountsActivity extends BaseMvpActivity<AccountsPresenter, AccountsModel> implements AccountsContract.View,OnLoadMoreListener,
        OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout; //下拉刷新加载更多View
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.ll_look)
    LinearLayout llLook;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.tv_getAllMoney)
    TextView tvGetAllMoney;
    @BindView(R.id.tv_sendMoney)
    TextView tvSendMoney;
    @BindView(R.id.tv_getMoney)
    TextView tvGetMoney;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private AccountsAdapter accountsAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * When true, the next tap on llLook shows the amount; when false, the next tap masks it.
     */
    private boolean isShow=true;
    private String userNums;
    /**
     * The page last requested; the first page is 1.
     */
    private int   page=1;
    /**
     * Every row loaded since the last page-1 response, in arrival order.
     */
    private List<AccountsBean.DataBean.ListBean> childBeanList=new ArrayList<>();
    @Override
    public void initView() {

        initRecyclerView();
    }

    private void initRecyclerView() {
         accountsAdapter = new AccountsAdapter(this, jsonBeanList, R.layout.accounts_item);
        recyclerView.setAdapter(accountsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        llBg.setVisibility(View.VISIBLE);
        // The first request is sent only after both swipe listeners and the adapter are set, so
        // its reply has somewhere to land.
        mPresenter.requestAccountsDetials(this,page);
    }

    @Override
    public void initData() {
        getIntent();

    }

    @Override
    public void initListener() {
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_accounts;
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so a failed load-more must step it back;
        // onInternetError and onRequestError do that.
        page++;
        mPresenter.requestAccountsDetials(this,page);
    }

    @Override
    public void onRefresh() {
        page=1;
        mPresenter.requestAccountsDetials(this,page);
    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        if (swipeToLoadLayout!=null){
            // Only a failed load-more undoes the increment, since a failed refresh is already on
            // page 1. For example, if page 3 fails, page goes back to 2 and the next swipe asks
            // for 3 again.
            if (swipeToLoadLayout.isLoadingMore()){
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        if (swipeToLoadLayout!=null){
            if (swipeToLoadLayout.isLoadingMore()){
                page--;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setAccountDetials(List<AccountsBean.DataBean.ListBean> listBeans, AccountsBean.DataBean dataBean) {
        // A reply with rows hides the empty-state layout that setNoData may have shown.
        rlNoComment.setVisibility(View.GONE);
        if (swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (dataBean!=null){
            userNums = dataBean.getUser_nums();
            // Empty values leave the text that is already there.
            if (!StringUtils.isEmpty(userNums)){
            money.setText(userNums);
            }
          String  friendTotal = dataBean.getFriend_total();
            if (!StringUtils.isEmpty(friendTotal)){
            tvGetAllMoney.setText(friendTotal);
            }
          String   friendSend = dataBean.getFriend_send();
            if (!StringUtils.isEmpty(friendSend)){
                tvSendMoney.setText(friendSend);
            }
          String   friendGet = dataBean.getFriend_get();
            if (!StringUtils.isEmpty(friendGet)){
                tvGetMoney.setText(friendGet);

            }
        }
        // The listener is set again on each successful page; the view keeps only the most recent
        // one.
        llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow){
                    isShow=false;
                    //可以看到金额
                    if (!StringUtils.isEmpty(userNums)){
                        money.setText(userNums);
                    }
                }else {
                    isShow=true;
                    //看不到
                    money.setText("******");

                }

            }
        });

        // Page 1 replaces the collected rows and later pages append to them. For example, 10 rows
        // on page 1 and 10 on page 2 give 20 rows.
        if(page == 1){
            childBeanList.clear();
        }
        childBeanList.addAll(listBeans);
        // The presenter passes only non-empty lists, so in practice the adapter is redrawn on
        // every call.
        if (childBeanList.size()!=0){
            setBeanData();
        }
    }

    @Override
    public void setNoData() {
        // An empty first page clears the list and shows the empty-state layout; an empty later
        // page keeps the rows already loaded.
        if (page==1){
            rlNoComment.setVisibility(View.VISIBLE);
            childBeanList.clear();
            setBeanData();
        }
        if (swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    private void setBeanData() {
        // Rebuilds the whole adapter list from childBeanList each time, copying each entry's
        // fields onto a new JsonBeanRecycler.
        jsonBeanList.clear();
        for (int i = 0; i <childBeanList.size() ; i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setChangeNum(childBeanList.get(i).getChange_nums());
            jsonBeanRecycler.setTitle(childBeanList.get(i).getTitle());
            jsonBeanRecycler.setDetail(childBeanList.get(i).getDescribe());
            jsonBeanRecycler.setCreatedTime(childBeanList.get(i).getCreated_at());
            jsonBeanRecycler.setType(childBeanList.get(i).getOperation());
            jsonBeanRecycler.setImageUrl(childBeanList.get(i).getIcon());
            jsonBeanList.add(jsonBeanRecycler);
        }
        // Needed because the adapter's list was changed in place.
        accountsAdapter.notifyDataSetChanged();
    }



}
