/*
 * Runs a form for publishing a paid question with a title, body, reward per participant,
 * participant count, end time, up to six pictures and topic categories, and shows the total reward
 * (unit reward × participants) as the user types. Publishing checks each field, then opens a
 * confirmation dialog. On confirm, any pictures are uploaded first, and the presenter's create
 * request carries the uploaded URL string, or an empty string when there are no pictures. A server
 * code 0 resets the form and shows a success dialog. Code 11 stores an order id and type and opens
 * a payment dialog: paying goes through the presenter and WXPayUtils, its outcome comes back as an
 * EventBus "PAY_RESULT" event, and cancelling resets the form and asks the presenter to delete the
 * pending question.
 */
package io.dcloud.H5A9C1555.code.publish.release.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.release.bean.BroadQsBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.PayFaildBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.TabQsBean;
import io.dcloud.H5A9C1555.code.publish.release.question.adapter.TabLayoutAdapter;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.pickerview.TimePickerDialog;
import io.dcloud.H5A9C1555.code.view.pickerview.data.Type;
import io.dcloud.H5A9C1555.code.view.pickerview.listener.OnDateSetListener;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the presenter's view callbacks, the topic adapter's selection callback,
 * the dialog's confirm, pay and cancel buttons, the upload result and the time picker, so every
 * one of these writes into the same form fields kept here.
 */
public class BroadQSFragment extends BaseMvpFragment<BroadQSPresenter, BroadQSModel> implements BroadQSContract.View, View.OnClickListener, TabLayoutAdapter.TagFlowLayoutClick, PublickSuggestDailog.setPublickDialog, UploadHelper.UploadSucess, OnDateSetListener, PublickSuggestDailog.setPublickPay, PublickSuggestDailog.cancelButtonClick {
    private View view;
    private GridImageAdapter adapter;
    /**
     * Pictures currently chosen. The grid adapter is handed this list instance, and
     * onActivityResult replaces it with a new one, so the adapter has to be given the list again
     * after every replacement.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Limit passed both to the grid adapter and to the gallery picker, so both stop at six.
     */
    private int maxSelectNum = 6;
    private int chooseMode = PictureMimeType.ofImage();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_subtract)
    ImageView ivSubtract;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_pull)
    TextView tvPull;
    @BindView(R.id.rl_time_button)
    RelativeLayout rlTimeButton;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_question)
    EditText edQuestion;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    private Dialog dialog;
    private TagFlowLayout mFlowLayout;
    private TabLayoutAdapter tabLayoutAdapter;
    private int range = 0;
    /**
     * Participant count. It starts at 1 and the subtract button never takes it below 1, so the
     * total is at least one unit reward.
     */
    private int peopleNum = 1;
    @BindView(R.id.tv_qs)
    TextView tvQs;
    @BindView(R.id.tv_endtime_tile)
    TextView tvEndtimeTile;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    private int themeId;
    private TimePickerDialog mDialogMonthDayHourMinute;
    private TimePickerDialog mDialogAll;
    private String title;
    private String question;
    private String money;
    /**
     * End time in epoch seconds, set by onDateSet. A value of 0 means none has been chosen, and
     * publishing is refused.
     */
    private long date = 0;
    /**
     * Total reward as the string form of a double, for example "7.5". chageMoney rewrites it, and
     * it is sent with the create request and shown in the confirm and pay dialogs.
     */
    private String allMoney;
    private Unbinder unbinder;
    /**
     * Topic selection string reported by the topic adapter. Empty means nothing is chosen, and
     * publishing is refused.
     */
    private String tabInfo;
    private String selectType = "";
    /**
     * Count of chosen topics, reported together with tabInfo and shown in the "selected N" label.
     */
    private int tabSize;
    private List<String> tabList = new ArrayList<>();
    private BigDecimal awardMoney;
    private Dialog payDialog;//支付弹窗
    private String image = "";//上传之后的图片string
    private PublickSuggestDailog suggestDailog;
    /**
     * Only filled when the create request answers with code 11. The pay request and the delete
     * request on cancel both reuse it.
     */
    private String viaId;//订单id
    private String viaType;//订单类型
    private PublickSucessDailog pcktDailog;//显示发布成功弹框
    private ArrayList<String> stringList;
    private List<JsonBeanRecycler> jsonNewBeanList=new ArrayList<>();
    /**
     * Set to true after the first categories response. After that, the topic sheet opens from the
     * cached list without asking the presenter again.
     */
    private boolean requestTab=false;
    private ArrayList<String> selectTabList;
    private String latitude;//纬度
    private String longitude;//经度
    private List<String> urlList;
    /**
     * Kept in step with setUserVisibleHint, so a payment-success event only resets this form while
     * this fragment is the one shown.
     */
    private boolean isUIVisible=false;
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context from Utils rather than the given inflater. The ButterKnife
        // bind on the next lines fills the @BindView fields, and everything after it relies on
        // those views.
        view = View.inflate(Utils.getContext(), R.layout.broad_qs_layout, null);//代替布局
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Needed so onMoonEvent receives payment results. It is paired with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // Must come after the bind, because it attaches listeners to the bound views.
        initByIdView();
        return view;
    }
    private void initByIdView() {
        init();
        ivAdd.setOnClickListener(this);
        rlTab.setOnClickListener(this);
        tvPull.setOnClickListener(this);
        ivSubtract.setOnClickListener(this);
        rlTimeButton.setOnClickListener(this);
        //标题数量监听
        edTitle.addTextChangedListener(new TextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Once the title passes 50 characters, the counter is not updated and keeps its
                // last value.
                if(editable.length()>50){
                    return;
                }
                tvTitleNum.setText(editable.length()+"/50");
            }
        });
        //金额监听
        edMoney.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int countd) {
                //以.结尾时暂不计算总金额
                String moneyStr = edMoney.getText().toString();
                // An empty field clears the total. Otherwise chageMoney re-reads the field and
                // recomputes, except while the text ends in ".", as in "12.", which is left until
                // the next digit.
                if (!StringUtils.isEmpty(moneyStr)) {
                    if (!moneyStr.endsWith(".")) {
                        awardMoney = BigDecimal.valueOf(Double.parseDouble(edMoney.getText().toString()));
                        chageMoney();
                    }
                } else {
                    tvAllMoney.setText("");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String price = editable.toString();
                //判段输入的价格
                if(editable.toString().length()>1){
                    if(price.startsWith("0")){
                        editable.replace(0,1,"1");//第一个参数是起始位置，第二个参数是结束位置，第三个参数是要替换的字符串，这么一来就回避了这个字符。
                        T.showShort("不得少于1.00元");
                    }
                }
            }
        });
        //时间选择器
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("Cancel")
                .setSureStringId("Sure")
                .setTitleStringId("TimePicker")
                .setYearText("Year")
                .setMonthText("Month")
                .setDayText("Day")
                .setHourText("Hour")
                .setMinuteText("Minute")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)//设置可以选的最大时间（十年）
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.transparent))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.transparent))
                .setWheelItemTextSize(16)
                .build();
        //月日时分选择器
        mDialogMonthDayHourMinute = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setCallBack(this)
                .build();
    }

    private void init() {
        themeId = R.style.picture_default_style;
        // Three-column vertical grid. The adapter shares selectList and the limit of six, and it
        // calls onAddPicClickListener when the user asks to add a picture.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        //点击某个位置图片
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList, the same list the adapter shows, so a tap
                // previews the item that was tapped.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // The result picks image, video or audio preview, as the case comments show. Any
                // other value does nothing.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        PictureSelector.create(BroadQSFragment.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(BroadQSFragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(BroadQSFragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    //图片监听事件
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册选择
            PictureSelector.create(BroadQSFragment.this)
                    .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the chooser's request code replaces the selection. Any other result
        // leaves the earlier list in place.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 图片选择结果回调
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // The new list replaces the field, so the adapter is pointed at it again and
                    // redrawn.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public View initView() {
        // Hands the base class the view already built in onCreateView.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. After unbind, the bound view fields must not be
        // touched.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add://增加参与人数
                // No upper limit. Each change rewrites the count label and the total.
                peopleNum++;
                chageMoney();
                break;
            case R.id.iv_subtract://减少参与人数
                if (peopleNum == 1) {
                    return;
                }
                peopleNum--;
                chageMoney();
                break;
            case R.id.rl_tab:
                // The first tap only asks for categories, and onCategoriesDetials opens the sheet
                // when they arrive. Later taps open it straight from the cache.
                if(!requestTab){
                    mPresenter.requestCategories(activity);
                }else {
                    showFlowLayoutTab();
                }
                break;
            case R.id.rl_time_button://时间
                mDialogMonthDayHourMinute.show(getChildFragmentManager(), "month_day_hour_minute");
                break;
            case R.id.tv_pull://发布问题
                // Checks run in this order: topic, title, question, reward, end time. The first
                // one missing shows a toast and stops publishing.
                if (StringUtils.isEmpty(tabInfo)) {
                    T.showShort("请选择话题类型");
                    return;
                }
                title = edTitle.getText().toString().trim();
                if (StringUtils.isEmpty(title)) {
                    T.showShort("请输入标题");
                    return;
                }
                question = edQuestion.getText().toString().trim();
                if (StringUtils.isEmpty(question)) {
                    T.showShort("请输入您想问的问题");
                    return;
                }
                money = edMoney.getText().toString().trim();
                // Drops a trailing dot, so "12." is sent as "12". A lone "." becomes empty and is
                // caught by the next check.
                if (money.endsWith(".")) {
                    money = money.replace(".", "");
                }
                if (StringUtils.isEmpty(money)) {
                    T.showShort("请输入奖励金额");
                    return;
                }
                if (date == 0) {
                    T.showShort("请选择任务结束时间");
                    return;
                }
                // Built once, on first publish, with only the confirm listener. Its confirm button
                // leads to publickDilaogCLick.
                if (suggestDailog == null) {
                    suggestDailog = new PublickSuggestDailog(activity);
                    suggestDailog.setRequestAdListener(this);
                }
                suggestDailog.showBargainDialog(4, String.valueOf(allMoney));
                break;

        }
    }

    //计算金额
    private void chageMoney() {
        // The count label is always refreshed, but the total only when the reward parses. For
        // example, "2.5" with 3 people gives 2.5 × 3 = 7.5, shown as "7.5".
        tvPeopleNum.setText(String.valueOf(peopleNum));
        money = edMoney.getText().toString();//单价的钱
        // A lone "." is skipped, so a half-typed decimal does not change the total.
        if (!StringUtils.isEmpty(money) && !".".equals(money)) {
            awardMoney = BigDecimal.valueOf(Double.parseDouble(money));
            BigDecimal bigPeople = BigDecimal.valueOf(peopleNum);
            allMoney = String.valueOf(awardMoney.multiply(bigPeople).doubleValue());
            tvAllMoney.setText(allMoney);
        }
    }

    @Override
    public void onCreateQuestionDetials(String result) {
        // The response is read twice: first as BroadQsBean for the code, then as PayFaildBean for
        // the order data when the code is 11. If the first parse returns null, nothing happens.
        BroadQsBean bean = GsonUtils.gsonFrom(result, BroadQsBean.class);
        if (bean != null) {
            int code = bean.getCode();
            // Code 0 means the question was created without needing payment.
            if (code == 0) {//请求成功
                clearView(true);
            } else if (code == 11) {//接口code=11需要调用支付接口
                PayFaildBean payFaildBean = GsonUtils.gsonFrom(result, PayFaildBean.class);
                if (payFaildBean != null && payFaildBean.getCode() == 11) {
                    PayFaildBean.DataBean data = payFaildBean.getData();
                    if (data != null) {
                        // The order id and type are kept for requestWxPay and for
                        // requestDeletQuestion if the user cancels.
                        viaId = data.getVia_id();
                        viaType = data.getVia_type();
                        //支付弹框
                        showMyDialog();
                    } else {
                        T.showShort("数据错误");
                    }
                }
            } else {
                T.showShort(bean.getMsg());
            }
        }

    }
    //清除页面未初始数据
    private void clearView(boolean isSucess) {
        // Closes the loading, pay and confirm dialogs and puts every field back to its starting
        // state. Nulling dialog and tabLayoutAdapter makes the next topic sheet start with nothing
        // selected. The fetched category list and requestTab are kept.
        dismissLoading();
        if (null != payDialog && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (suggestDailog != null) {
            suggestDailog.setDismiss();
        }
        tabInfo = "";
        dialog = null;
        tabLayoutAdapter = null;
        select.setVisibility(View.GONE);
        edTitle.setText("");
        edTitle.setHint("请输入标题");
        edQuestion.setText("");
        edQuestion.setHint("请输入您想问的问题");
        edMoney.setText("");
        edMoney.setHint("请输入奖励金额");
        rlTime.setVisibility(View.GONE);
        // Restoring date to 0 and peopleNum to 1 brings back the end-time check and the minimum of
        // one participant.
        date = 0;
        peopleNum = 1;
        tvPeopleNum.setText("1");
        tvAllMoney.setText("0.0");
        // Clears the list in place, which also empties the list the adapter holds, before it is
        // handed over again.
        selectList.clear();
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
        // The cancel path passes false, so the form is reset without the success dialog.
        if (isSucess) {
            sendSucessDilalog();
        }
    }

    //弹框显示
    private void sendSucessDilalog() {
        // One success dialog is kept and reused. If it is already open, it is closed before being
        // shown again.
        if (pcktDailog == null) {
            pcktDailog = new PublickSucessDailog(activity);
        }
        if (pcktDailog.isShowing()) {
            pcktDailog.setDismiss();
        }
        pcktDailog.showBargainDialog("发布成功", "您本次问题已发布成功");
    }

    @Override
    //获取话题类型信息
    public void onCategoriesDetials(List<TabQsBean.DataBean> data) {
        // Marks the categories as loaded and rebuilds jsonNewBeanList from scratch, so a repeated
        // response does not duplicate entries.
        requestTab=true;
        jsonNewBeanList.clear();
        if(stringList==null){
            stringList=new ArrayList<>();
        }
        for(int i=0;i<data.size();i++){
            JsonBeanRecycler newBean=new JsonBeanRecycler();
            newBean.setName(data.get(i).getName());
            newBean.setId(data.get(i).getId());
            jsonNewBeanList.add(newBean);
        }
        showFlowLayoutTab();
    }

    @Override
    public void onRequestError(String error) {
        // Shows the error and hides any loading indicator that showLoading started.
        T.showShort(error);
        dismissLoading();
    }

    //话题选择页面
    private void showFlowLayoutTab() {
        // 添加点击操作
        if (dialog == null) {
            // The dialog object is reused, but the content view is inflated again on every
            // opening, so the listeners below attach to the fresh views.
            dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.tab_dialog_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Makes the dialog a full-width sheet at the bottom of the screen, dp_360 tall.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_360);
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps whatever the adapter last reported. It only hides the "selected N"
                // label when nothing is chosen.
                if(StringUtils.isEmpty(tabInfo)||tabSize==0){
                    select.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK needs at least one topic, then shows the label with tabSize and closes the
                // sheet.
                if(StringUtils.isEmpty(tabInfo)||tabSize==0){
                    T.showShort("请选择话题类型");
                    return;
                }
                select.setText("已选"+tabSize+"个");
                select.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        initIdView(recyclerView);
    }

    private void initIdView(RecyclerView rvTab) {
        // Built once with the current tabInfo and then kept, so choices survive reopening until
        // clearView nulls it. setTabInfo syncs it again on every opening.
        if (tabLayoutAdapter == null) {
            tabLayoutAdapter = new TabLayoutAdapter(activity, jsonNewBeanList,tabInfo);
        }
        rvTab.setAdapter(tabLayoutAdapter);
        tabLayoutAdapter.setClickInterFace(this);
        // The cache is sized to the whole list, so every row's view is kept instead of being
        // recycled.
        rvTab.setItemViewCacheSize(jsonNewBeanList.size());
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTab.setLayoutManager(manager);
        tabLayoutAdapter.setTabInfo(tabInfo);
    }

    //内部适配器返回的信息
    @Override
    public void setFlowLayoutClick(String tabStr, int selectSize) {
        // Apart from clearView, this callback is the only place that writes tabInfo and tabSize.
        tabSize = selectSize;
        tabInfo = tabStr;
    }

    @Override
    public void publickDilaogCLick() {
        // Location is read from SPUtils when the user confirms, and it is sent with the question.
        longitude = SPUtils.getInstance().getLongitude();
        latitude = SPUtils.getInstance().getLatitude();
        if(urlList==null){
            urlList=new ArrayList<>();
        }
        // Rebuilt on each confirm from the compressed paths of the current selection.
        urlList.clear();
        for (int i=0;i<selectList.size();i++){
            urlList.add(selectList.get(i).getCompressPath());
        }
        // With no pictures, the question is created at once with the empty image string. Otherwise
        // the create waits until onUploadSucess supplies the uploaded URL string.
        if(urlList.size()==0){
            mPresenter.requestCreateQuestion(activity, tabInfo, title, question, money, peopleNum, date, allMoney,longitude,latitude,image);
        }else {
            showLoading();
            UploadHelper helper = new UploadHelper(activity, urlList);
            helper.setUploadSucess(this);
            helper.ossUpload(4);
        }
    }

    @Override
    public void onUploadSucess(String uploadUrl) {
        dismissLoading();
        // Sends the upload's URL string in place of image. The image field itself is not changed.
        mPresenter.requestCreateQuestion(activity, tabInfo, title, question, money, peopleNum, date, allMoney,longitude,latitude,uploadUrl);
    }

    @Override
    public void onUploadFiald() {
        // Stops the publish. The form keeps its contents, so the user can confirm again.
        dismissLoading();
        T.showShort("图片上传失败");
    }

    @Override
    public void onInternetError() {
        // Only hides the loading indicator. No other state changes.
        dismissLoading();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);//设置时间
        // Formats the time for display with the pattern shown, in the device's default time zone.
        SimpleDateFormat sdf = (SimpleDateFormat)SimpleDateFormat.getDateInstance();
        sdf.applyPattern("yyyy-MM-dd HH:mm");
        rlTime.setVisibility(View.VISIBLE);
        tvTime.setText(sdf.format(new Date(millseconds)));
        // The server gets seconds, for example 90,061,000 ms becomes 90,061.
        date =millseconds/1000;
    }
    private void showMyDialog() {
        // The listeners are set on every call because the dialog may first have been created at
        // publish time with only the confirm listener.
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(activity);
        }
        if (null != payDialog && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        suggestDailog.setRequestAdListener(this);
        suggestDailog.setPayDialog(this);
        suggestDailog.setCancelButtonClick(this);
        // Opens the payment dialog with the total reward. Its pay and cancel buttons lead to wxPay
        // and setCancelButtonClick.
        suggestDailog.showBargainDialog(3, allMoney);
    }

    /**
     * 微信支付
     */
    @Override
    public void wxPay(Dialog dialog) {
        // Keeps the dialog it was given, so clearView can close it once payment succeeds.
        payDialog = dialog;
        // The presenter answers through setWxPayResult with the signed payment parameters.
        mPresenter.requestWxPay(activity, viaType, viaId);
    }
    @Override
    public void setWxPayResult(String appId, String payMoney, String nonceStr, String packageValue, String partnerId, String prepayId, String sign, String timestamp) {
        // Passes the server's fields straight to the builder and starts the payment. The outcome
        // returns later as a "PAY_RESULT" event.
        new WXPayUtils.WXPayBuilder()
                .setAppId(appId)
                .setPartnerId(partnerId)
                .setPrepayId(prepayId)
                .setPackageValue(packageValue)
                .setNonceStr(nonceStr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build()
                .toWXPayNotSign(activity);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        // The message is cast to boolean. On success the form is reset only while this fragment is
        // visible. On failure or cancel, the form stays filled and the order stays pending.
        if (event.getTag().equals("PAY_RESULT")) {
            boolean isPaySuccess = (boolean) event.getMessage();
            if (isPaySuccess) {//支付成功
                if(isUIVisible){
                    clearView(true);
                    XLog.i("支付成功，发布成功");
                }
            } else {
                //支付失败和取消支付都是执行的这个逻辑
                XLog.i("取消支付，停止发布");
            }
        }
    }
    @Override
    public void setCancelButtonClick(Dialog payDialog) {
        // Keeps the dialog so clearView can close it. The form is reset without the success
        // dialog, and the pending question is deleted using viaId.
        this.payDialog = payDialog;
        clearView(false);
        mPresenter.requestDeletQuestion(activity, viaId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only updates isUIVisible, which onMoonEvent checks before resetting the form.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible=true;
            XLog.i("BroadQSFragment：可见");
        } else {
            isUIVisible=false;
            XLog.i("BroadQSFragment：不可见");
        }
    }
}
