/*
 * Shows the list of title levels returned by the base-config endpoint, with each level's times
 * count and diamond price. The adapter is built in initView over jsonBeanList, the list this
 * activity owns. initData posts the request, and on success the response handler only appends rows
 * to that shared list and notifies the adapter. The handler therefore relies on initView having
 * run before a response arrives. Tapping the finish image closes the screen.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.diamonds.adapter.TitleRuleAdapter;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class TitleRuleActivity extends BaseActivity {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.finish)
    ImageView finish;
    private TitleRuleAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.activity_title_rule;
    }

    @Override
    public void initView() {
        initViewOper();

    }

    @Override
    public void initData() {
        basicDConfigurations();
    }

    @Override
    public void initListener() {
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViewOper() {
        // The adapter keeps this same list reference, so rows appended later in onSuccess appear
        // after notifyDataSetChanged without handing the adapter a new list.
        adapter = new TitleRuleAdapter(this, jsonBeanList, R.layout.title_rule_item);
        recycler.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Field initializers run when the object is constructed, so this list already exists when
     * initViewOper reads it, even though it is declared below that method.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    private void basicDConfigurations() {
        RequestParam param = new RequestParam();
        // An empty RequestParam is posted to a relative path, and the callback reports parsed
        // success, transport failure and server error separately.
        OkHttpHelper.getInstance().post(this, "/api/m1/version/base-config", param, new BaseCallback() {

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // If parsing yields null, nothing is shown and no message appears.
                BasicConfigBean bean = GsonUtils.gsonFrom(result, BasicConfigBean.class);

                if (bean != null) {
                    // Only code 0 fills the list. Any other code leaves it empty without a toast.
                    if (bean.getCode() == 0) {
                        List<BasicConfigBean.DataBean.TitleBean> title = bean.getData().getTitle();
                        // An empty title list skips both the loop and the notify.
                        if (title.size() != 0) {
                            for (int i = 0; i < title.size(); i++) {
                                JsonBeanRecycler item = new JsonBeanRecycler();

                                int level = title.get(i).getLevel();
                                int times = title.get(i).getTimes();
                                String name = title.get(i).getName();
                                int diamond = title.get(i).getDiamond();
                                // The times value goes into nums, which the adapter shows as the
                                // count. The diamond int is stored as text, so 500 becomes "500".
                                item.setNums(times);
                                item.setLevel(level);
                                item.setName(name);
                                item.setDiamond(String.valueOf(diamond));
                                // Rows are appended without clearing the list, so it only grows
                                // across calls.
                                jsonBeanList.add(item);
                            }
                            // A single notify after the loop redraws the list once for all the new
                            // rows.
                            adapter.notifyDataSetChanged();
                        }
                    }


                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String msg) {
                // Server errors are shown to the user as a short toast of the message.
                T.showShort(msg);

            }
        });


    }
}
