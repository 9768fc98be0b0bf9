/*
 * Shows the wallet screen. On start it asks the presenter for money details, and setMoneyDetials
 * fills the balance, the friend totals, the weekly total and a line chart from the returned bean.
 * Four of the returned strings are also kept in fields, so that tapping iv_tx can pass them as
 * extras to AccountsActivity. Tapping get_more opens ShareActivity and closes this screen, and
 * tapping the title bar just closes it.
 */
package io.dcloud.H5A9C1555.code.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.view.view.LineView;
import io.dcloud.H5A9C1555.code.wallet.accounts.AccountsActivity;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class MoneyActivity extends BaseMvpActivity<WalletPresenter, WalletModel> implements WalletContract.View, View.OnClickListener {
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
    @BindView(R.id.get_more)
    ImageView getMore;
    @BindView(R.id.all_get)
    TextView allGet;
    @BindView(R.id.get_time)
    TextView getTime;
    @BindView(R.id.rlline)
    RelativeLayout rlline;
    /**
     * Cached from the last response for the AccountsActivity extras. Each stays null until a
     * response with non-null data has arrived.
     */
    private String user_nums;
    private String friend_total;
    private String friend_send;
    private String friend_get;

    @Override
    public int getLayout() {
        return R.layout.activity_money;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Starts the load. The result comes back through setMoneyDetials, the WalletContract.View
        // callback.
        mPresenter.moneyMethord(this);
    }

    @Override
    public void initListener() {
        ivTx.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        getMore.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // One Intent is built for every click, and the tltle1 branch never uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tltle1:
                finish();
                break;

            case R.id.iv_tx:
                intent.putExtra("user_nums", user_nums);
                intent.putExtra("friend_total", friend_total);
                intent.putExtra("friend_send", friend_send);
                intent.putExtra("friend_get", friend_get);
                intent.setClass(this, AccountsActivity.class);
                startActivity(intent);
                break;
            case R.id.get_more:
                intent.setClass(this, ShareActivity.class);
                startActivity(intent);
                // Calling finish() right after startActivity takes this screen off the back stack,
                // so going back from ShareActivity skips it.
                finish();
                break;

        }
    }

    /**
     * Reused chart buffers. They are cleared before each refill, so a later response replaces the
     * points instead of appending to them.
     */
    private List<String> weekList = new ArrayList<>();
    private List<Float> moneyList = new ArrayList<>();

    @Override
    public void setMoneyDetials(MyMoneyBean myMoneyBean) {
        MyMoneyBean.DataBean data = myMoneyBean.getData();
        // With null data nothing is updated, and the earlier texts and chart remain.
        if (data != null) {
            user_nums = data.getUser_nums();
            allMoney.setText(user_nums);


            friend_total = data.getFriend_total();
            leijiGet.setText(friend_total);

            friend_send = data.getFriend_send();
            friendSendGet.setText(friend_send);
            friend_get = data.getFriend_get();
            friendQiangGet.setText(friend_get);
            // String concatenation renders a null week total or date as the text "null", so a null
            // total shows as "¥null".
            allGet.setText("¥" + data.getWeek_total());
            getTime.setText("周收益(" + data.getWeek_date() + ")");

            // A null or empty list leaves the chart on its previous data.
            if (data.getList() != null && data.getList().size() != 0) {
                weekList.clear();
                moneyList.clear();
                for (int i = 0; i < myMoneyBean.getData().getList().size(); i++) {
                    String week = myMoneyBean.getData().getList().get(i).getWeek();
                    String money = myMoneyBean.getData().getList().get(i).getMoney();

                    weekList.add(week);
                    // Each money string must parse as a float, so "12.5" becomes 12.5f. A null or
                    // non-numeric string throws and ends the loop before setData runs.
                    moneyList.add(Float.parseFloat(money));
                }
                // The two lists are parallel: weekList at index i labels moneyList at index i.
                lineView.setData(weekList, moneyList);
            }
        }
    }


}
