/*
 * Lists the app's version notes. initData sets up a vertical RecyclerView backed by jsonBeanList,
 * then posts a signed request for the notes and appends one row for each returned entry.
 * MapSortDemo builds the sign from the same timestamp and client values that are also sent as
 * plain fields. The parsed response is kept in versionListBean. Row taps come back through the
 * VersionAdapter.ClickReceiveInterFace callback registered in initRecyclerView, and each tap
 * passes that response and the row position to FunctionalDetailsActivity.
 */
package io.dcloud.H5A9C1555.code.mine.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.about.adapter.VersionAdapter;
import io.dcloud.H5A9C1555.code.mine.about.bean.VersionListBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.shopping.activity.FunctionalDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class VersionIntroductionActivity extends BaseActivity implements VersionAdapter.ClickReceiveInterFace{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    /**
     * The adapter is given this same list instance, so rows added here show up once the adapter is
     * notified.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private List<String> notesList  = null;
    private VersionAdapter versionAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_version_introduction;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The adapter must exist before the request, since onSuccess calls notifyDataSetChanged on
        // it.
        initRecyclerView();
        requestNotesData();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        versionAdapter = new VersionAdapter(this,jsonBeanList,R.layout.version_item);

        recyclerView.setAdapter(versionAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Registering this activity lets setOnItemClick below receive row taps.
        versionAdapter.setClickInterFace(this);
    }

    @Override
    public void initListener() {

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //请求 获取 版本说明
    private VersionListBean versionListBean;
    private void requestNotesData() {

        //时间戳，单位秒
        long  timestamp = Calendar.getInstance().getTimeInMillis()/1000;
        // The same seconds value goes into both the signed map and the request fields, so the
        // values sent match the values the sign was built from.
        int intTime = (int) timestamp;

        // The map holds only the signed fields, timestamp and client; the sign itself is not part
        // of it.
        Map<String,Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("client", 2);
        // MapSortDemo.getMapSortString turns the map into the sign string sent below.
        String mapSign = MapSortDemo.getMapSortString(map);


        String geturl = SPUtils.getInstance().getUrl();
        geturl = geturl + "/api/m1/version/notes";

        RequestParam requestParam = new RequestParam();
        // The client and timestamp sent here must equal the map entries above, or they no longer
        // match the sign.
        requestParam.putStr("sign", mapSign);
        requestParam.putInt("client", 2);
        requestParam.putInt("timestamp", intTime);

        OkHttpHelper.getInstance().post(this, geturl, requestParam, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.i("版本说明列表接口请求失败：" + e);
                T.showShort("网络请求失败");
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                XLog.i("版本说明列表接口："+responseStr);
                // The whole response is kept so setOnItemClick can pass it on; until a successful
                // parse it stays null and row taps do nothing.
                versionListBean = GsonUtils.gsonFrom(responseStr,VersionListBean.class);
                if (versionListBean !=null){

                    if (versionListBean.getCode()==0) {

                        if (versionListBean.getData()!=null) {
                            // An empty data list returns early and leaves both the list and the
                            // adapter untouched.
                            if (versionListBean.getData().size() == 0) {
                                return;
                            }
                            //成功拿到数据
                            List<VersionListBean.DataBean> data = versionListBean.getData();
                            // Each entry becomes one row, with version as content and created_at
                            // as date, and an empty value leaves that row field unset; for
                            // example, two entries append two rows after any rows already in the
                            // list.
                            for (int i = 0; i < data.size(); i++) {
                                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                                String version = data.get(i).getVersion();//版本更新说明
                                if (!StringUtils.isEmpty(version)) {
                                    jsonBeanRecycler.setContent(version);
                                }
                                String created_at = data.get(i).getCreated_at();//更新日期
                                if (!StringUtils.isEmpty(created_at)) {
                                    jsonBeanRecycler.setDate(created_at);
                                }

                                jsonBeanList.add(jsonBeanRecycler);
                            }
                            // A single notify after the loop redraws every appended row at once.
                            versionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //服务器告诉的错误信息
                        T.showShort(versionListBean.getMsg());
                    }

                }
            }
            @Override
            public void onError(Response response, String error) {
                XLog.i(error);
                T.showShort(error);
            }
        });
    }


    @Override
    public void setOnItemClick(int position) {
        // Taps before a successful load are ignored, since there is no data to pass.
        if (versionListBean!=null){

            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            // The whole bean goes along with the position so the details screen can pick the entry
            // itself; putSerializable needs VersionListBean to be Serializable.
            bundle.putSerializable("notes",versionListBean);

            intent.putExtras(bundle);

            intent.setClass(VersionIntroductionActivity.this, FunctionalDetailsActivity.class);

            startActivity(intent);
        }

    }
}
