/*
 * Runs a paid prize-wheel screen: on start it makes the record list creep upward on a timer and
 * asks the presenter for the wheel's prizes, the cost and the records. After the user confirms the
 * cost, the presenter's setBegin callback spins the wheel and stores the won prize id, name and
 * type. Five seconds later runnable stops the wheel on the segment whose id matches and picks that
 * prize's image. A main-thread stop event then opens the result dialog, whose layout and harvest
 * link depend on type, while a rule dialog loads its text as HTML through the presenter.
 */
package io.dcloud.H5A9C1555.code.home.draw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.draw.adapter.TurnTableAdapter;
import io.dcloud.H5A9C1555.code.home.draw.bean.DrawnBean;
import io.dcloud.H5A9C1555.code.home.draw.bean.TurnTableBean;
import io.dcloud.H5A9C1555.code.home.draw.harvest.MyHarvestActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.view.spansample.LotteryItem;
import io.dcloud.H5A9C1555.code.view.spansample.LotterySpanView;
import io.dcloud.H5A9C1555.code.view.spansample.SquareFrameLayout;
import io.dcloud.H5A9C1555.code.view.turntable.view.WheelSurfView;
import io.dcloud.H5A9C1555.code.view.view.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转盘抽奖
 */
public class TurnTableActivity extends BaseMvpActivity<TurnTablePresenter, TurnTableModel> implements TurnTableContract.View, View.OnClickListener, DialogInterface.OnKeyListener {
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.rb_crop_square)
    SquareFrameLayout rbCropSquare;
    @BindView(R.id.lottery_background)
    ImageView lotteryBackground;
    @BindView(R.id.lottery_span)
    LotterySpanView mLotterySpan;
    @BindView(R.id.lottery_start)
    ImageView lotteryStart;
    @BindView(R.id.wheelSurfView2)
    WheelSurfView wheelSurfView2;
    @BindView(R.id.image_wa)
    ImageView imageWa;
    @BindView(R.id.image_pt)
    ImageView imagePt;
    @BindView(R.id.rl_get)
    RelativeLayout rlGet;
    @BindView(R.id.rl_rule)
    RelativeLayout rlRule;
    @BindView(R.id.my_get)
    ImageView myGet;
    @BindView(R.id.my_rule)
    ImageView myRule;
    @BindView(R.id.ll_recycler)
    RelativeLayout llRecycler;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.ll_gg)
    LinearLayout llGg;

    private TurnTableAdapter tableAdapter;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();//recyclerView集合
    private Handler mHandler;//recyclerView滚动
    private Runnable mRunnable;//recyclerView滚动

    private String expendNum;//抽奖花费钻石数

    private List<TurnTableBean.DataBean.PrizesBean> prizes;//奖品列表
    /**
     * Filled in the same loop as the wheel's segments, so position i here, in prizes and on the
     * wheel names the same prize as long as every bitmap decode succeeds; runnable turns a
     * matching position straight into a wheel index.
     */
    private List<String> idStringList = new ArrayList<>();//循环奖品id集合

    /**
     * Holds whichever bitmap the last pass of setLotteryDetials decoded; onDestroy recycles only
     * that one.
     */
    private Bitmap bitmap;//绘制扇形的图片
    private String id;//中奖id
    private String prize;//中奖奖品
    private String type;//中奖类型
    private String winImageUrl;//中将奖品图片
    /**
     * Carries the delayed stop runnable; it is kept apart from mHandler so that each can be
     * cancelled on its own in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Shared by the result and rule dialogs; each dismiss listener reads this field, so it closes
     * whichever dialog was created last.
     */
    private Dialog dialog;
    private TextView rule_name;
    /**
     * Set by showRuleDialog and written to by setRuleResult, so the rule text can only arrive
     * after that dialog exists.
     */
    private WebView webView;
    private WebSettings settings;
    private String rule_type = "lottery_rule";

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        initRecyclerView();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_turn_table;
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlGet.setOnClickListener(this);
        rlRule.setOnClickListener(this);
        lotteryStart.setOnClickListener(this);

    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        // The adapter is handed jsonBeanList itself, so setLotteryDetials only has to append rows
        // and call notifyDataSetChanged.
        tableAdapter = new TurnTableAdapter(jsonBeanList, this);
        recyclerView.setAdapter(tableAdapter);
        //recyclerView每200毫秒滚动5像素
        mHandler = new Handler();
        // Scrolls 5 px and then reposts itself 200 ms later, about 25 px per second, with no end
        // of its own; only onDestroy removes it.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollBy(0, 5);
                mHandler.postDelayed(this, 200);
            }
        };
        mHandler.post(mRunnable);
        // Requested after the adapter exists, because setLotteryDetials writes into jsonBeanList
        // and notifies tableAdapter.
        mPresenter.requestLotteryDetials(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除 recyclerView 滚动消息
        if (mHandler != null) {
            // The scroll runnable reposts itself without end, so without this line it would keep
            // scrolling the views of a destroyed activity.
            mHandler.removeCallbacks(mRunnable);
        }
        // Drops a stop still pending from setBegin so that it cannot run against the wheel after
        // destruction.
        handler.removeCallbacks(runnable);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();  // 回收并且置为null
            bitmap = null;
        }
        System.gc();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lottery_start:
                //进行抽奖
                showIsLotteryStart();
                break;
            case R.id.left:
                finish();
                break;
            case R.id.rl_get:
                Intent intent = new Intent();
                intent.putExtra("from", "0");
                intent.setClass(this, MyHarvestActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_rule:
                //规则
                showRuleDialog();
                break;

        }
    }

    /**
     * 是否花费钻石确认抽奖
     */
    private void showIsLotteryStart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        // The cost shown is expendNum as last set by setLotteryDetials.
        builder.setMessage("确定要花费" + expendNum+"个钻石抽奖？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button sends the draw request; its answer arrives in setBegin,
                // and cancel just closes the dialog.
                mPresenter.requestLottery(TurnTableActivity.this);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    // 转盘停止后显示中奖结果
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String tag = messageEvent.getTag();
        // The message is cast to String, so any event carrying another type of message throws
        // here.
        String message = (String) messageEvent.getMessage();
        // Only a stop event whose message is the text LotterySpanView.class opens the result;
        // every other event is ignored.
        if (tag.equals("stop") && message.equals("LotterySpanView.class")) {
            mPresenter.showWinningDialog(this, winImageUrl, prize);
            // winImageUrl was set by runnable when it told the wheel to stop, so the dialog shows
            // the image of the matched segment.
            showWinningDialog(winImageUrl, prize);
        }
    }

    private void showWinningDialog(String image, String prize) {
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.winning_sucess);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应
        p.alpha = 1.0f; // 设置本身透明度
        dialog.getWindow().setAttributes(p);
        dialog.show();

        TextView txGoldCoin = ((TextView) dialog.getWindow().findViewById(R.id.tx_gold_coin));
        ImageView ivImage = ((ImageView) dialog.getWindow().findViewById(R.id.iv_image));
        ImageView ivGetWin = ((ImageView) dialog.getWindow().findViewById(R.id.iv_get_win));
        ImageView ivNoWin = ((ImageView) dialog.getWindow().findViewById(R.id.iv_no_win));
        RelativeLayout rlIsWin = ((RelativeLayout) dialog.getWindow().findViewById(R.id.rl_is_win));
        RelativeLayout rlNoWin = ((RelativeLayout) dialog.getWindow().findViewById(R.id.rl_no_win));

        // type comes from the last setBegin: "1" shows the no-win panel, "2" or "3" shows the win
        // panel whose button opens MyHarvestActivity with from set to "1", and any other value
        // shows the win panel with from set to "0".
        if (type.equals("1")) {
            rlNoWin.setVisibility(View.VISIBLE);
            ivNoWin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (type.equals("2") || type.equals("3")) {
            rlIsWin.setVisibility(View.VISIBLE);
            // An empty prize leaves the text as the layout sets it; the image is loaded either
            // way.
            if (!StringUtils.isEmpty(prize)) {
                txGoldCoin.setText(prize);
            }
            GlideUtils.intoDefault(this, image, ivImage);
            ivGetWin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("from", "1");
                    intent.setClass(TurnTableActivity.this, MyHarvestActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else {
            rlIsWin.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(prize)) {
                txGoldCoin.setText(prize);
            }
            GlideUtils.intoDefault(this, image, ivImage);
            ivGetWin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("from", "0");
                    intent.setClass(TurnTableActivity.this, MyHarvestActivity.class);
                    startActivity(intent);

                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * 显示规则
     */
    private void showRuleDialog() {
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.red_rain_dialog);
        // Unlike the result dialog, this one does not close on an outside touch; back still closes
        // it, since it stays cancelable.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(true);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应
        p.alpha = 1.0f; // 设置本身透明度
        dialog.getWindow().setAttributes(p);
        dialog.show();
        webView = (WebView) dialog.getWindow().findViewById(R.id.texts);
        webView.setBackgroundColor(Color.TRANSPARENT);
        rule_name = ((TextView) dialog.getWindow().findViewById(R.id.rule_name));

        settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.SMALLEST);
        // Sent only after webView and rule_name are found, because setRuleResult writes into both.
        mPresenter.requestRule(this, rule_type);
        dialog.getWindow().findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    // 拦截所有按键
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, back included, on any dialog this listener is set on.
        return true;
    }

    /**
     * 设置抽奖列表
     */
    @Override
    public void setLotteryDetials(TurnTableBean.DataBean data) {
        // The cost is stored even when the prize list is empty.
        expendNum=data.getExpend();
        if (data.getPrizes() != null && data.getPrizes().size() != 0) {
            rlData.setVisibility(View.VISIBLE);
            prizes = data.getPrizes();

            List<LotterySpanView.Lottery> lotteries = new ArrayList<>();

            // Segments alternate between two fixed colours by index, so with six prizes, positions
            // 0, 2 and 4 get the first colour and 1, 3 and 5 the second; the wheel is handed the
            // growing list after each added segment.
            for (int i = 0; i < prizes.size(); i++) {
                idStringList.add(prizes.get(i).getId());

                // The same drawable is decoded again for every prize; a failed decode skips that
                // segment, but its id has already been added.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.turn_lh);
                if (bitmap != null) {
                    if (i % 2 == 0) {
                        lotteries.add(new LotteryItem(prizes.get(i).getTitle(), bitmap, Color.parseColor("#FFFFFF")));
                    } else {
                        lotteries.add(new LotteryItem(prizes.get(i).getTitle(), bitmap, Color.parseColor("#FCF7E8")));
                    }
                    mLotterySpan.setLotteries(lotteries);
                }

            }

        }

        // Each record's content and head image become one row appended to jsonBeanList; rows are
        // never cleared, so a repeated response adds more.
        if (data.getList() != null && data.getList().size() != 0) {
            List<TurnTableBean.DataBean.ListBean> list = data.getList();
            for (int i = 0; i < list.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setContent(list.get(i).getContent());
                jsonBeanRecycler.setImageUrl(list.get(i).getHeadimgurl());
                jsonBeanList.add(jsonBeanRecycler);
            }
            tableAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setBegin(DrawnBean.DataBean data) {
        // Posted sticky, so subscribers that register later still receive the latest such event.
        EventBus.getDefault().postSticky(new MessageEvents("ll_recycler", "ll_recycler"));
        mLotterySpan.setDamping(9);
        // 旋转的角度
        mLotterySpan.onStarting(24);
        // Stored before the delayed stop so that runnable and the result dialog read this draw's
        // values.
        id = data.getPrize_id();
        prize = data.getPrize();
        type = data.getType();
        handler.postDelayed(runnable, 5000);//5秒后停在中奖项
    }

    /**
     * 获取规则成功
     */
    @Override
    public void setRuleResult(String name, String rule) {
        rule_name.setText(name);
        // The rule string is loaded as HTML text with no base URL.
        webView.loadDataWithBaseURL(null, rule, "text/html", "utf-8", null);
    }

    /**
     * 一般错误
     */
    @Override
    public void onRequestError(String errorMsg) {
        T.showShort(errorMsg);
    }

    /**
     * Finds the wheel segment whose id equals the won prize id, stops there and records that
     * prize's image. If no id matches, nothing is stopped and winImageUrl keeps its previous
     * value.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The loop does not break, so if an id appears twice the wheel is told to stop at each
            // match, and the last match sets winImageUrl.
            for (int i = 0; i < idStringList.size(); i++) {
                if (idStringList.get(i).equals(id)) {
                    mLotterySpan.onStoppingIndex(i, true);
                    winImageUrl = prizes.get(i).getGimage();
                }
            }

            // Clears any further pending post of this runnable, such as one queued by a second
            // setBegin before this one ran.
            handler.removeCallbacks(this);
        }
    };

}
