/*
 * Shows a vertical list of title tiers loaded from the base-config endpoint and lets the user buy
 * only the tier directly above the current titleLevel. initView reads the titleLevel and z_num
 * arguments, builds the adapter over the shared jsonBeanList, then requests the config; the
 * success callback refills that same list and notifies the adapter. A row tap goes through
 * setOnItemClickListner to a confirm dialog, then getButTime posts the purchase. On code 0 it
 * raises titleLevel, posts a MessageEvents on EventBus and reloads the config. A low balance opens
 * a dialog that can send the user to RechargeActivity.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.TitleRuleActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.adapter.TitleRechargeAdapter;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.bean.TitleRechargeBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.CustomNewDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 头衔充值列表
 */
public class TitleRechargeFragment extends BaseFragment implements TitleRechargeAdapter.OnItemClickListner{

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_gz)
    ImageView ivGz;
    private View view;
    /**
     * Owned by the fragment but handed to the adapter by reference, so the config callback clears
     * and refills this same instance instead of giving the adapter a new list.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private TitleRechargeAdapter adapter;
    private CustomDialog customGetDialog;
    private CustomDialog customDialog;
    private CustomNewDialog customNewDialog;
    /**
     * Stays 1 here; the purchase callback only handles a response when it equals 1.
     */
    private int pay_type=1;
    /**
     * The level the user already holds; only titleLevel + 1 may be bought, and a successful
     * purchase sets it to the bought level.
     */
    private int titleLevel;
    /**
     * Read from the "z_num" argument; the purchase callback uses its own local of the same name.
     */
    private String ad_money;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.title_recharge_layout, null);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // The cast unboxes, so the arguments must carry an Integer under "titleLevel"; a missing
        // key or missing arguments throws here.
        titleLevel = (int) arguments.get("titleLevel");
        ad_money = (String) arguments.get("z_num");
        XLog.i("TitleRechargeFragment--------" + titleLevel);
        // Must run before basicDConfigurations, because that request's callback calls
        // notifyDataSetChanged on the adapter field this creates.
        initViewOper();
        basicDConfigurations();
        // The rule icon opens TitleRuleActivity to explain the tiers.
        ivGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, TitleRuleActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class a second time to keep an Unbinder for
        // onDestroyView.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void initViewOper() {
        // The adapter gets the titleLevel value as it is now and keeps its own copy for lock
        // display.
        adapter = new TitleRechargeAdapter(titleLevel,activity, jsonBeanList, R.layout.title_item_layout);
        recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClick(this);

    }

    /**
     * 基础配置接口数据
     */
    private void basicDConfigurations() {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/version/base-config", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String results) {
                XLog.i(results);
                Gson gson = new Gson();
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(results, BasicConfigBean.class);

                // A null parse result or any non-zero code is ignored without a message, leaving
                // the current rows.
                if (basicConfigBean != null && basicConfigBean.getCode() == 0) {
                    List<BasicConfigBean.DataBean.TitleBean> title = basicConfigBean.getData().getTitle();
                    // An empty tier list also leaves the previous rows in place rather than
                    // clearing them.
                    if (title.size() != 0) {
                        // Clearing first keeps a reload after a purchase from appending duplicate
                        // rows.
                        jsonBeanList.clear();
                        for (int i = 0; i < title.size(); i++) {
                            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                            int level = title.get(i).getLevel();
                            int times = title.get(i).getTimes();
                            String name = title.get(i).getName();
                            int money = title.get(i).getDiamond();
                            // The server's times becomes the row's nums and the integer diamond
                            // price is stored as a string.
                            jsonBeanRecycler.setNums(times);
                            jsonBeanRecycler.setLevel(level);
                            jsonBeanRecycler.setName(name);
                            jsonBeanRecycler.setDiamond(String.valueOf(money));
                            jsonBeanList.add(jsonBeanRecycler);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort("基础配置数据：" + errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("基础配置数据：" + e.getMessage());
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setOnItemClickListner(int time , int level,ImageView lock) {
        // 只能购买下一级头衔
        if (level == titleLevel +1) {
            showGetDialog("是否确定购买该头衔？", getString(R.string.point),time,level,lock);
        }else {
            showLevelDialog("当前级别不匹配，无法购买");
        }

    }

    /**
     * Single-button notice; its only action is to dismiss.
     */
    public void showLevelDialog(String message) {
        customNewDialog = new CustomNewDialog(activity);
        customNewDialog.setTitle(getString(R.string.point));
        customNewDialog.setMessage(message);
        customNewDialog.setYesOnclickListener(activity.getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customNewDialog.dismiss();
            }
        });
        customNewDialog.show();
    }
    // 购买头衔
    private void getButTime(int time , int level, ImageView lock) {
        // Unlike base-config, which passes a path, this URL is built from the base address stored
        // in SPUtils.
        String s = SPUtils.getInstance().getUrl();
        String url = s + "/api/m1/main/buy-times";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("pay_type", pay_type);
        requestParam.putInt("level", level);

        OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String results) {
                XLog.i(results);
                Gson gson = new Gson();
                if (pay_type == 1) {
                    // Checks the raw body text before parsing, so the low-balance prompt appears
                    // whatever shape the JSON has.
                    if (results.contains("账户余额不足")) {
                        showMyDialog("您的账户余额不足，是否充值？", getString(R.string.point));
                    } else {
                        TitleRechargeBean userDataBeans = GsonUtils.gsonFrom(results, TitleRechargeBean.class);
                        if (userDataBeans == null) {
                            // A body that does not parse into TitleRechargeBean is dropped without
                            // feedback.
                            return;
                        }
                        if (userDataBeans.getCode() == 0) {
                            String ad_money = userDataBeans.getData().getAd_money();

                            // Raising the level here means the next tap must be for level + 1
                            // again.
                            titleLevel = level;
                            // Broadcasts the bought level, its time count and the ad_money from
                            // the response.
                            EventBus.getDefault()
                                    .post(new MessageEvents("title_recharge", "title_recharge", time,ad_money,level,"xxx"));
                           T.showShort(userDataBeans.getMsg());
                           // Reloads the tier list so the rows are rebound after the purchase.
                           basicDConfigurations();
                        } else if (userDataBeans.getCode() == 11) {
                            T.showShort(userDataBeans.getMsg());
                            showMyDialog("您的账户余额不足，是否充值？", getString(R.string.point));
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // A null errorMsg skips the log but still reaches the toast.
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
                T.showShort(errorMsg);
            }


            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("购买头衔失败：" + e.getMessage());
            }
        });
    }

    /**
     * YES和NO(提示性)Dialog
     */
    private void showGetDialog(String message, String title , int time, int level, ImageView lock) {

        customGetDialog = new CustomDialog(activity);
        customGetDialog.setTitle(title);
        customGetDialog.setMessage(message);
        // Confirm dismisses the dialog before starting the purchase request.
        customGetDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                customGetDialog.dismiss();
                getButTime(time,level,lock);
            }
        });
        customGetDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customGetDialog.dismiss();
            }
        });
        customGetDialog.show();
    }

    /**
     * YES/提示性Dialog
     */
    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                // Choosing OK opens RechargeActivity and finishes the host activity, so the user
                // leaves this screen.
                Intent intent = new Intent();
                intent.setClass(activity, RechargeActivity.class);
                startActivity(intent);
                activity.finish();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
