/*
 * Shows the wallet summary screen. On view creation it binds the views, hides the back arrow and
 * asks the presenter for wallet data, and the presenter calls back into setMoneyDetials with the
 * parsed response. That callback fills the balance and friend totals, the weekly total and date
 * label, and feeds per-week points to the line chart. The four summary strings are kept in fields
 * so a tap on ivTx can pass them to AccountsActivity as extras. Before the first successful load
 * those extras are null. Tapping refresh repeats the same request.
 */
package io.dcloud.H5A9C1555.code.wallet;

import android.content.Intent;
import android.os.Bundle;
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

import com.luck.picture.lib.dialog.PictureDialog;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.view.view.LineView;
import io.dcloud.H5A9C1555.code.wallet.accounts.AccountsActivity;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseMvpFragment<WalletPresenter, WalletModel> implements WalletContract.View, View.OnClickListener {
    @BindView(R.id.get_more)
    ImageView getMore;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh)
    RelativeLayout refresh;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.leiji_get)
    TextView leijiGet;
    @BindView(R.id.ll_sy)
    LinearLayout llSy;
    @BindView(R.id.friend_send_get)
    TextView friendSendGet;
    @BindView(R.id.friend_qiang_get)
    TextView friendQiangGet;
    @BindView(R.id.rl_hb)
    RelativeLayout rlHb;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.lineView)
    LineView lineView;
    @BindView(R.id.iv_tx)
    RelativeLayout ivTx;
   @BindView(R.id.all_get)
   TextView allGet;
    @BindView(R.id.get_time)
    TextView getTime;
    @BindView(R.id.rlline)
    RelativeLayout rlline;
    private View view;
    /**
     * Chart labels and values are kept in matching order, so index i of weekList pairs with index
     * i of moneyList; setMoneyDetials clears and refills both together.
     */
    private List<String> weekList = new ArrayList<>();
    private List<Float> moneyList = new ArrayList<>();

    @Override
    public View initView() {
        // Returns the view inflated in onCreateView, so this is null until that method has run.
        return view;
    }

    private PictureDialog dialog;
    /**
     * Last values received from the server, passed on as intent extras when ivTx is tapped; null
     * until setMoneyDetials has run.
     */
    private String user_nums;
    private String friend_total;
    private String friendSend;
    private String friendGet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the application context and no parent, then bound, so every bound field is
        // usable from the next line on.
        view = View.inflate(Utils.getContext(), R.layout.activity_money, null);
        unbinder = ButterKnife.bind(this, view);
        left.setVisibility(View.GONE);
        // The fetch starts as soon as the views exist; mPresenter and activity are inherited from
        // the base class.
        mPresenter.moneyMethord(activity);
        // Listeners are attached only after binding, because the bound fields are null before
        // ButterKnife.bind.
        initListener();
        return view;
    }

    public void initListener() {
        ivTx.setOnClickListener(this);
        refresh.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        getMore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front; only the branch for the tapped view fills it and starts
        // it.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.refresh:
                // Reissues the same request; the screen changes only if the reply parses and has
                // code 0.
                mPresenter.moneyMethord(activity);

                break;
            case R.id.get_more:
                intent.setClass(activity, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_tx:
                // Passes the values from the last successful load, so AccountsActivity receives
                // nulls if no load has succeeded yet.
                intent.putExtra("user_nums", user_nums);
                intent.putExtra("friend_total", friend_total);
                intent.putExtra("friend_send", friendSend);
                intent.putExtra("friend_get", friendGet);
                intent.setClass(activity, AccountsActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, so views must not be touched once this has run.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    //返回钱包页面信息
    @Override
    public void setMoneyDetials(MyMoneyBean moneyBean) {
        // When data is missing nothing is updated, and the earlier values stay on screen.
        if (moneyBean.getData() != null) {
            MyMoneyBean.DataBean data = moneyBean.getData();
            user_nums = data.getUser_nums();
            allMoney.setText(user_nums);
            friend_total = data.getFriend_total();
            leijiGet.setText(friend_total);
            friendSend = data.getFriend_send();
            friendSendGet.setText(friendSend);
            friendGet = data.getFriend_get();
            friendQiangGet.setText(friendGet);
            // For example, a week_total of 12.5 makes the label read ¥12.5.
            allGet.setText("¥"+data.getWeek_total());
            getTime.setText("周收益("+data.getWeek_date()+")");
            // The chart is redrawn only for a non-empty list; a null or empty list keeps the
            // previous points.
            if (data.getList()!=null&&data.getList().size()!=0){
                weekList.clear();
                moneyList.clear();
            // Each entry's money string must parse as a float. For example, week "Mon" with money
            // "3.2" adds "Mon" and 3.2f at the same index of the two lists.
            for (int i = 0; i < moneyBean.getData().getList().size(); i++) {
                String week = moneyBean.getData().getList().get(i).getWeek();
                String money = moneyBean.getData().getList().get(i).getMoney();
                weekList.add(week);
                moneyList.add(Float.parseFloat(money));
            }

            lineView.setData(weekList, moneyList);
            }}
    }
}
