/*
 * Lets the user search for places with the map suggestion web service, pick one result from a
 * list, and return its coordinates and address to the caller. initData reads the city and the
 * starting search text from the launching intent, fills the search box, sets up the list and runs
 * a first search. Later searches start from the keyboard's search action or the search button.
 * Each successful reply replaces dataBeanList, which is then copied into jsonBeanList, the list
 * behind the adapter. Tapping a row stores its latitude, longitude and address, and the confirm
 * button returns them with result code 4.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.adapter.SearchLocationAdapter;
import io.dcloud.H5A9C1555.code.publish.bean.SearchLocationBean;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

/**
 * 发单---选择位置信息
 */
public class SearchLocationActivity extends BaseActivity implements SearchLocationAdapter.ClickReceiveInterFace, View.OnClickListener {
    @BindView(R.id.rl_search_data)
    RelativeLayout rlSearchData;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl_cancle)
    RelativeLayout rlCancle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private SearchLocationAdapter locationAdapter;
    /**
     * Handed to the adapter by reference and never reassigned. It is cleared and refilled in
     * place, so the adapter always sees the current rows.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private String searchLocation;
    private String city;
    /**
     * Stays null until a row is tapped. The confirm button checks it to decide whether a selection
     * exists.
     */
    private String address;
    /**
     * Both stay 0.0 until a row is tapped.
     */
    private double lat, lng;

    @Override
    public int getLayout() {
        return R.layout.activity_search_location;
    }

    @Override
    public void initView() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action is consumed. Returning false for other actions
                // keeps their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XLog.i("开始搜索");
                    getLocationMethod(city);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Raw results of the latest successful search, kept only so they can be copied into
     * jsonBeanList.
     */
    private List<SearchLocationBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public void initData() {
        //获取传递的搜索数据
        Intent intent = getIntent();
        if (intent != null) {
            city = intent.getStringExtra("city");
            searchLocation = intent.getStringExtra("search_location");
            //编辑框显示当前搜索位置
            editSearch.setText(searchLocation);
        }
        // The adapter is created before the first request is sent, so it exists when the reply
        // calls notifyDataSetChanged.
        initRecyclerView();
        getLocationMethod(searchLocation);

    }

    /**
     * 按区域搜索编辑框中的位置信息
     */
    private void getLocationMethod(String region) {
        // The keyword always comes from the edit box, while region only narrows the search. Blank
        // text shows a prompt and sends no request.
        String searchAddress = editSearch.getText().toString().trim();
        if (StringUtils.isEmpty(searchAddress)) {
            T.showShort("请输入需要搜索的位置信息");
            return;
        }
        // Region and keyword are both URL-encoded, so spaces or Chinese characters cannot break
        // the query string.
        String url = "https://apis.map.qq.com/ws/place/v1/suggestion/?region=" + Uri.encode(region) + "&keyword=" + Uri.encode(searchAddress) + "&key=YOUR_MAP_API_KEY";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.i("请求失败");
                        // On a network error, the list keeps whatever results it showed before.
                        T.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.i("地址信息：" + response);
                        SearchLocationBean bean = GsonUtils.gsonFrom(response, SearchLocationBean.class);
                        if (bean != null) {
                            // Only status 0 counts as success. Any other status, or an empty data
                            // list, leaves the previous results on screen.
                            if (bean.getStatus() == 0) {
                                List<SearchLocationBean.DataBean> beanData = bean.getData();
                                if (beanData != null && beanData.size() != 0) {
                                    dataBeanList.clear();
                                    dataBeanList.addAll(beanData);
                                    setJsonBeanData();
                                }
                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        //初始化列表
        locationAdapter = new SearchLocationAdapter(this, jsonBeanList, R.layout.item_poi_result);
        recyclerview.setAdapter(locationAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Results are shown as a single vertical column.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        locationAdapter.setClickInterFace(this);
    }

    //列表赋值数据
    private void setJsonBeanData() {
        // Rows are rebuilt from scratch, with adcode stored as nums. Each result must carry a
        // non-null location, or the loop throws.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setNums(dataBeanList.get(i).getAdcode());
            jsonBeanRecycler.setTitle(dataBeanList.get(i).getTitle());
            jsonBeanRecycler.setAddress(dataBeanList.get(i).getAddress());
            jsonBeanRecycler.setLng(dataBeanList.get(i).getLocation().getLng());
            jsonBeanRecycler.setLat(dataBeanList.get(i).getLocation().getLat());
            jsonBeanList.add(jsonBeanRecycler);
        }
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        rlSearchData.setOnClickListener(this);
    }

    @Override
    public void setOnItemClick(int position) {
        // The adapter's marker is reset and the list redrawn before the new position is marked.
        // position must lie within jsonBeanList.
        locationAdapter.resetNotifyTip();
        locationAdapter.notifyDataSetChanged();
        locationAdapter.setNotifyTip(position);
        JsonBeanRecycler item = jsonBeanList.get(position);
        lat = item.getLat();
        lng = item.getLng();
        address = item.getAddress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                //清空编辑框数据
                editSearch.setText("");
                break;
            case R.id.rl_cancle:
                //选择好地址信息，返回结果
                if (StringUtils.isEmpty(address)) {
                    T.showShort("请选择位置信息！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("longitude", lng);
                    intent.putExtra("latitude", lat);
                    intent.putExtra("address", address);
                    // The result code is 4, not RESULT_OK, so the calling activity has to check
                    // for 4. Longitude and latitude are put in as doubles.
                    setResult(4, intent);
                    finish();
                }
                break;
            case R.id.rl_search_data:
                // The search button searches within the city from the intent, like the keyboard
                // action does.
                getLocationMethod(city);
                break;
        }
    }
}
