/*
 * Member-purchase page that lists VIP packages and the VIP-rights text from base-config, then buys
 * a package with diamonds. initView binds the views, reads the z_num argument, sets up the adapter
 * over jsonBeanList and requests the config. A row tap reaches setOnItemClickListner, which builds
 * a prompt from the stored VIP flag and opens a confirm dialog. Confirming calls getVipMethord
 * with pay_type 1. On success it posts a sticky event, stores the VIP flag and finishes the host
 * activity, while a balance shortfall opens a dialog that leads to recharging.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.adapter.DiamondMallAdapter;
import io.dcloud.H5A9C1555.code.mine.diamonds.fragment.bean.GetVipMoneyBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MemberRechargeFragment extends BaseFragment implements DiamondMallAdapter.OnItemClickListner{

    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    private String ad_money;
    private DiamondMallAdapter adapter;
    /**
     * Each dialog method replaces this field, and the listeners dismiss through it, so they always
     * act on the latest dialog.
     */
    private CustomDialog customDialog;
    private GetVipMoneyBean vipMoneyBean;
    private String strPoint;
    @BindView(R.id.ll_qy)
    LinearLayout llQy;
    /**
     * vip_type is set when a row is clicked and read later when the purchase is confirmed.
     */
    private String vip_type;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.tx_content)
    TextView txContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @Override
    public View initView() {
        View inflate = View.inflate(activity, R.layout.member_recharge_layout, null);
        // Binding here is needed because initViewOper uses recycler immediately afterwards.
        ButterKnife.bind(this, inflate);
        Bundle arguments = getArguments();
        // The arguments must be non-null and hold a String under z_num. Otherwise this line
        // throws.
        ad_money = (String) arguments.get("z_num");
        initViewOper();
        // The request is sent after the adapter exists, because the success handler notifies it.
        basicDConfigurations();
        return inflate;
    }

    private void initViewOper() {
        adapter = new DiamondMallAdapter(activity, jsonBeanList, R.layout.diamond_item);
        recycler.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Row clicks are routed to this fragment through setOnItemClickListner.
        adapter.setOnItemClick(this);
    }

    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    private void basicDConfigurations() {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(activity, "/api/m1/version/base-config", param, new BaseCallback() {

            @Override
            public void onSuccess(Response response, String s) {
                XLog.i(s);
                BasicConfigBean bean = GsonUtils.gsonFrom(s, BasicConfigBean.class);

                if (bean != null) {
                    if (bean.getCode() == 0) {

                        BasicConfigBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<BasicConfigBean.DataBean.VipBean> vip = data.getVip();
                            // A null or empty vip list skips the rows but still lets the rights
                            // text below be applied.
                            if (vip != null && vip.size() != 0) {
                                for (int i = 0; i < vip.size(); i++) {
                                    JsonBeanRecycler recycler = new JsonBeanRecycler();

                                    String type = vip.get(i).getType();
                                    String name = vip.get(i).getName();
                                    String diamond = vip.get(i).getDiamond();
                                    // The name is stored as account and the diamond price as
                                    // money. setOnItemClickListner later reads money for the
                                    // prompt.
                                    recycler.setType(type);
                                    recycler.setAccount(name);
                                    recycler.setMoney(diamond);

                                    jsonBeanList.add(recycler);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            BasicConfigBean.DataBean.VipRightsBean vip_rights = data.getVip_rights();
                            // The txTitle check stops a response that arrives after onDestroyView
                            // from touching views, since unbinding sets these fields to null.
                            if (vip_rights != null && txTitle != null) {
                                String title = vip_rights.getTitle();
                                if (!StringUtils.isEmpty(title)) {
                                    txTitle.setText(title);
                                }
                                String content = vip_rights.getContent();
                                if (!StringUtils.isEmpty(content)) {
                                    // Literal two-character backslash-n sequences become real line
                                    // breaks, so "a\nb" from the server shows as two lines.
                                    String replace = content.replace("\\n", "\n");
                                    txContent.setText(replace);
                                } else {
                                    // Empty content hides the whole content block, while an empty
                                    // title leaves the layout's default text in place.
                                    llContent.setVisibility(View.GONE);
                                }

                            }
                        }


                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String msg) {
                // The server message is shown with a prefix marking it as a base-config error.
                T.showShort("基础配置数据："+msg);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which the txTitle check in onSuccess relies
        // on.
        unbinder.unbind();
    }

    /**
     * position must match the index in jsonBeanList. isVip "1" gives the renewal prompt, and any
     * other value, empty included, gives the purchase prompt.
     */
    @Override
    public void setOnItemClickListner(String type, int position) {
        vip_type = type;
        // The position must be a valid index into jsonBeanList, or get throws.
        JsonBeanRecycler jsonBeanRecycler = jsonBeanList.get(position);
        String money = jsonBeanRecycler.getMoney();
        SPUtils spUtils = SPUtils.getInstance();
        String isVip = spUtils.getIsVip();
        if (isVip == null || StringUtils.isEmpty(isVip)) {
            strPoint = "您将支付" + money + "个钻石购买会员权利吗？";
        } else {
            if (isVip.equals("1")) {
                strPoint = "您将支付" + money + "个钻石延续会员权利的时间吗？";
            } else {
                strPoint = "您将支付" + money + "个钻石购买会员权利吗？";
            }
        }
        // The string resource point is used as the dialog title, and the built prompt as its body.
        showGetDialog(strPoint, getString(R.string.point));
    }

    private void getVipMethord(final int pay_type, String vip_type) {
        // The URL is built from the stored base URL, whereas base-config passes only a path.
        String vipMoney = SPUtils.getInstance().getUrl() + "/api/m1/vip/buy-vip";
        RequestParam param = new RequestParam();
        param.putInt("pay_type", pay_type);
        param.putStr("vip_type", vip_type);

        OkHttpHelper.getInstance().post(activity, vipMoney, param, new BaseCallback() {


            @Override
            public void onSuccess(Response response, String s) {
                XLog.i(s);
                Gson gson = new Gson();
                // Only pay_type 1 responses are handled, and that is the only value sent from this
                // class.
                if (pay_type == 1) {
                    // The raw body is checked for the insufficient-balance text before any
                    // parsing.
                    if (s.contains("账户余额不足")) {
                        showMyDialog("钻石余额不足", getString(R.string.point));
                    } else {
                        vipMoneyBean = GsonUtils.gsonFrom(s, GetVipMoneyBean.class);

                        if (vipMoneyBean.getCode() == 0) {

                            String ad_money = vipMoneyBean.getData().getAd_money();
                            int level = vipMoneyBean.getData().getLevel();
                            int vip_end_time = vipMoneyBean.getData().getVip_end_time();

                            // The event is posted as sticky, so a subscriber that registers later
                            // still receives the new ad_money, level and VIP end time.
                            EventBus.getDefault().postSticky(new MessageEvents("member_recharge", "member_recharge", ad_money, level, vip_end_time, "xxx"));
                            T.showShort(vipMoneyBean.getMsg());
                            // Storing "1" makes the next prompt the renewal wording.
                            SPUtils.getInstance().setIsVip("1");


                            activity.finish();
                        }
                        // Code 1002 means a balance shortfall. Every other code, 0 included, falls
                        // to the else branch and toasts the server message.
                        if (vipMoneyBean.getCode() == 1002) {
                            showMyDialog("钻石余额不足", getString(R.string.point));
                        } else {
                            T.showShort(vipMoneyBean.getMsg());
                        }

                    }


                }

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String msg) {
                // The message is logged only when present. The toast below runs either way.
                if (msg != null) {
                    XLog.i(msg);
                }
                T.showShort(msg);
            }
        });

    }

    private void showGetDialog(String message, String title) {
        // A new dialog is built on every call instead of reusing the old one.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();

                // The dialog is dismissed before the request, and vip_type comes from the last row
                // clicked.
                getVipMethord(1, vip_type);

            }
        });
        customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("去充值", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setClass(activity, RechargeActivity.class);
                // The recharge screen is started and the host activity finished, so going back
                // does not return to this page.
                startActivity(intent);
                activity.finish();
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

}
