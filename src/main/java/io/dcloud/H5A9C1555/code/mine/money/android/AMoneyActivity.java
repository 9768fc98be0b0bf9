/*
 * Shows the wallet summary: total, today's gold coins, yesterday's income and exchange rate, and a
 * weekly earnings line chart. The presenter's moneyMethord fetches the data and hands it back
 * through setMoneyDetials. That method fills the views and caches fields that later click handlers
 * pass to the withdrawal and account-detail screens. A fetch runs at initView, on the refresh
 * button, and when certain EventBus messages arrive, so other screens can force a reload.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.view.view.LineView;
import io.dcloud.H5A9C1555.code.wallet.ShareActivity;
import io.dcloud.H5A9C1555.code.wallet.WalletContract;
import io.dcloud.H5A9C1555.code.wallet.WalletModel;
import io.dcloud.H5A9C1555.code.wallet.WalletPresenter;
import io.dcloud.H5A9C1555.code.wallet.accounts.AccountsActivity;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AMoneyActivity extends BaseMvpActivity<WalletPresenter, WalletModel>
        implements WalletContract.View, View.OnClickListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_withdra)
    TextView tvWithdra;
    @BindView(R.id.tv_today_gold)
    TextView tvTodayGold;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_yesterday_money)
    TextView tvYesterdayMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_Invitation)
    TextView tvInvitation;
    @BindView(R.id.rl_Entrance)
    RelativeLayout rlEntrance;
    @BindView(R.id.iv_line1)
    ImageView ivLine1;
    @BindView(R.id.lineView)
    LineView lineView;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * The chart series are rebuilt on each response; index i of weekList labels index i of
     * moneyList.
     */
    private List<String> weekList = new ArrayList<>();
    private List<Float> moneyList = new ArrayList<>();

    private List<List<String>> moneySize;
    private MyMoneyBean.DataBean moneyData;
    private String withdrawalIns, todayGoldCoin, yesterdayIncome, exchangeRate, user_nums;
    private String friend_total, friend_send, friend_get;

    @Override
    public void initView() {
        // First load; the figures stay empty until setMoneyDetials is called back.
        mPresenter.moneyMethord(this);
    }

    /**
     * Sticky delivery means a matching MessageEvents posted before this subscriber registered
     * still triggers a reload once it does.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        if (event.getMessage() instanceof String) {
            String msg = (String) event.getMessage();
            // Only exact matches refetch: "withdrawal", "bind_wx" and "GoldMoney_". A message such
            // as "GoldMoney_1" is ignored.
            if (msg.equals("withdrawal") || msg.equals("bind_wx") || msg.equals("GoldMoney_")) {
                mPresenter.moneyMethord(this);
            }
        }
    }

    @Override
    public void initListener() {
        tvWithdra.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        tvInvitation.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_amoney;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch, and the branches that only finish or refresh never start
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_Invitation:   //  邀请好友
                intent.setClass(this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_detail:   //  账户明细
                // These extras hold whatever the last response contained, or null if no data has
                // arrived yet.
                intent.putExtra("user_nums", user_nums);
                intent.putExtra("friend_total", friend_total);
                intent.putExtra("friend_send", friend_send);
                intent.putExtra("friend_get", friend_get);
                intent.setClass(this, AccountsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_finish:    //  返回
                finish();
                break;
            case R.id.tv_right:    //  刷新
                mPresenter.moneyMethord(this);
                break;
            case R.id.tv_sign:    //  签到
                intent.setClass(this, SignInActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_withdra:    //  提现

                Bundle bundle = new Bundle();
                // Passes the whole cached DataBean, null before the first response, plus code 1 to
                // AWithdrawalActivity.
                bundle.putSerializable("moneyData", moneyData);
                bundle.putInt("code", 1);
                intent.putExtras(bundle);
                intent.setClass(this, AWithdrawalActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setMoneyDetials(MyMoneyBean data) {
        // A null data block leaves every view and cached field as it was after the previous
        // response.
        moneyData = data.getData();
        if (moneyData != null) {
            user_nums = moneyData.getUser_nums();
            // Each value is set only when present, so a missing one keeps the previous text on
            // screen.
            if (user_nums != null) {
                tvAllMoney.setText(user_nums);
            }
            todayGoldCoin = moneyData.getToday_gold_coin();
            if (todayGoldCoin != null) {
                tvTodayGold.setText(todayGoldCoin);
            }
            yesterdayIncome = moneyData.getYesterday_income();
            if (yesterdayIncome != null) {
                tvYesterdayMoney.setText(yesterdayIncome);
            }
            exchangeRate = moneyData.getYesterday_gold_exchange_rate();
            if (exchangeRate != null) {
                tvScale.setText(exchangeRate);
            }

            // 按周绘制收益折线图
            if (moneyData.getList() != null && moneyData.getList().size() != 0) {
                // Clearing first stops repeated refreshes from appending a second week onto the
                // chart; an empty or missing list leaves the old chart drawn.
                weekList.clear();
                moneyList.clear();
                for (int i = 0; i < data.getData().getList().size(); i++) {
                    String week = data.getData().getList().get(i).getWeek();
                    String money = data.getData().getList().get(i).getMoney();
                    weekList.add(week);
                    // Float.parseFloat throws NumberFormatException for a non-numeric money string
                    // and NullPointerException for null, which would end this method before the
                    // remaining fields are cached.
                    moneyList.add(Float.parseFloat(money));
                }
                // Example: weeks [Mon, Tue] with money ["1.5", "2"] become labels Mon and Tue with
                // points 1.5 and 2.0.
                lineView.setData(weekList, moneyList);
            }
            withdrawalIns = moneyData.getWithdrawal_ins();
            // The friend counts are cached only for the account-detail intent and are never shown
            // on this screen.
            friend_total = moneyData.getFriend_total();
            friend_send = moneyData.getFriend_send();
            friend_get = moneyData.getFriend_get();
        }
    }


}
