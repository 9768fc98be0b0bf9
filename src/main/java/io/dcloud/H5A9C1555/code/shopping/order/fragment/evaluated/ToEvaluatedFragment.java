/*
 * Lists orders fetched with status 3 in a RecyclerView inside a SwipeToLoadLayout, with
 * pull-to-refresh and load-more paging. initView requests page 1 and builds the list; the
 * presenter answers through setOrderListDetials, onInternetError or onRequestError, which merge
 * server orders into dataBeanList and rebuild the display rows in jsonBeanList. onRefresh,
 * onLoadMore and some EventBus events change page and request again. Row and button clicks open
 * the detail, evaluation or logistics screen and close the host activity. EventBus registration in
 * onCreateView is paired with unregistering in onDestroyView.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated;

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
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.activity.PublicationEvaluationActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.ViewLogisticsActivity;
import io.dcloud.H5A9C1555.code.shopping.adapter.ToEvaluatedOrderAdapter;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess.SuccessTradeDetialsActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToEvaluatedFragment extends BaseMvpFragment<EvaluatedPresenter, EvaluatedModel> implements EvaluatedConstract.View, ToEvaluatedOrderAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener{

  @BindView(R.id.swipe_target)
  RecyclerView recyclerView;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.rl_no_comment)
  RelativeLayout rlNoComment;
  Unbinder unbinder;

  private ToEvaluatedOrderAdapter allOrderAdapter;
  /**
   * Display rows handed to the adapter; the list is cleared and refilled in place, never
   * reassigned, and refilled only from dataBeanList.
   */
  private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
  /**
   * Page number of the last request, starting at 1; onLoadMore raises it before asking and the
   * error callbacks lower it again when that request fails.
   */
  private int page = 1;
  private int status = 3;
  /**
   * Every order received since the last page-1 result with data; later pages are appended.
   */
  private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>(); //实体类集合

  private View view;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, inflate);
    // Registering a subscriber twice makes EventBus throw, so this must stay paired with the
    // unregister in onDestroyView.
    EventBus.getDefault().register(this);
    return inflate;
  }

  @Override
  public View initView() {
    view = View.inflate(activity, R.layout.order_layout, null);
    ButterKnife.bind(this, view);
    // The first request goes out here, before the adapter is created; its reply is delivered
    // through setOrderListDetials or an error callback.
    mPresenter.requestOrder(activity, page, status);
    initRecyclerView();
    return view;
  }

  private void initRecyclerView() {
    allOrderAdapter = new ToEvaluatedOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
    recyclerView.setAdapter(allOrderAdapter);
    LinearLayoutManager allOrderLayoutManager = new LinearLayoutManager(activity);
    allOrderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(allOrderLayoutManager);
    allOrderAdapter.setClickInterFace(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
    swipeToLoadLayout.setOnRefreshListener(this);
    allOrderAdapter.setClickInterFace(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  //注意：如果方法里写的注解是单一类型，请检测调用EventBus的post方法时的参数也要是单一类型
  public void onMoonEvent(MessageEvents messageEvent) {
    // Events whose message is not a String are ignored. The three branches do the same reset,
    // clearing both lists, returning to page 1 and requesting again, and are tested in order; a
    // tag containing "uploadOSS" reloads whatever the message says.
    String tag = messageEvent.getTag();
    if (messageEvent.getMessage() instanceof String) {
      String message = (String) messageEvent.getMessage();
      // Both lists are cleared only for the events below, which reload them from page 1.
      if (tag.contains("order") && message.contains("evaluate")) {
        //订单评价成功
        jsonBeanList.clear();
        dataBeanList.clear();
        if (allOrderAdapter != null) {
          allOrderAdapter.notifyDataSetChanged();
        }
        page = 1;
        mPresenter.requestOrder(activity, page, status);
      } else if (tag.contains("public_ok") && message.contains("public_ok")) {
        //订单评价成功(评价接口返回)
        jsonBeanList.clear();
        dataBeanList.clear();
        if (allOrderAdapter != null) {
          allOrderAdapter.notifyDataSetChanged();
        }
        page = 1;
        mPresenter.requestOrder(activity, page, status);
      } else if (tag.contains("uploadOSS")) {
        //评价订单图片上传OSS
        jsonBeanList.clear();
        dataBeanList.clear();
        if (allOrderAdapter != null) {
          allOrderAdapter.notifyDataSetChanged();
        }
        page = 1;
        mPresenter.requestOrder(activity, page, status);
      }
    }
  }

  @Override
  public void setOnItemClick(int position, JsonBeanRecycler shareBean, int groupPosition) {
    //跳转到交易成功详情页面
    Intent intent = new Intent();
    // The detail screen gets the goods id, order number and group position; finishing the host
    // activity means going back from it does not return to this order list.
    intent.putExtra("id", shareBean.getId());
    intent.putExtra("order_no", shareBean.getOrderno());
    intent.putExtra("position", groupPosition);
    intent.setClass(activity, SuccessTradeDetialsActivity.class);
    startActivity(intent);
    activity.finish();
  }

  //点击右侧按钮事件
  @Override
  public void setRightClick(int position, JsonBeanRecycler shareBean, int groupPosition) {
    XLog.i("当前position：" + shareBean);
    Intent intent = new Intent();
    // The evaluation screen receives the order number under the key "order_id", plus the goods
    // image.
    intent.putExtra("order_id", shareBean.getOrderno());
    intent.putExtra("imageUrl", shareBean.getImageUrl());
    intent.setClass(activity, PublicationEvaluationActivity.class);
    startActivity(intent);
    activity.finish();
  }

  //点击左侧按钮事件
  @Override
  public void setLeftClick(int position, JsonBeanRecycler shareBean, int groupPosition) {
    //点击跳转物流页面，获取物流状态信息
    Intent intent = new Intent();
    intent.putExtra("order_id", shareBean.getOrderno());
    intent.setClass(activity, ViewLogisticsActivity.class);
    startActivity(intent);
    activity.finish();
  }

  @Override
  public void onRefresh() {
    // Returning to page 1 re-enables load-more, which an empty or short later page turned off; the
    // old rows stay until page 1 answers with data.
    page = 1;
    swipeToLoadLayout.setLoadMoreEnabled(true);
    mPresenter.requestOrder(activity, page, status);
  }

  @Override
  public void onLoadMore() {
    // page is rolled back in onInternetError or onRequestError if this request fails, so the next
    // load-more asks for the same page again.
    page ++;
    mPresenter.requestOrder(activity, page, status);
  }

  @Override
  public void setOrderListDetials(PaymentWaitBean orderBean) {
    if (swipeToLoadLayout != null) {
      swipeToLoadLayout.setRefreshing(false);
      swipeToLoadLayout.setLoadingMore(false);
    }
    // An empty page 1 shows no toast and leaves both lists untouched; an empty later page only
    // turns off load-more.
    if (orderBean.getData() == null || orderBean.getData().size() == 0) {
      if (page != 1) {
        T.showShort("没有更多数据");
        swipeToLoadLayout.setLoadMoreEnabled(false);
      }
    } else {
      // Page 1 replaces the accumulated orders, so a refresh does not duplicate rows.
      if (page == 1) {
        dataBeanList.clear();
      }
      dataBeanList.addAll(orderBean.getData());
      if (dataBeanList.size() != 0) {
        // This compares the latest page, not the accumulated total. For example, a page 2 with
        // 8 orders turns load-more off, while a page 2 with 10 leaves it on.
        if (orderBean.getData().size() < 10 && page != 1) {
          T.showShort("没有更多数据");
          swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        setJsonBeanData();
      } else {
        if (page == 1) {
          jsonBeanList.clear();
          if (allOrderAdapter != null) {
            allOrderAdapter.notifyDataSetChanged();
          }
        }
        if (dataBeanList.size() < 10 && page != 1) {
          T.showShort("没有更多数据");
          swipeToLoadLayout.setLoadMoreEnabled(false);
        }
      }
    }

    // The empty-state view follows the accumulated order count, not the size of this response.
    if (dataBeanList.size() == 0) {
      rlNoComment.setVisibility(View.VISIBLE);
    } else {
      rlNoComment.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds every display row from dataBeanList, not just the new page, then redraws the whole
   * list.
   */
  private void setJsonBeanData() {
    jsonBeanList.clear();
    //转换成仿照Demo接口数据
    for (int i = 0; i < dataBeanList.size(); i++) {
      JsonBeanRecycler jsonBean = new JsonBeanRecycler();
      jsonBean.setId(dataBeanList.get(i).getGid());
      jsonBean.setGoodsName(dataBeanList.get(i).getGname());
      jsonBean.setGoodsPrice(dataBeanList.get(i).getGprice());
      jsonBean.setImageUrl(dataBeanList.get(i).getGimage());
      jsonBean.setPostage(dataBeanList.get(i).getPost_fee());
      jsonBean.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
      jsonBean.setOrderno(dataBeanList.get(i).getOrder_no());
      jsonBean.setGoodsTotalMoney(dataBeanList.get(i).getOrder_total_money());
      jsonBean.setShopName(dataBeanList.get(i).getShop_name());
      jsonBean.setStatus(dataBeanList.get(i).getStatus());
      // 规格
      jsonBean.setAttribute(dataBeanList.get(i).getAttribute());

      //添加到集合
      jsonBeanList.add(jsonBean);
    }
    allOrderAdapter.notifyDataSetChanged();
  }

  @Override
  public void onInternetError() {
    T.showShort("网络异常！");
    if (swipeToLoadLayout != null) {
      // Rolling back only while loading more keeps a failed refresh at page 1. For example, a
      // load-more from page 2 to 3 that fails sets page back to 2, so the next load-more requests
      // 3 again.
      if (swipeToLoadLayout.isLoadingMore() && page > 1) {
        page--;
      }
      swipeToLoadLayout.setRefreshing(false);
      swipeToLoadLayout.setLoadingMore(false);
    }
  }

  @Override
  public void onRequestError(String msg) {
    if (swipeToLoadLayout != null) {
      // Same rollback as onInternetError; the given message is then logged and shown.
      if (swipeToLoadLayout.isLoadingMore() && page > 1) {
        page--;
      }
      swipeToLoadLayout.setRefreshing(false);
      swipeToLoadLayout.setLoadingMore(false);
    }
    XLog.e(msg);
    T.showShort(msg);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    // unbinder comes from the bind in onCreateView.
    unbinder.unbind();
  }
}
