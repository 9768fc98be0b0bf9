/*
 * Shows a paged, pull-to-refresh task list with four tabs that filter it one at a time, a header
 * with entries to system tasks and a game ad wall, and a first-run guide. Every load goes through
 * mPresenter.requestTaskList with the current page, the stored coordinates, a sort code and type
 * "2". Results arrive in setTaskDetials, which merges pages into listBeanList and rebuilds
 * jsonList for the adapter. page is shared state: refresh, tab changes and clearing a tab set it
 * to 1, load-more raises it, and a failed request steps it back. Requests triggered by location
 * events wait until loadData has built the list, which isLoad records.
 */
package io.dcloud.H5A9C1555.code.home.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xiqu.sdklibrary.helper.XQADPage;
import com.xiqu.sdklibrary.helper.XQADPageConfig;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.ad.MiitHelper;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.task.adapter.TaskHorAdapter;
import io.dcloud.H5A9C1555.code.home.home.task.adapter.TaskListAdapter;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskListBean;
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.home.home.task.systask.SystemTaskActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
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
 * 任务界面
 */
@SuppressLint("ValidFragment")
public class TaskFragment extends BaseMvpFragment<TaskPresenter, TaskModel> implements TaskContract.View, TaskHorAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, View.OnClickListener, TaskListAdapter.ClickReceiveInterFace {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.rl_item1)
    RelativeLayout rlItem1;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.iv_selected1)
    ImageView ivSelected1;
    @BindView(R.id.ll_iv1)
    LinearLayout llIv1;
    @BindView(R.id.rl_item2)
    RelativeLayout rlItem2;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.iv_selected2)
    ImageView ivSelected2;
    @BindView(R.id.ll_iv2)
    LinearLayout llIv2;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.swipe_target)
    RecyclerView yrecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_item3)
    RelativeLayout rlItem3;
    @BindView(R.id.tv_text3)
    TextView tvText3;

    @BindView(R.id.iv_selected3)
    ImageView ivSelected3;
    @BindView(R.id.ll_iv3)
    LinearLayout llIv3;
    @BindView(R.id.rl_item4)
    RelativeLayout rlItem4;
    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.iv_selected4)
    ImageView ivSelected4;
    @BindView(R.id.ll_iv4)
    LinearLayout llIv4;

    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.xrecyclerView)
    RecyclerView xrecyclerView;

    private HeaderViewAdapter headerViewAdapter;

    private TaskListAdapter listAdapter;
    private int uid;
    /**
     * Sort code for each tab; setSelectPosition leaves only one of the four non-empty, so joining
     * them gives just that tab's code.
     */
    private String strOne = "";
    private String strTwo = "";
    private String strThree = "";
    private String strFour = "";
    /**
     * Sort code sent with refresh, load-more and location requests; empty means no filter.
     */
    private String selectSort = "";
    /**
     * Index in listBeanList where the newest page begins, used for the range notification in
     * setJsonBeanData.
     */
    private int rangeStart;
    /**
     * After setIsSelect runs, at most one of these four flags is true.
     */
    private boolean oneSelect = false; //是否选中
    private boolean twoSelect = false;//是否选中
    private boolean threeSelect = false;//是否选中
    private boolean fourSelect = false;//是否选中

    private boolean setSelect = true;  //true向上 false向下
    /**
     * Every page loaded so far, in order; it is cleared only when page 1 data with items arrives.
     */
    private List<TaskListBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * One-based page number of the most recent request.
     */
    private int page = 1;

    /**
     * Given only by the two-argument constructor; a fragment built with the empty constructor
     * sends 0.0 for both coordinates.
     */
    private double longitude;
    private double latitude;
    /**
     * Adapter rows, passed to TaskListAdapter at construction and rebuilt from listBeanList after
     * each load that returns items.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    private GuideUtils guideUtils;
    /**
     * Set in loadData once the adapter and presenter calls are ready; location events do nothing
     * until then.
     */
    private boolean isLoad = false;
    /**
     * Filled in later by the MiitHelper callback, so it can still be null or empty when the game
     * entry is tapped.
     */
    private String msaOAID;
    private boolean support;

    @SuppressLint("ValidFragment")
    public TaskFragment(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public TaskFragment() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.getWindow().getDecorView().setBackground(null);
        view = View.inflate(Utils.getContext(), R.layout.task_fragment, null);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        uid = SPUtils.getInstance().getUserId();
        // Registration is undone in onDestroyView; a second register on the same instance would
        // need that unregister first.
        EventBus.getDefault().register(this); // so the location events reach the list
        // Returns at once; support and msaOAID are filled whenever MiitHelper calls back.
        getMsaOAID();
        return view;
    }

    /**
     * Asks MiitHelper for device ids and stores whether they are supported along with the OAID
     * string the callback delivers.
     */
    private void getMsaOAID() {
        MiitHelper miitHelper = new MiitHelper();
        miitHelper.getDeviceIds(activity, new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvailed(boolean isSupported, String oaid) {
                support = isSupported;
                msaOAID = oaid;
            }
        });
    }


    @Override
    protected void loadData() {
        // Marks the fragment as loaded before the list is built, so a location event from now on
        // issues a request.
        super.loadData();
        isLoad = true;
        initTaskListRecyclerView();

    }

    /**
     * 接收地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        if (messageEvent.getTag().equals("location")) {
            if (isLoad) {
                mPresenter.requestTaskList(activity, page, longitude, latitude, selectSort, "2");
            }
        }
    }

    /**
     * 条目列表
     */
    private void initTaskListRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        listAdapter = new TaskListAdapter(jsonList, activity);
        listAdapter.setClickInterFace(this);
        headerViewAdapter = new HeaderViewAdapter(listAdapter);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        yrecyclerView.setLayoutManager(manager);
        yrecyclerView.setHasFixedSize(true);
        yrecyclerView.setNestedScrollingEnabled(false);
        yrecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        yrecyclerView.setItemViewCacheSize(jsonList.size());
        // Inflated against the RecyclerView for layout params but not attached, because
        // HeaderViewAdapter adds it as a header.
        View headView = LayoutInflater.from(activity).inflate(R.layout.task_head, yrecyclerView, false);
        LinearLayout llSysTask = (LinearLayout) headView.findViewById(R.id.ll_sys_task);
        LinearLayout llGame = (LinearLayout) headView.findViewById(R.id.ll_game);
        headerViewAdapter.addHeaderView(headView);
        yrecyclerView.setAdapter(headerViewAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        rlItem1.setOnClickListener(this);
        rlItem2.setOnClickListener(this);
        rlItem3.setOnClickListener(this);
        rlItem4.setOnClickListener(this);
        llSysTask.setOnClickListener(this);
        llGame.setOnClickListener(this);
        mPresenter.requestTaskList(activity, page, longitude, latitude, selectSort, "2");

        // The guide appears only while SPUtils' task value is null or empty; StringUtils.isEmpty
        // treats both the same.
        String task = SPUtils.getInstance().getTask();
        if (StringUtils.isEmpty(task)) {
            showGuideView(llSysTask);
        }
    }

    /**
     * Creates GuideUtils once and reuses it, pointing the guide with layout home_view2 at the
     * system-task entry under the "task_list" key.
     */
    public void showGuideView(LinearLayout llSysTask) {
        if (guideUtils == null) {
            guideUtils = new GuideUtils();
        }
        guideUtils.showGuideView(activity, llSysTask, "task_list", R.layout.home_view2);
    }


    /**
     * Returns the view built in onCreateView, so onCreateView must have run first.
     */
    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView so no location events reach the destroyed view.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Unbinding nulls the bound views, which is why setTaskDetials returns early when llBg
            // is null.
            unbinder.unbind();
        }
    }

    /**
     * Sends the given sort for this request only; selectSort is not changed, so a later refresh or
     * load-more goes back to the tab's sort.
     */
    @Override
    public void onSelectSort(String sort) {
        XLog.i("筛选条件" + sort);
        mPresenter.requestTaskList(activity, page, longitude, latitude, sort, "2");
    }

    /**
     * Handles a response for the current page. A page with items is merged into listBeanList and
     * drives the last-page state, while an empty or null page disables load-more and, on page 1,
     * shows the empty view.
     */
    @Override
    public void setTaskDetials(TaskListBean.DataBean listBeans) {
        // A response that arrives after onDestroyView finds the views unbound and is dropped.
        if (llBg == null) {
            return;
        }
        llBg.setVisibility(View.VISIBLE);
        if (swipeToLoadLayout != null) {
            // Both spinners stop whichever one started this request.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        List<TaskListBean.DataBean.ListBean> list = listBeans.getList();
        if (list != null && !list.isEmpty()) { //有数据
            // Page 1 replaces what was loaded before, and later pages append to it.
            if (page == 1) {
                listBeanList.clear();
            }
            // This is the index where the new items start. For example, with 10 items loaded and
            // 10 more arriving, rangeStart is 10.
            rangeStart = listBeanList.size();
            listBeanList.addAll(list);
            if (listBeanList.size() != 0) {
                rlNoComment.setVisibility(View.GONE);
                // This counts only the items in this page. A later page is
                // treated as the last when it holds fewer than 10.
                if (list.size() < 10) {//不够一页，不能加载更多
                    // A short first page changes nothing here. For example, page 1 with 4 items
                    // shows no toast and leaves load-more enabled.
                    if (page != 1) {
                        T.showShort("没有更多数据");
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        listAdapter.setLastPage(true);
                    }
                } else
                    listAdapter.setLastPage(false);
                setJsonBeanData(list);
            } else {
                if (page != 1) {
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    listAdapter.setLastPage(true);
                }
            }
        } else { //无数据
            // Load-more is disabled on page 1 as well, and onRefresh or a tab selection enables it
            // again.
            swipeToLoadLayout.setLoadMoreEnabled(false);
            listAdapter.setLastPage(true);
            if (page == 1) {
                // Only the adapter rows are cleared here; listBeanList keeps its old items until a
                // page 1 with data arrives.
                jsonList.clear();
                listAdapter.notifyDataSetChanged();
                rlNoComment.setVisibility(View.VISIBLE);
            } else {
                T.showShort("没有更多数据");
            }
        }
    }

    /**
     * 组装对象
     *
     * @param list
     */
    private void setJsonBeanData(List<TaskListBean.DataBean.ListBean> list) {
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(listBeanList.get(i).getId());
            jsonBean.setTitle(listBeanList.get(i).getTask_title());
            jsonBean.setContent(listBeanList.get(i).getTask_content());
            jsonBean.setUid(listBeanList.get(i).getUid());
            jsonBean.setCreatedTime(listBeanList.get(i).getCreated_at());
            jsonBean.setGender(listBeanList.get(i).getGender());
            jsonBean.setNickName(listBeanList.get(i).getNickname());
            jsonBean.setImageUrl(listBeanList.get(i).getHeadimgurl());
            jsonBean.setProvinceId(listBeanList.get(i).getProvince());
            jsonBean.setCityId(listBeanList.get(i).getCity());
            jsonBean.setStringList(listBeanList.get(i).getTask_images());
            jsonBean.setEachReward(listBeanList.get(i).getUnit_price());
            jsonBean.setHeat(listBeanList.get(i).getBrowse_num());
            jsonBean.setAnswerNum(listBeanList.get(i).getParticipation_num());
            jsonBean.setType(listBeanList.get(i).getType());
            jsonBean.setAddress(listBeanList.get(i).getAddress());
            jsonList.add(jsonBean);
        }
        if (page == 1) {
            listAdapter.notifyDataSetChanged();
        } else {
            // For example, with 10 items already loaded, page 2 bringing 10 more gives rangeStart
            // 10 and notifies positions 10 to 19.
            listAdapter.notifyItemRangeChanged(rangeStart, list.size());
        }
        // Runs in every case, so the whole list is redrawn after either of the calls above.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Request errors and network errors both end in loadFailed, so page and spinners recover the
     * same way.
     */
    @Override
    public void onRequestError(String msg) {
        super.onRequestError(msg);
        loadFailed();
    }

    @Override
    public void onInternetError() {
        super.onInternetError();
        loadFailed();
    }

    /** A failed request: a load-more's page is stepped back so it is asked again, and both spinners stop. */
    private void loadFailed() {
        // Page 1 stays at 1. For example, if a load-more raised page to 3 and failed, page returns
        // to 2 and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and loadFailed undoes it if the request fails.
        page += 1;
        mPresenter.requestTaskList(activity, page, longitude, latitude, selectSort, "2");
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Re-enables load-more in case a short or empty page turned it off.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPresenter.requestTaskList(activity, page, longitude, latitude, selectSort, "2");
    }

    /**
     * Maps a tab to its sort code: 0 gives "2", 1 gives "4", 2 gives "5" and 3 gives "7". The
     * other three codes are blanked, so for position 2 selectSort becomes "5". Page restarts at 1
     * and load-more is re-enabled.
     */
    private void setSelectPosition(int position) {
        page = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        if (position == 0) {
            strOne = "2";
            strTwo = "";
            strThree = "";
            strFour = "";
        } else if (position == 1) {
            strTwo = "4";
            strOne = "";
            strThree = "";
            strFour = "";
        } else if (position == 2) {
            strThree = "5";
            strOne = "";
            strTwo = "";
            strFour = "";
        } else if (position == 3) {
            strFour = "7";
            strOne = "";
            strTwo = "";
            strThree = "";
        }
        // Position 5 would skip the request, and the callers here pass only 0 to 3.
        if (position != 5) {
            selectSort = strOne + strTwo + strThree + strFour;
            XLog.i(selectSort);
            mPresenter.requestTaskList(activity, page, longitude, latitude, selectSort, "2");
        }
    }


    /**
     * Resets every tab's look, then highlights the chosen one and requests with its filter.
     * setIsSelect has already updated the flags, and setTabNoSelect resets all four tabs whichever
     * index these branches pass.
     */
    private void setTabUpSelect(int position) {
        if (oneSelect) {
            setTabNoSelect(0);
        } else if (twoSelect) {
            setTabNoSelect(1);
        } else if (threeSelect) {
            setTabNoSelect(2);
        } else {
            setTabNoSelect(3);
        }
        if (position == 0) {
            rlItem1.setBackgroundResource(R.drawable.home_select);
            ivSelected1.setImageResource(R.drawable.home_up2);
            tvText1.setTextColor(activity.getResources().getColor(R.color.white));
            llIv1.setVisibility(View.GONE);
            ivSelected1.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            rlItem2.setBackgroundResource(R.drawable.home_select);
            ivSelected2.setImageResource(R.drawable.home_up2);

            tvText2.setTextColor(activity.getResources().getColor(R.color.white));
            llIv2.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            rlItem3.setBackgroundResource(R.drawable.home_select);
            ivSelected3.setImageResource(R.drawable.home_up2);
            tvText3.setTextColor(activity.getResources().getColor(R.color.white));
            llIv3.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.VISIBLE);
        } else {
            rlItem4.setBackgroundResource(R.drawable.home_select);
            ivSelected4.setImageResource(R.drawable.home_up2);
            tvText4.setTextColor(activity.getResources().getColor(R.color.white));
            llIv4.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.VISIBLE);
        }
        setSelectPosition(position);
    }

    /**
     * The position argument is not used; all four tabs get the grey text, the unselected
     * background and a hidden arrow.
     */
    private void setTabNoSelect(int position) {
        tvText1.setTextColor(activity.getResources().getColor(R.color.c_999999));
        tvText2.setTextColor(activity.getResources().getColor(R.color.c_999999));
        tvText3.setTextColor(activity.getResources().getColor(R.color.c_999999));
        tvText4.setTextColor(activity.getResources().getColor(R.color.c_999999));
        rlItem1.setBackgroundResource(R.drawable.home_noselect);
        rlItem2.setBackgroundResource(R.drawable.home_noselect);
        rlItem3.setBackgroundResource(R.drawable.home_noselect);
        rlItem4.setBackgroundResource(R.drawable.home_noselect);
        ivSelected1.setVisibility(View.GONE);
        ivSelected2.setVisibility(View.GONE);
        ivSelected3.setVisibility(View.GONE);
        ivSelected4.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_item1: //渠道一
                setIsSelect(0);
                break;
            case R.id.rl_item2: //渠道二
                setIsSelect(1);
                break;
            case R.id.rl_item3: //渠道三
                setIsSelect(2);
                break;
            case R.id.rl_item4: //渠道四
                setIsSelect(3);
                break;
            case R.id.ll_sys_task: //去系统任务页面
                Intent intent = new Intent(activity, SystemTaskActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
                break;
            case R.id.ll_game: //去游戏
                // An empty or not-yet-delivered OAID is replaced by a fixed value before the
                // config is built.
                if (TextUtils.isEmpty(msaOAID)) {
                    msaOAID = "123";
                }
                // The stored user id, as a string, identifies the user to XQADPage, and the page
                // opens with type 0 and its own title.
                XQADPageConfig xqadPageConfig = new XQADPageConfig.Builder(String.valueOf(SPUtils.getInstance().getUserId()))
                        .pageType(0)
                        .actionBarTitle("嘻趣")
                        .msaOAID(msaOAID)
                        .build();
                XQADPage.jumpToAD(xqadPageConfig);
                break;
            default:
                break;
        }
    }

    /**
     * 设置选中
     */
    private void setIsSelect(int index) {
        if (index == 0) {
            if (oneSelect) {
                oneSelect = false;
                setSelect = false;
                setNoSelect(index);
            } else {//刚刚选中
                oneSelect = true;
                twoSelect = false;
                threeSelect = false;
                fourSelect = false;
                setSelect = true;
                setTabUpSelect(index);
            }
        } else if (index == 1) {
            if (twoSelect) {
                twoSelect = false;
                setSelect = false;
                setNoSelect(index);

            } else {//刚刚选中
                oneSelect = false;
                threeSelect = false;
                fourSelect = false;
                twoSelect = true;
                setSelect = true;
                setTabUpSelect(index);
            }
        } else if (index == 2) {
            if (threeSelect) {
                threeSelect = false;
                setSelect = false;
                setNoSelect(index);
            } else {//刚刚选中
                twoSelect = false;
                oneSelect = false;
                threeSelect = true;
                fourSelect = false;
                setSelect = true;
                setTabUpSelect(index);
            }
        } else {
            if (fourSelect) {
                fourSelect = false;
                setSelect = false;
                setNoSelect(index);
            } else {//刚刚选中
                twoSelect = false;
                oneSelect = false;
                fourSelect = true;
                threeSelect = false;
                setSelect = true;
                setTabUpSelect(index);
            }
        }
    }

    /**
     * page is reset here, so the unfiltered request starts from page 1.
     */
    private void setNoSelect(int index) {
        setTabNoSelect(index);
        page = 1;
        // strOne to strFour keep their old values, but the next selection rebuilds selectSort from
        // scratch.
        selectSort = "";
        mPresenter.requestTaskList(activity, page, longitude, latitude, selectSort, "2");
    }


    /**
     * position is used directly as an index into jsonList, and the task id found there opens the
     * detail screen.
     */
    @Override
    public void setOnItemClick(int position) {
        String id = jsonList.get(position).getId();
        Intent intent = new Intent(activity, TaskDetialActivity.class);
        intent.putExtra("task_id", id);
        startActivity(intent);
    }

    /**
     * Opens the profile of the user who posted the task at this jsonList position.
     */
    @Override
    public void setOnUserDetialClick(int position) {
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        intent.putExtra("uid", jsonList.get(position).getUid());
        startActivity(intent);
    }


}
