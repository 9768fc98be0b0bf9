/*
 * Shows the paged comments of one goods item, with pull-to-refresh and load-more from
 * SwipeToLoadLayout. initData wires the adapter and both swipe listeners, reads the "id" extra and
 * requests page 1. Each request signs id, page and timestamp with MapSortDemo and posts them; on
 * success the returned DataBean items replace (page 1) or extend dataBeanList, and setJsonBeanData
 * rebuilds jsonBeanList, the list the adapter holds. The page field is shared by onRefresh,
 * onLoadMore and the callbacks, which step it back after a failed load above page 1. Through the
 * ImageViewClick callbacks an image tap opens a picture dialog and a checkbox tap posts a praise
 * request.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.shopping.bean.ClickCheckBoxUpBean;
import io.dcloud.H5A9C1555.code.shopping.bean.GoodsConfigDataBean;
import io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.adapter.GoodsConfigAdapter;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.photoView.ImageInfo;
import io.dcloud.H5A9C1555.code.view.view.PicShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品配置界面
 */
public class GoodsConfigActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, GoodsConfigAdapter.ImageViewClick {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.tv_goods_config)
    TextView tvGoodsConfig;
    @BindView(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_have_comment)
    LinearLayout llHaveComment;
    /**
     * Goods id from the "id" extra; sent with every comment-list request.
     */
    private String id;
    private GoodsConfigAdapter configAdapter;
    /**
     * One-based page number: onRefresh resets it to 1, onLoadMore raises it before requesting, and
     * a failed load above page 1 lowers it again.
     */
    private int page = 1;
    /**
     * Raw items of every page loaded so far; the source from which jsonBeanList is rebuilt.
     */
    private List<GoodsConfigDataBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Same instance the adapter receives in initRecyclerView, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList =new ArrayList<>();
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.rl_no_comment)
    LinearLayout rlNoComment;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;

    @Override
    public int getLayout() {
        return R.layout.activity_goods_config;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The adapter and listeners are set before the first request so its response has a list to
        // update.
        initRecyclerView();
        // Read before requestGoodsComment because the request body and its signature use it.
        id = getIntent().getStringExtra("id");
        requestGoodsComment();
    }

    private void initRecyclerView() {
        configAdapter = new GoodsConfigAdapter(this,jsonBeanList);
        recyclerview.setAdapter(configAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this activity.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Registers this activity to receive imageDetail and clickCheckbox.
        configAdapter.setImageViewClick(this);
    }

    @Override
    public void initListener() {
        llGoodsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void requestGoodsComment() {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        map.put("timestamp", timestamp);
        // The signature covers the same id, page and timestamp that are also put into the request
        // body below.
        String sign = MapSortDemo.getMapSortString(map);
        String commentUrl = SPUtils.getInstance().getUrl() + "/api/m1/mall/goods-comment";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(this, commentUrl, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The view binding's unbind nulls these fields, so a response arriving after that
                // is checked before the spinners are stopped.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Undoes the increment from onLoadMore: if page 2 fails, page returns to 1 and the
                // next pull-up asks for page 2 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, String jsonData) {
                XLog.i("商品评论列表接口：" + jsonData);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A null parse result or a non-zero code leaves the list as it was, though the
                // spinners have already stopped.
                GoodsConfigDataBean goodsConfigDataBean = GsonUtils.gsonFrom(jsonData, GoodsConfigDataBean.class);
                if (goodsConfigDataBean == null) return;
                if (goodsConfigDataBean.getCode() == 0) {
                    List<GoodsConfigDataBean.DataBean> dataBeans = goodsConfigDataBean.getData();
                    if (dataBeans == null) return;
                    // A refresh drops earlier pages before the new first page is appended.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    // An empty later page appends nothing and jsonBeanList is not rebuilt. With pages 1
                    // and 2 of 10 items each, dataBeanList holds 20 and all 20 are mapped again.
                    if (dataBeans.size() != 0) {
                        dataBeanList.addAll(dataBeans);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    } else if (page == 1) {
                        setJsonBeanData();
                    }
                    // The empty-state view depends on the accumulated items, not on the size of
                    // this page.
                    if (dataBeanList.size() == 0) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Response response, String errMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (page > 1) {
                    page--;
                }
                // Unlike onFailure, this path also shows the error message to the user.
                T.showShort(errMsg);
            }
        });
    }

    /**
     * Rebuilds the whole adapter list from dataBeanList, one JsonBeanRecycler per item in the same
     * order, then refreshes every row.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            XLog.i("图片数量=="+ String.valueOf(jsonBeanRecycler.getStringList().size()));
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setUid(dataBeanList.get(i).getUid());
            jsonBeanRecycler.setNickName(dataBeanList.get(i).getUnickname());
            jsonBeanRecycler.setUserUrl(dataBeanList.get(i).getUavatar());
            jsonBeanRecycler.setContent(dataBeanList.get(i).getContent());
            // is_img comes as a string and is parsed into nums; a value that is not a decimal
            // integer throws NumberFormatException.
            jsonBeanRecycler.setNums(Integer.parseInt(dataBeanList.get(i).getIs_img()));
            jsonBeanRecycler.setIsReply(dataBeanList.get(i).getIs_reply());
            jsonBeanRecycler.setSimilarScore(dataBeanList.get(i).getSimilar_score());
            jsonBeanRecycler.setAnonymous(dataBeanList.get(i).getAnonymous());
            jsonBeanRecycler.setStringList(dataBeanList.get(i).getImages());
            jsonBeanRecycler.setPraiseNum(dataBeanList.get(i).getPraise_num());
            jsonBeanRecycler.setIsPraise(dataBeanList.get(i).getIs_praise());
            jsonBeanList.add(jsonBeanRecycler);
        }
        configAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the failure callbacks lower it again if this page cannot be
        // loaded.
        page++;
        requestGoodsComment();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success path clear dataBeanList before adding the new page.
        page = 1;
        requestGoodsComment();
    }

    @Override
    public void imageDetail(List<String> list, final int position) {
        // Each image URL becomes an ImageInfo with a fixed 100 by 100 size, and the dialog opens
        // at the tapped position; an empty list opens nothing.
        if (list.size() != 0) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
            for (int i = 0; i < list.size(); i++) {
                imageInfo.add(new ImageInfo(list.get(i), 100, 100));
            }
            if (list.size() != 0) {
                new PicShowDialog(GoodsConfigActivity.this, imageInfo, position).show();
            }
        }
    }

    @Override
    public void clickCheckbox(String id) {
        requestClickUp(id);
    }

    /**
     * The id parameter is the comment id from the adapter and shadows the goods id field. Only id
     * and timestamp are signed and sent; the displayed praise state is not changed here.
     */
    private void requestClickUp(String id) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(map);
        String clickUrl = SPUtils.getInstance().getUrl() + "/api/m1/mall/comment-praise";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(this, clickUrl, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String jsonData) {
                XLog.i("评论点赞/取消点赞接口：" + jsonData);
                ClickCheckBoxUpBean clickCheckBoxUpBean = GsonUtils.gsonFrom(jsonData, ClickCheckBoxUpBean.class);
                if (clickCheckBoxUpBean == null) return;
                // Only a non-zero code gives feedback, the server's message as a toast; success is
                // silent.
                if (clickCheckBoxUpBean.getCode() != 0) {
                    T.showShort(clickCheckBoxUpBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMessage) {
                if (errorMessage != null) {
                    T.showShort(errorMessage);
                }
            }
        });
    }
}
