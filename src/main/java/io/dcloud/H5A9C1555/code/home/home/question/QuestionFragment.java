/*
 * Shows a paged, sortable list of questions near a stored location and opens a question or its
 * author's page on tap. Each request goes through mPresenter.requestQuestionList with page, the
 * coordinates given at construction and selectSort, and every reply lands in setQuestionDetials,
 * which replaces the list on page 1 and appends to it otherwise. Refresh, load-more, the four sort
 * tabs and a "location" EventBus event all trigger requests, and the error callbacks step page
 * back so a failed load-more is retried. listBeanList holds the raw rows of all loaded pages and
 * jsonList mirrors it row for row as the adapter's data.
 */
package io.dcloud.H5A9C1555.code.home.home.question;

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

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.home.question.adapter.QuestionListAdapter;
import io.dcloud.H5A9C1555.code.home.home.question.adapter.QuestionXAdapter;
import io.dcloud.H5A9C1555.code.home.home.question.bean.QuestionBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MVP view, row click receiver, refresh and load-more listener, and tab click
 * handler, so the state below is shared by all these callbacks.
 */
public class QuestionFragment extends BaseMvpFragment<QuestionPresenter, QuestionModel> implements QuestionContract.View, QuestionListAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener,QuestionXAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rl_item1)
    RelativeLayout rlItem1;
    @BindView(R.id.iv_selected1)
    ImageView ivSelected1;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.rl_item2)
    RelativeLayout rlItem2;
    @BindView(R.id.iv_selected2)
    ImageView ivSelected2;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.rl_item3)
    RelativeLayout rlItem3;
    @BindView(R.id.iv_selected3)
    ImageView ivSelected3;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.rl_item4)
    RelativeLayout rlItem4;
    @BindView(R.id.iv_selected4)
    ImageView ivSelected4;
    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.ll_iv1)
    LinearLayout llIv1;
    @BindView(R.id.ll_iv2)
    LinearLayout llIv2;
    @BindView(R.id.ll_iv3)
    LinearLayout llIv3;
    @BindView(R.id.ll_iv4)
    LinearLayout llIv4;
    @BindView(R.id.ll_bg)
    RelativeLayout llBg;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;

    /**
     * Inflated once in onCreateView and handed back by initView to the base class.
     */
    private View view;
    private Unbinder unbinder;

    @BindView(R.id.xrecyclerView)
    RecyclerView xrecyclerView;

    @BindView(R.id.swipe_target)
    RecyclerView yrecyclerView;
    /**
     * Adapter data, rebuilt from listBeanList by setJsonBeanData so index i in both lists is the
     * same question, which the row click handlers rely on.
     */
    private List<JsonBeanRecycler> jsonList = new ArrayList<>();
    private QuestionListAdapter listAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Page number of the last request; 1 means the next reply replaces the list, higher values
     * mean it is appended.
     */
    private int page = 1;
    /**
     * Raw rows of every page loaded since the last page-1 reply.
     */
    private List<QuestionBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * At most one of these four holds its code at a time, so their concatenation in
     * setSelectPosition is a single tab's code.
     */
    private String strOne = "";
    private String strTwo = "";
    private String strThree = "";
    private String strFour = "";
    /**
     * Sort sent with every request; null until a tab is first tapped, then one tab's code, or
     * empty after a tab is cleared.
     */
    private String selectSort;

    /**
     * Leaves longitude and latitude at 0.0, so requests from an instance built this way send zero
     * coordinates.
     */
    public QuestionFragment() {

    }
    /**
     * Stores the coordinates that every request sends; the location event later only triggers a
     * reload and does not change them.
     */
    @SuppressLint("ValidFragment")
    public QuestionFragment(double longitude,double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        XLog.i("QuestionFragment ："+ longitude);
        XLog.i("QuestionFragment ："+ latitude);
    }
    /**
     * At most one of the four flags is true at a time; each marks the tab currently selected, and
     * tapping that tab again clears it.
     */
    private boolean oneSelect = false;
    private boolean twoSelect = false;
    private boolean threeSelect;
    private boolean fourSelect;
    private boolean setSelect = true;
    /**
     * List size before the latest reply was appended, used as the first inserted position for the
     * adapter.
     */
    private int rangeStart;
    /**
     * Set by loadData so that a location event arriving before the first load sends no request.
     */
    private boolean isLoad = false;
    private double longitude;
    private double latitude;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(Utils.getContext(), R.layout.question_fragment, null);
        super.onCreate(savedInstanceState);

        // Binding has to come before initXRecyclerView, which uses the bound list and swipe
        // layout.
        unbinder = ButterKnife.bind(this, view);
        initXRecyclerView();
        EventBus.getDefault().register(this); // so the location events reach the list
        return view;
    }

    @Override
    protected void loadData() {
        // Called from the base class when this page is first loaded; tab listeners are attached
        // only here, so tab taps do nothing before that.
        super.loadData();
        isLoad = true;
        rlItem1.setOnClickListener(this);
        rlItem2.setOnClickListener(this);
        rlItem3.setOnClickListener(this);
        rlItem4.setOnClickListener(this);
        // With nothing loaded yet, this asks for page 1 with a null sort.
        mPresenter.requestQuestionList(activity, page, longitude, latitude, selectSort);

        XLog.i("懒加载数据：知识问答");
    }

    private void initXRecyclerView() {
        //设置上拉加载更多
        listAdapter = new QuestionListAdapter(jsonList, activity);
        // The adapter is given the jsonList reference, so later replies refill that same list and
        // then only notify.
        yrecyclerView.setAdapter(listAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yrecyclerView.setLayoutManager(linearLayoutManager);
        // Row taps and author taps come back through setOnItemClick and setOnUserDetialClick
        // below.
        listAdapter.setClickInterFace(this);

        // Pull-down goes to onRefresh and pull-up to onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }


    @Override
    public View initView() {
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView so events stop reaching a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // After unbinding, the bound view fields are null; swipeToLoadLayout is null-checked
            // before the spinners are stopped in the reply and error handlers.
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents events) {
        // Reloads the page currently held with the stored coordinates and sort; nothing is sent
        // until loadData has set isLoad.
        if (events.getTag().equals("location") &&isLoad) {
            mPresenter.requestQuestionList(activity, page, longitude, latitude, selectSort);
        }
    }

    @Override
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        // position indexes jsonList, which matches the adapter's rows; the question id goes to the
        // details screen under the key "id".
        intent.putExtra("id", jsonList.get(position).getId());
        intent.setClass(activity, DetialsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setOnUserDetialClick(int position) {
        //个人详情
        Intent intent = new Intent(activity, UserDetialsActivity.class);
        // Same indexing as setOnItemClick; the author's uid goes to the user screen under the key
        // "uid".
        intent.putExtra("uid", jsonList.get(position).getUid());
        startActivity(intent);
    }

    @Override
    public void setOnItemHeatClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // page moves forward before the reply arrives; an error moves it back, and an empty
        // reply leaves it there.
        page++;
        mPresenter.requestQuestionList(activity, page, longitude, latitude, selectSort);
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 so the reply replaces the list, and re-enables load-more in case an
        // earlier short or empty page turned it off.
        page = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mPresenter.requestQuestionList(activity, page, longitude, latitude, selectSort);
    }

    @Override
    public void setQuestionDetials(QuestionBean.DataBean questionBean) {

        // Shown on any reply, including an empty one.
        llBg.setVisibility(View.VISIBLE);
        if (swipeToLoadLayout != null) {
            // Stops both spinners, whichever gesture started this request.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        List<QuestionBean.DataBean.ListBean> listBean = questionBean.getList();

        if (listBean != null && !listBean.isEmpty()) {
            rlNoComment.setVisibility(View.GONE);

            // A page-1 reply starts the list over; load-more is switched on when current_page
            // differs from total_page, for example page 1 of 3.
            if (page == 1) {
                if (questionBean.getCurrent_page() != questionBean.getTotal_page()) {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
                listBeanList.clear();

            }
            // Read before the append so it marks where the new rows begin.
            rangeStart = listBeanList.size();
            listBeanList.addAll(listBean);
            if (listBeanList.size() != 0) {
                // On later pages, fewer than 10 rows in the reply ends paging with a toast.
                if (listBean.size() < 10 && page !=1) {
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                // Runs even on a short last page, so its rows are still shown.
                setJsonBeanData(listBean);
            } else {
                if (page != 1) {
                    T.showShort("没有更多数据");
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }

        } else {
            // An empty reply turns load-more off on any page.
            swipeToLoadLayout.setLoadMoreEnabled(false);

            if (page == 1) {
                // On page 1 the adapter list is emptied and the empty-state view shown; on later
                // pages the rows already shown stay as they are.
                jsonList.clear();
                listAdapter.notifyDataSetChanged();
                rlNoComment.setVisibility(View.VISIBLE);
            } else {

                T.showShort("没有更多数据");
            }
        }
    }

    //数据与key值对应
    private void setJsonBeanData(List<QuestionBean.DataBean.ListBean> listBean) {
        // Rebuilds every row from listBeanList, not only the new ones, keeping jsonList
        // index-aligned with it; listBean itself is used only for its size.
        jsonList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler bean = new JsonBeanRecycler();
            bean.setId(listBeanList.get(i).getId());
            bean.setTitle(listBeanList.get(i).getTitle());
            bean.setContent(listBeanList.get(i).getContents());
            bean.setUid(listBeanList.get(i).getUid());
            bean.setCreatedTime(listBeanList.get(i).getCreated_at());
            bean.setGender(listBeanList.get(i).getGender());
            bean.setNickName(listBeanList.get(i).getNickname());
            bean.setImageUrl(listBeanList.get(i).getHeadimgurl());
            bean.setProvinceId(listBeanList.get(i).getProvince());
            bean.setCityId(listBeanList.get(i).getCity());
            bean.setStringList(listBeanList.get(i).getImages());
            bean.setEachReward(listBeanList.get(i).getEach_reward());
            bean.setHeat(listBeanList.get(i).getView_quantity());
            bean.setTotalReward(listBeanList.get(i).getTotal_reward());
            bean.setAnswerNum(listBeanList.get(i).getAnswer_quantity());
            bean.setType(listBeanList.get(i).getHas_images());
            jsonList.add(bean);
        }
        // Page 1 redraws everything. Later pages notify from rangeStart for listBean.size() rows;
        // for example, 10 rows held plus 8 new gives the range 10 to 17.
        if (page == 1) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyItemRangeInserted(rangeStart, listBean.size());
        }
    }

    @Override
    public void onInternetError() {
        T.showShort("网络异常");
        // A failed load-more steps page back so the next pull asks for the same page again: a
        // failure on page 3 sets page to 2, and the next onLoadMore requests 3. Page 1 has nothing
        // to step back to.
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRequestError(String message) {
        T.showShort(message);
        // Same rollback as onInternetError, with the server's message shown instead.
        if (page > 1) {
            page--;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onSelectSort(String select) {

        XLog.i("筛选条件" + select);
    }

    private void setSelectPosition(int position) {
        // Every sort change starts over from page 1, so the reply replaces the list.
        page = 1;
        // Each branch sets one code and blanks the other three.
        if (position == 0) {
            strOne = "1";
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
        if (position != 5) {

            // Only the chosen tab's string is non-empty, so for position 2 this is "" + "" + "5" +
            // "" = "5".
            selectSort = strOne + strTwo + strThree + strFour;
            //判断有没有选，请求接口
            XLog.i(selectSort);
            mPresenter.requestQuestionList(activity, page, longitude, latitude, selectSort);
        }
    }

    private void setTabUpSelect(int position) {

        // setIsSelect has already updated the flags, and setTabNoSelect resets all four tabs
        // whatever position it gets, so every tab is cleared before the chosen one is highlighted.
        if (oneSelect) {
            setTabNoSelect(0);
        } else if (twoSelect) {
            setTabNoSelect(1);
        } else if (threeSelect) {
            setTabNoSelect(2);
        } else {
            setTabNoSelect(3);
        }

        // Highlights the chosen tab with the selected background, the up arrow and white text, and
        // hides its llIv view in favour of the arrow.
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
        // Styling is applied first, then the request for this tab's sort is sent.
        setSelectPosition(position);
    }

    private void setTabNoSelect(int position) {

        // Ignores position and resets all four tabs: grey text, unselected background and hidden
        // arrows.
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
        // Maps the four tab views to positions 0 to 3; any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_item1:
                setIsSelect(0);
                break;
            case R.id.rl_item2:
                setIsSelect(1);
                break;
            case R.id.rl_item3:
                setIsSelect(2);
                break;
            case R.id.rl_item4:
                setIsSelect(3);
                break;
            default:
                break;
        }
    }

    private void setIsSelect(int position) {
        // Tapping the selected tab clears it and reloads without a sort; tapping any other tab
        // makes it the only selected one and reloads with its code.
        if (position == 0) {
            if (oneSelect) {
                oneSelect = false;
                setSelect = false;
                setNoSelect(position);
            } else {
                oneSelect = true;
                twoSelect = false;
                threeSelect = false;
                fourSelect = false;
                setSelect = true;
                setTabUpSelect(position);
            }
        } else if (position == 1) {
            if (twoSelect) {
                twoSelect = false;
                setSelect = false;
                setNoSelect(position);
            } else {
                oneSelect = false;
                threeSelect = false;
                fourSelect = false;
                twoSelect = true;
                setSelect = true;
                setTabUpSelect(position);
            }
        } else if (position == 2) {
            if (threeSelect) {
                threeSelect = false;
                setSelect = false;
                setNoSelect(position);
            } else {
                twoSelect = false;
                oneSelect = false;
                threeSelect = true;
                fourSelect = false;
                setSelect = true;
                setTabUpSelect(position);
            }
        } else {
            if (fourSelect) {
                fourSelect = false;
                setSelect = false;
                setNoSelect(position);
            } else {
                twoSelect = false;
                oneSelect = false;
                fourSelect = true;
                threeSelect = false;
                setSelect = true;
                setTabUpSelect(position);
            }
        }
    }

    /**
     * Drops the sort and requests again from page 1.
     */
    private void setNoSelect(int position) {
        setTabNoSelect(position);
        page = 1;
        // Empty rather than null, unlike the sort sent before any tab has been tapped.
        selectSort = "";
        mPresenter.requestQuestionList(activity, page, longitude, latitude, selectSort);
    }
}
