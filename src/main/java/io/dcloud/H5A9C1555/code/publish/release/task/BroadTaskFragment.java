/*
 * A task-publishing form page: the user fills in a title, task detail, requirements, a unit
 * reward, a quantity, an end time, a location with range, up to three links, a time limit and a 24
 * or 48 hour review period, and picks images for two grids. Tapping tv_pull checks the inputs in a
 * fixed order and opens a confirmation dialog. Confirming uploads the detail images, then the
 * requirement images, through UploadHelper, and then sends everything through the presenter's
 * requestReleaseTask. The server reply either resets the form, opens a payment dialog, or shows
 * its message. Payment results come back as an EventBus event, and cancelling payment deletes the
 * task. The upload callbacks read the form values that the tv_pull click stored in fields, so that
 * click must come before the confirmation.
 */
package io.dcloud.H5A9C1555.code.publish.release.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.NewMapPoitActivity;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.release.bean.PayFaildBean;
import io.dcloud.H5A9C1555.code.publish.release.task.bean.BroadTaskBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TextChangedListener;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.pickerview.TimePickerDialog;
import io.dcloud.H5A9C1555.code.view.pickerview.data.Type;
import io.dcloud.H5A9C1555.code.view.pickerview.listener.OnDateSetListener;
import io.dcloud.H5A9C1555.code.view.time.pickerview.builder.TimePickerBuilder;
import io.dcloud.H5A9C1555.code.view.time.pickerview.listener.OnTimeSelectChangeListener;
import io.dcloud.H5A9C1555.code.view.time.pickerview.listener.OnTimeSelectListener;
import io.dcloud.H5A9C1555.code.view.time.pickerview.view.TimePickerView;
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
 * Serves as the view of its presenter, the click and date listener, and the callback target of the
 * upload helper and the suggestion dialog's confirm, pay and cancel buttons.
 */
public class BroadTaskFragment extends BaseMvpFragment<BroadTaskPresenter, BroadTaskModel> implements
    BroadTaskContract.View,
    View.OnClickListener,
    OnDateSetListener,
    PublickSuggestDailog.setPublickDialog,
    UploadHelper.UploadMoreSucess,
    PublickSuggestDailog.setPublickPay,
    PublickSuggestDailog.cancelButtonClick {


  @BindView(R.id.iv_people_add)
  ImageView ivPeopleAdd;
  @BindView(R.id.iv_people_subtract)
  ImageView ivPeopleSubtract;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.iv_add)
  ImageView ivAdd;
  @BindView(R.id.iv_delete1)
  ImageView ivDelete1;
  @BindView(R.id.ll_ed_1)
  LinearLayout llEd1;
  @BindView(R.id.iv_delete2)
  ImageView ivDelete2;
  @BindView(R.id.ll_ed_2)
  LinearLayout llEd2;
  @BindView(R.id.recyclerView_ask)
  RecyclerView recyclerViewAsk;
  @BindView(R.id.iv_task_add)
  ImageView ivTaskAdd;
  @BindView(R.id.iv_task_subtract)
  ImageView ivTaskSubtract;
  @BindView(R.id.iv_location)
  ImageView ivLocation;
  @BindView(R.id.text_location)
  TextView textLocation;
  @BindView(R.id.iv_task_num)
  TextView ivTaskNum;
  @BindView(R.id.tv_people_num)
  TextView tvPeopleNum;
  @BindView(R.id.rl_time)
  RelativeLayout rlTime;
  @BindView(R.id.tv_qs)
  TextView tvQs;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_qs_ask)
  TextView tvQsAsk;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.tv_all_money)
  TextView tvAllMoney;
  @BindView(R.id.rl_time_button)
  RelativeLayout rlTimeButton;
  @BindView(R.id.tv_pull)
  TextView tvPull;
  @BindView(R.id.ll_location)
  RelativeLayout llLocation;
  @BindView(R.id.tv_endtime_tile)
  TextView tvEndtimeTile;
  @BindView(R.id.iv_time)
  ImageView ivTime;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_title_num)
  TextView tvTitleNum;
  @BindView(R.id.ed_link_1)
  EditText edLink1;
  @BindView(R.id.ed_link_2)
  EditText edLink2;
  @BindView(R.id.ed_link_3)
  EditText edLink3;
  @BindView(R.id.ed_ask)
  EditText edAsk;
  @BindView(R.id.ed_money)
  EditText edMoney;
  @BindView(R.id.ed_task)
  EditText edTask;
  @BindView(R.id.ed_task_tiem)
  EditText edTaskTiem;
  @BindView(R.id.ed_title)
  EditText edTitle;
  @BindView(R.id.rl_audit_time)
  RelativeLayout rlAuditTime;
  @BindView(R.id.tv_audit_time)
  TextView tvAuditTime;
  @BindView(R.id.rl_time1)
  RelativeLayout rlTime1;
  @BindView(R.id.tv_time1)
  TextView tvTime1;
  private Unbinder unbinder;
  private View view;
  private GridImageAdapter adapter;
  /**
   * Images picked for the task-detail grid; its results arrive under PictureConfig.CHOOSE_REQUEST.
   */
  private List<LocalMedia> selectList = new ArrayList<>();

  /**
   * Images picked for the requirement grid; its results arrive under request code 189.
   */
  private List<LocalMedia> askSelectList = new ArrayList<>();
  private int maxSelectNum = 6;//最多选择6张图片
  private int chooseMode = PictureMimeType.ofImage();//只选择图片
  private int themeId;

  /**
   * End time in seconds, not milliseconds. 0 means none chosen, and tv_pull refuses to publish
   * while it is 0.
   */
  private long date = 0;
  /**
   * Quantity to publish. It never goes below 1 and is multiplied by the unit reward in chageMoney.
   */
  private int peopleNum = 1;//发布数量
  /**
   * Count shown in tvPeopleNum. The subtract button stops at 1, and there is no upper bound.
   */
  private int peopleCode = 1;//评价次数
  /**
   * Range returned by the location page. While it stays 0, tv_pull asks the user to choose a
   * location.
   */
  private int range = 0;
  private ArrayList<String> urlDetailsList = new ArrayList<>();//任务详情图片路径
  private ArrayList<String> urlRequireList = new ArrayList<>();//任务要求图片路径
  private List<String> fileList = new ArrayList<>();
  private String link1;
  private String link2;

  private String linkStr;
  private String link3;
  private String detailUrl = "";
  private String requirelUrl = "";/*任务要求*/
  private ArrayList<String> linkList = new ArrayList<>();
  private String title;
  private String detailStr;
  private String requireStr;
  private String money;
  private String allMoney;
  private double latitude;
  private double longitude;
  private String address;
  private BigDecimal awardMoney;
  private GridImageAdapter askAdapter;
  private String overTime;
  private PublickSuggestDailog suggestDailog;
  private PublickSucessDailog pcktDailog;
  private Dialog payDialog;
  private String viaType;
  private String viaId;
  /**
   * Review period sent with the task. It starts at "24", and the time dialog sets it to "24" or
   * "48".
   */
  private String timeStr = "24";
  private TimePickerDialog mDialogAll;//年月日时分 选择器
  private TimePickerDialog mDialogMonthDayHourMinute;//月日时分 选择器
  private TimePickerView pvTime;
  /**
   * Which option of the review-period dialog is highlighted: 1 for the first, 2 for the second.
   */
  private int timeStatus = 1;
  private Dialog dialog;

  /**
   * Kept in step with setUserVisibleHint. A successful payment only resets the form while this is
   * true.
   */
  private boolean isUIVisible=false;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is inflated without a parent, and the fields must be bound before initById
    // attaches listeners to them.
    view = View.inflate(Utils.getContext(), R.layout.broad_task_layout, null);
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    // Registers for the payment-result event; onDestroyView unregisters it.
    EventBus.getDefault().register(this);
    initById();
    initTimePicker();
    return view;
  }

  /**
   * 时间控件初始化
   */
  private void initTimePicker() {
    // On selection, this picker shows the formatted time and stores it in seconds. For example,
    // 1,700,000,000,500 ms becomes 1,700,000,000, because integer division drops the milliseconds.
    pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        rlTime.setVisibility(View.VISIBLE);
        tvTime.setText(getTime(date));
        BroadTaskFragment.this.date = date.getTime() / 1000;

      }
    })
        .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
          @Override
          public void onTimeSelectChanged(Date date) {
            Log.i("pvTime", "onTimeSelectChanged");
          }
        })
        .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
        .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
        .addOnCancelClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Log.i("pvTime", "onCancelClickListener");
          }
        })
        .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
        .setLineSpacingMultiplier(2.0f)
        .isAlphaGradient(true)
        .build();


    // The picker was built as a dialog, so when it has one, its container is stretched to full
    // width and pinned to the bottom with a slide animation and a light dim.
    Dialog mDialog = pvTime.getDialog();

    if (mDialog != null) {


      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT,
          Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.3f);
      }
    }
  }

  /**
   * 时间转换方法
   *
   * @param date
   * @return
   */
  private String getTime(Date date) {//可根据需要自行截取数据显示
    Log.d("getTime()", "choice date millis: " + date.getTime());
    // Formats to seconds precision in the default locale. A new formatter is made per call.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(date);
  }

  /**
   * 点击按钮
   */
  private void initById() {
    tvPull.setOnClickListener(this);
    rlTimeButton.setOnClickListener(this);
    ivPeopleAdd.setOnClickListener(this);
    ivPeopleSubtract.setOnClickListener(this);
    ivTaskAdd.setOnClickListener(this);
    ivTaskSubtract.setOnClickListener(this);
    llLocation.setOnClickListener(this);
    ivAdd.setOnClickListener(this);
    ivDelete1.setOnClickListener(this);
    ivDelete2.setOnClickListener(this);
    rlAuditTime.setOnClickListener(this);

    // Watches the unit reward as it is typed, keeps it from going below 0.1, and refreshes the
    // total.
    edMoney.addTextChangedListener(new TextChangedListener() {
      @Override
      public void afterTextChanged(Editable s) {
        String price = s.toString();
        // Any entry starting with "0.0" has everything from index 2 on replaced with "1". For
        // example, "0.05" becomes "0.1". That edit fires the watcher again, and "0.1" no longer
        // matches, so it stops.
        if (price.length() > 2 && price.startsWith("0") && (price.substring(0, 3).equals("0.0"))) {
          s.replace(2, s.length(), "1");
          T.showShort("不能小于0.1元");
        }

      }


      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = edMoney.getText().toString();
        // An empty field blanks the total label but leaves allMoney as it was.
        if (StringUtils.isEmpty(text)) {
          tvAllMoney.setText("");
        } else if (!text.endsWith(".")) {
          awardMoney = BigDecimal.valueOf(Double.parseDouble(edMoney.getText().toString()));
          chageMoney();
        }

      }
    });
    // Keeps the time limit between 1 and 180 hours.
    edTaskTiem.addTextChangedListener(new TextChangedListener() {


      @Override
      public void afterTextChanged(Editable s) {
        String text = s.toString();
        int length = text.length();
        // Only three or more characters can exceed 180, so "200" becomes "180". The replacement
        // re-enters this watcher and passes both checks.
        if (length > 2 && Double.parseDouble(text) > 180) {
          T.showShort("时间限制不能大于180个小时！");
          edTaskTiem.setText("180");
        }

        // A leading zero resets the field to "1". For example, "05" becomes "1".
        if (length > 0 && text.startsWith("0")) {
          T.showShort("时间限制不能小于1个小时！");
          edTaskTiem.setText("1");
        }

      }
    });
    // Both grids are set up after the listeners. init also builds the two date-picker dialogs.
    init();
    initAskRecycler();

  }

  @Override
  protected void loadData() {
    super.loadData();
  }

  @Override
  public View initView() {
    // Returns the view inflated in onCreateView, so it is only set after that method has run.
    return view;
  }

  /**
   * 从图库或者拍照获取图片
   *
   * @param requestCode
   * @param resultCode
   * @param data
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful pick replaces the grid's list with the picker's result. The item-click handlers
    // read the field, so they see the new list.
    if (resultCode == Activity.RESULT_OK) {

      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          selectList = PictureSelector.obtainMultipleResult(data);
          adapter.setList(selectList);
          adapter.notifyDataSetChanged();
          break;
        case 189:
          //这个用户需求截图图片
          askSelectList = PictureSelector.obtainMultipleResult(data);
          askAdapter.setList(askSelectList);
          askAdapter.notifyDataSetChanged();
          break;
      }
    } else if (requestCode == 9 && resultCode == 8 && data != null) {
      Bundle mBundle = data.getExtras();
      if (mBundle != null) {
        // A non-zero range lets tv_pull get past its location check.
        range = mBundle.getInt("range");
        longitude = mBundle.getDouble("longitude");
        latitude = mBundle.getDouble("latitude");
        address = mBundle.getString("address");
        textLocation.setText(address);
      }
    }
  }

  /**
   * 用户需求截图适配器点击
   */
  private void initAskRecycler() {
    // The requirement grid uses three columns and the same 6-image cap as the detail grid.
    themeId = R.style.picture_default_style;//设置图片的勾选样样式
    FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
        GridLayoutManager.VERTICAL,
        false);
    recyclerViewAsk.setLayoutManager(manager);
    askAdapter = new GridImageAdapter(getActivity(), askOnAddPicClickListener);
    askAdapter.setList(askSelectList);
    askAdapter.setSelectMax(maxSelectNum);
    recyclerViewAsk.setAdapter(askAdapter);
    askAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, View v) {
        // Previews the tapped item by type: 1 opens the image preview over the whole list, 2 plays
        // it as video and 3 as audio. Any other value does nothing.
        LocalMedia media = askSelectList.get(position);
        String pictureType = media.getPictureType();
        int mediaType = PictureMimeType.pictureToVideo(pictureType);
        // preview
        switch (mediaType) {
          case 1:
            PictureSelector.create(BroadTaskFragment.this)
                .themeStyle(themeId)
                .openExternalPreview(position, askSelectList);
            break;
          case 2:
            PictureSelector.create(BroadTaskFragment.this)
                .externalPictureVideo(media.getPath());
            break;
          case 3:
            PictureSelector.create(BroadTaskFragment.this)
                .externalPictureAudio(media.getPath());
            break;
        }
      }
    });
  }

  /**
   * 用户任务适配器 点击
   */
  private void init() {
    // 时间选择器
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
        .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)// 十年（按365天计）
        .setCurrentMillseconds(System.currentTimeMillis())
        .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
        .setType(Type.ALL)
        .setWheelItemTextNormalColor(getResources().getColor(R.color.transparent))
        .setWheelItemTextSelectorColor(getResources().getColor(R.color.transparent))
        .setWheelItemTextSize(16)
        .build();
    // This month-day-hour-minute picker is the one rl_time_button shows. Both pickers report
    // through onDateSet. The full picker's bounds of now to now plus 315,360,000,000 ms (3,650
    // days × 86,400,000 ms) are fixed when it is built.
    mDialogMonthDayHourMinute = new TimePickerDialog.Builder()
        .setType(Type.MONTH_DAY_HOUR_MIN)
        .setCallBack(this)
        .build();

    //=====================================图片
    themeId = R.style.picture_default_style;//设置图片的勾选样样式
    // Detail-image grid; the setup and preview logic match the requirement grid but use
    // selectList.
    FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
        GridLayoutManager.VERTICAL,
        false);
    recyclerView.setLayoutManager(manager);
    adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
    adapter.setList(selectList);
    adapter.setSelectMax(maxSelectNum);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, View v) {
        LocalMedia media = selectList.get(position);
        String pictureType = media.getPictureType();
        int mediaType = PictureMimeType.pictureToVideo(pictureType);
        // preview
        switch (mediaType) {
          case 1:
            PictureSelector.create(BroadTaskFragment.this)
                .themeStyle(themeId)
                .openExternalPreview(position, selectList);
            break;
          case 2:
            PictureSelector.create(BroadTaskFragment.this)
                .externalPictureVideo(media.getPath());
            break;
          case 3:
            PictureSelector.create(BroadTaskFragment.this)
                .externalPictureAudio(media.getPath());
            break;
        }
      }
    });

  }

  /**
   * 各种按钮点击
   *
   * @param v
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_add:
        // Each tap reveals the next hidden link row, first llEd1 and then llEd2. Once both are
        // visible, further taps change nothing.
        if (llEd1.getVisibility() == View.GONE) {
          llEd1.setVisibility(View.VISIBLE);
        } else {
          llEd2.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.iv_delete1:
        if (llEd1.getVisibility() == View.VISIBLE) {
          llEd1.setVisibility(View.GONE);
          // Hiding the row also clears its text, so a hidden link is not validated or sent.
          edLink2.setText("");
        }
        break;
      case R.id.iv_delete2:
        if (llEd2.getVisibility() == View.VISIBLE) {
          llEd2.setVisibility(View.GONE);
          edLink3.setText("");
        }
        break;
      case R.id.iv_people_add:
        peopleCode++;
        tvPeopleNum.setText(String.valueOf(peopleCode));
        break;
      case R.id.iv_people_subtract:
        // The subtract button returns early at 1, so the count never reaches 0.
        if (peopleCode == 1) {
          return;
        }
        peopleCode--;
        tvPeopleNum.setText(String.valueOf(peopleCode));

        break;
      case R.id.iv_task_add:
        peopleNum++;
        // chageMoney also writes the new quantity into ivTaskNum.
        chageMoney();
        break;
      case R.id.iv_task_subtract:
        // At the lower bound, only the label is refreshed, and the quantity stays at 1.
        if (peopleNum <= 1) {
          ivTaskNum.setText("1");
          return;
        }
        peopleNum--;

        chageMoney();
        break;
      case R.id.tv_pull:
        // Cleared on each attempt so repeated taps do not pile up links from earlier tries.
        linkList.clear();
        // The checks run in form order. The first failure shows a message and returns, but the
        // fields assigned before it keep their new values.
        title = edTitle.getText().toString().trim();

        if (StringUtils.isEmpty(title)) {
          T.showShort("请输入标题");
          return;
        }

        detailStr = edTask.getText().toString().trim();
        if (StringUtils.isEmpty(detailStr)) {
          T.showShort("请输入任务内容");
          return;
        }

        requireStr = edAsk.getText().toString().trim();
        if (StringUtils.isEmpty(requireStr)) {
          T.showShort("请输入任务要求");
          return;
        }

        money = edMoney.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
          T.showShort("请输入奖励单价");
          return;
        } else {
          // A trailing point is stripped rather than rejected. For example, "12." becomes "12". In
          // this case the 0.1 check still runs on the stripped value.
          if(money.endsWith(".")){
            money = money.replace(".", "");
          }
          if(StringUtils.isEmpty(money) || Double.valueOf(money)<0.1){
            T.showShort("不能小于0.1");
            return;
          }

        }

        if (date == 0) {
          T.showShort("请选择任务结束时间");
          return;
        }

        if (range == 0) {
          T.showShort("请选择位置/范围信息！");
          return;
        }

        // Each non-empty link must pass Utils.isUrl. Empty ones are skipped, and valid ones keep
        // their order.
        link1 = edLink1.getText().toString();
        link2 = edLink2.getText().toString();
        link3 = edLink3.getText().toString();
        if (!StringUtils.isEmpty(link1)) {
          if (Utils.isUrl(link1)) {
            linkList.add(link1);
          } else {
            T.showShort("请输入正确的链接地址！");
            return;
          }
        }
        if (!StringUtils.isEmpty(link2)) {
          if (Utils.isUrl(link2)) {
            linkList.add(link2);
          } else {
            T.showShort("请输入正确的链接地址！");
            return;
          }
        }
        if (!StringUtils.isEmpty(link3)) {
          if (Utils.isUrl(link3)) {
            linkList.add(link3);
          } else {
            T.showShort("请输入正确的链接地址！");
            return;
          }
        }

        overTime = edTaskTiem.getText().toString();
        if (StringUtils.isEmpty(overTime)) {
          T.showShort("请输入任务限制时间");
          return;
        }

        // Joins the links with semicolons. For example, two links give "a;b", and no links give an
        // empty string.
        linkStr = StringUtils.join(linkList, ";");

        // Created once and reused. Only the confirm listener is attached here. showMyDialog adds
        // the pay and cancel listeners.
        if (suggestDailog == null) {
          suggestDailog = new PublickSuggestDailog(activity);
          suggestDailog.setRequestAdListener(this);
        }
        // Opens the confirmation dialog in mode 5 with the current total. Confirming reaches
        // publickDilaogCLick.
        suggestDailog.showBargainDialog(5, allMoney);
        break;
      case R.id.rl_time_button:

        mDialogMonthDayHourMinute.show(getChildFragmentManager(), "month_day_hour_minute");
        break;
      case R.id.ll_location:

        Intent intent = new Intent();
        intent.setClass(activity, NewMapPoitActivity.class);
        // Request code 9 is the one onActivityResult matches for the location result.
        startActivityForResult(intent, 9);
        break;
      case R.id.rl_audit_time:
        showTimeDialog();
        break;
    }
  }

  private void showTimeDialog() {
    // The dialog object is reused, but its content is inflated again on every opening. The
    // highlight therefore starts from the layout's default, while timeStatus keeps its last value.
    if (dialog == null) {
      dialog = new Dialog(activity,
          R.style.ActionSheetDialogStyle);
    }

    // This local view and the local tvTime1 below come from the dialog's layout and hide the
    // fragment fields of the same names.
    View view = LayoutInflater.from(activity).inflate(
        R.layout.time_dialog_layout, null);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    TextView tvCancel = view.findViewById(R.id.tv_cancel);
    TextView tvOk = view.findViewById(R.id.tv_ok);
    TextView tvTime1 = view.findViewById(R.id.tv_time1);
    TextView tvTime2 = view.findViewById(R.id.tv_time2);
    //获取当前Activity所在的窗体
    Window dialogWindow = dialog.getWindow();
    if (dialogWindow != null) {
      //设置Dialog从窗体底部弹出
      dialogWindow.setGravity(Gravity.BOTTOM);
      //获得窗体的属性
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.y = 0;
      //宽度铺满，高度固定
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      // Full width with a fixed height taken from a dimension resource, shown at the bottom of the
      // window.
      lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_273);
      //将属性设置给窗体
      dialogWindow.setAttributes(lp);
    }

    dialog.show();

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only OK commits the choice. A choice made and then cancelled changes timeStatus but not
        // timeStr.
        if (timeStatus == 1) {
          timeStr = "24";
        } else {
          timeStr = "48";
        }
        tvAuditTime.setText(timeStr + "小时");
        dialog.dismiss();
      }
    });


    tvTime1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Enlarges and darkens the chosen option and shrinks the other, so the highlight matches
        // timeStatus.
        timeStatus = 1;
        tvTime2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_16));
        tvTime2.setTextColor(getResources().getColor(R.color.color_text_6));
        tvTime1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_18));
        tvTime1.setTextColor(getResources().getColor(R.color.color_text_3));


      }
    });
    tvTime2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        timeStatus = 2;
        tvTime1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_16));
        tvTime1.setTextColor(getResources().getColor(R.color.color_text_6));


        tvTime2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_18));
        tvTime2.setTextColor(getResources().getColor(R.color.color_text_3));
      }
    });
  }

  /**
   * Opens the picker for the detail grid with the current selection passed in. compress(true)
   * matters because publishing uploads each item's compressed path.
   */
  private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
    @Override
    public void onAddPicClick() {
      PictureSelector.create(BroadTaskFragment.this)
          .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
          .theme(themeId)
          .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
          .minSelectNum(1)
          .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
          .previewImage(true)// 是否可预览图片 true or false
          .previewVideo(false)// 是否可预览视频 true or false
          .enablePreviewAudio(false) // 是否可播放音频 true or false
          .isCamera(true)// 是否显示拍照按钮 ture or false
          .compress(true)// 是否压缩 true or false
          .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
          .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
          .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
          .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
  };
  /**
   * Same picker settings for the requirement grid, which returns under request code 189.
   */
  private GridImageAdapter.onAddPicClickListener askOnAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
    @Override
    public void onAddPicClick() {
      PictureSelector.create(BroadTaskFragment.this)
          .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
          .theme(themeId)
          .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
          .minSelectNum(1)
          .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
          .previewImage(true)// 是否可预览图片 true or false
          .previewVideo(false)// 是否可预览视频 true or false
          .enablePreviewAudio(false) // 是否可播放音频 true or false
          .isCamera(true)// 是否显示拍照按钮 ture or false
          .compress(true)// 是否压缩 true or false
          .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
          .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
          .selectionMedia(askSelectList)// 是否传入已选图片 List<LocalMedia> list
          .forResult(189);//结果回调onActivityResult code
    }
  };

  /**
   * 根据钱的变化，从新赋值
   */
  private void chageMoney() {
    // Recomputes the total as unit reward times quantity. BigDecimal keeps decimal steps exact:
    // "0.1" × 3 gives "0.3", where plain double arithmetic would give 0.30000000000000004.
    ivTaskNum.setText(String.valueOf(peopleNum));

    money = edMoney.getText().toString();
    // An empty or lone "." reward leaves both allMoney and the total label untouched. The quantity
    // label is still updated.
    if (!StringUtils.isEmpty(money) && !money.equals(".")) {
      awardMoney = BigDecimal.valueOf(Double.parseDouble(money));

      BigDecimal bigDecimal = BigDecimal.valueOf(peopleNum);
      // For example, a reward of "2.5" and a quantity of 3 give 7.5, which is stored and shown as
      // "7.5".
      allMoney = String.valueOf(awardMoney.multiply(bigDecimal).doubleValue());
      tvAllMoney.setText(allMoney);
    }
  }

  /**
   * 时间选择器
   *
   * @param timePickerView
   * @param millseconds
   */
  @Override
  public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millseconds);

    // Shows the picked time to the minute and stores it in seconds, the same unit the other picker
    // writes to date.
    SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
    format.applyPattern("yyyy-MM-dd HH:mm");

    rlTime.setVisibility(View.VISIBLE);
    tvTime.setText(format.format(new Date(millseconds)));
    this.date = millseconds / 1000;

  }

  /**
   * 收到支付消息
   *
   * @param events
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(MessageEvents events) {
    String tag = events.getTag();
    // The message is cast to a boolean, so a PAY_RESULT event is expected to carry one.
    if (tag.equals("PAY_RESULT")) {
      boolean isPaySuccess = (boolean) events.getMessage();
      if (isPaySuccess) {
        //  支付成功
        if(isUIVisible){
          clearView( true);
          XLog.i("支付成功，发布成功");
        }

      } else {
        XLog.i("取消支付，停止发布");
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings and the EventBus registration made in onCreateView.
    if (unbinder != null) {
      unbinder.unbind();
    }
    EventBus.getDefault().unregister(this);
  }

  /**
   * 点击确认发布
   */
  @Override
  public void publickDilaogCLick() {
    // Rebuilds the upload lists from the compressed paths of both grids. These lists decide which
    // uploads run.
    urlDetailsList.clear();
    urlRequireList.clear();
    fileList.clear();
    for (int i = 0; i < selectList.size(); i++) {
      urlDetailsList.add(selectList.get(i).getCompressPath());
    }

    for (int i = 0; i < askSelectList.size(); i++) {
      urlRequireList.add(askSelectList.get(i).getCompressPath());
    }

    // Without images, no upload or loading indicator is involved, and the request goes out at once
    // with the URL fields as clearView last left them.
    if (urlDetailsList.size() == 0 && urlRequireList.size() == 0) {
      XLog.i("图片为空  ====  开始请求网络");
      mPresenter.requestReleaseTask(
          activity,
          title,
          detailStr,
          detailUrl,
          requireStr,
          requirelUrl,
          money,
          peopleNum,
          allMoney,
          peopleCode,
          date,
          longitude,
          latitude,
          address,
          linkStr,
          overTime,
          timeStr

      );
    } else {
      showLoading();
      // Detail images are uploaded first. When there are none, the requirement images are uploaded
      // directly. Loading stays shown until onUploadSucess or onUploadFiald ends it.
      if (urlDetailsList.size() != 0) {
        XLog.i("任务详情图片： 开始上传");
        UploadHelper uploadHelper = new UploadHelper(activity, urlDetailsList);
        uploadHelper.setMoreUploadSucess(this);
        uploadHelper.ossUpload(5);
      } else {
        XLog.i("任务详情图片为空  ====  任务要求图片： 开始上传");
        UploadHelper uploadHelper = new UploadHelper(activity, urlRequireList);
        uploadHelper.setMoreUploadSucess(this);
        uploadHelper.ossUpload(6);
      }


    }

  }

  /**
   * 图片上传成功
   *
   * @param urlListId
   */
  @Override
  public void onUploadSucess(String urlListId, int type) {

    // A type of 1 is handled as the detail-image result, and any other type as the
    // requirement-image result. For example, with 2 detail and 3 requirement images, there are two
    // uploads and two callbacks before the request. With 0 detail images, only the else branch
    // runs, and detailUrl is left unchanged.
    if (type == 1) {
      detailUrl = urlListId;
      XLog.i("任务详情图片： 上传成功");
      XLog.i("任务详情图片：   " + detailUrl);
      // A second upload is chained here, and the loading indicator stays up through it.
      if (urlRequireList.size() != 0) {
        XLog.i("任务详情图片上传成功  ====  任务要求图片： 开始上传");
        UploadHelper uploadHelper = new UploadHelper(activity, urlRequireList);
        uploadHelper.setMoreUploadSucess(this);
        uploadHelper.ossUpload(6);
      } else {
        //  开始请求网络
        dismissLoading();
        XLog.i("任务要求图片为空  ====  开始请求网络");
        mPresenter.requestReleaseTask(
            activity,
            title,
            detailStr,
            detailUrl,
            requireStr,
            requirelUrl,
            money,
            peopleNum,
            allMoney,
            peopleCode,
            date,
            longitude,
            latitude,
            address,
            linkStr,
            overTime,
            timeStr
        );
      }

    } else {
      //  开始请求网络
      requirelUrl = urlListId;
      XLog.i("所有图片： 上传成功  开始请求网络");
      XLog.i("任务要求图片：   " + requirelUrl);
      dismissLoading();
      mPresenter.requestReleaseTask(
          activity,
          title,
          detailStr,
          detailUrl,
          requireStr,
          requirelUrl,
          money,
          peopleNum,
          allMoney,
          peopleCode,
          date,
          longitude,
          latitude,
          address,
          linkStr,
          overTime,
          timeStr
      );
    }

  }

  @Override
  public void onRequestError(String msg) {
    // Only shows the message. The form and any open dialogs stay as they are.
    T.showShort(msg);
  }

  @Override
  public void onUploadFiald() {
    // Ends the loading started for the upload. No publish request is sent.
    dismissLoading();
    T.showShort("图片上传失败");
  }

  /**
   * 请求广播任务结果反馈
   *
   * @param result
   */
  @Override
  public void setTaskResult(String result) {
    // Code 0 means published, and the form is reset with the success dialog. Code 11 means payment
    // is needed. Any other code shows the server's message. A reply that does not parse is
    // ignored.
    BroadTaskBean broadTaskBean = GsonUtils.gsonFrom(result, BroadTaskBean.class);
    if (broadTaskBean != null) {
      int code = broadTaskBean.getCode();
      if (code == 0) {
        //  开始提示
        clearView(true);

      } else if (code == 11) {
        // The same reply is parsed again to read the payment target, whose id and type are later
        // used for paying or deleting the task.
        PayFaildBean payFaildBean = GsonUtils.gsonFrom(result, PayFaildBean.class);
        if (payFaildBean != null) {
          int code1 = payFaildBean.getCode();
          if (code1 == 11) {
            PayFaildBean.DataBean data = payFaildBean.getData();
            if (data != null) {
              viaId = data.getVia_id();
              viaType = data.getVia_type();

              showMyDialog();
            } else {
              T.showShort("数据错误");
            }
          }
        }

      } else {
        T.showShort(broadTaskBean.getMsg());
      }
    }

  }

  @Override
  public void setWxPayResult(String appid, String payMoney, String noncestr, String packageStr,
      String partnerid, String prepayid, String sign, String timestamp) {
    // Passes the fields from the presenter's payment reply to WXPayUtils' builder to start the
    // payment. The outcome comes back through onMoonEvent.
    WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
    wxPayBuilder.setAppId(appid)
        .setPartnerId(partnerid)
        .setPrepayId(prepayid)
        .setPackageValue(packageStr)
        .setNonceStr(noncestr)
        .setTimeStamp(timestamp)
        .setSign(sign)
        .build().toWXPayNotSign(activity);

  }


  /**
   * 请求接口完成，清楚conrrol数据
   */
  private void clearView(boolean isShowDailog) {
    // Resets the form after a publish or a cancelled payment. range, coordinates, address and
    // timeStr are not changed here.
    dismissLoading();

    // The payment dialog stored by wxPay or setCancelButtonClick is closed first if it is still
    // open.
    if (payDialog != null && payDialog.isShowing()) {
      payDialog.dismiss();
    }
    if (suggestDailog != null) {
      suggestDailog.setDismiss();
    }
    edLink1.setText("");
    edLink2.setText("");
    edLink3.setText("");
    llEd1.setVisibility(View.GONE);
    llEd2.setVisibility(View.GONE);
    edTitle.setText("");
    edTask.setText("");
    edAsk.setText("");
    // Clearing the reward fires its watcher, which blanks the total. The next line then sets the
    // label to "0.0".
    edMoney.setText("");
    textLocation.setText("");
    tvAllMoney.setText("0.0");
    rlTime.setVisibility(View.GONE);
    // Resetting date forces a new end time before the next publish.
    date = 0;
    peopleNum = 1;
    ivTaskNum.setText(String.valueOf(peopleNum));
    peopleCode = 1;
    tvPeopleNum.setText(String.valueOf(peopleCode));

    //清空数据源
    selectList.clear();
    urlDetailsList.clear();
    // The grids are emptied in place, and the adapters are given the same lists again.
    adapter.setList(selectList);
    adapter.notifyDataSetChanged();
    // The uploaded URLs are reset so the next publish starts fresh.
    detailUrl = "";
    requirelUrl = "";
    //清空时间限制
    edTaskTiem.setText("");
    askSelectList.clear();
    urlRequireList.clear();
    askAdapter.setList(askSelectList);
    askAdapter.notifyDataSetChanged();
    if (isShowDailog) {
      sendSucessDilalog();
    }


  }

  private void sendSucessDilalog() {
    if (pcktDailog == null) {
      pcktDailog = new PublickSucessDailog(activity);
    }
    // Closes an open instance before showing it again, so the success message is shown fresh.
    if (pcktDailog.isShowing()) {
      pcktDailog.setDismiss();
    }

    pcktDailog.showBargainDialog("发布成功", "您本次任务已发布成功");
  }

  private void showMyDialog() {
    if (suggestDailog == null) {
      suggestDailog = new PublickSuggestDailog(activity);
    }

    // Any open payment dialog is closed before the suggestion dialog is reopened in mode 3 for
    // payment.
    if (payDialog != null && payDialog.isShowing()) {
      payDialog.dismiss();
    }
    // All three listeners are attached here because the tv_pull path only attached the confirm
    // listener.
    suggestDailog.setRequestAdListener(this);
    suggestDailog.setPayDialog(this);
    suggestDailog.setCancelButtonClick(this);

    suggestDailog.showBargainDialog(3, allMoney);
  }

  @Override
  public void wxPay(Dialog payDialog) {

    // Kept so clearView can close this dialog once payment succeeds.
    this.payDialog = payDialog;
    mPresenter.requestWxPay(activity, viaType, viaId);
  }

  /**
   * 取消支付，删除任务
   *
   * @param payDialog
   */
  @Override
  public void setCancelButtonClick(Dialog payDialog) {
    dismissLoading();
    // Asks the server to delete the unpaid task by its stored id, then resets the form without the
    // success dialog.
    mPresenter.requestDeletTask(activity, viaId);
    this.payDialog = payDialog;
    if (this.payDialog != null && this.payDialog.isShowing()) {
      this.payDialog.dismiss();
    }
    clearView(false);
  }
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Tracks whether this page is shown to the user, which onMoonEvent checks before resetting the
    // form.
    if (isVisibleToUser) {
      isUIVisible = true;
      XLog.i("BroadTaskFragment：可见");
    } else {
      isUIVisible = false;
      XLog.i("BroadTaskFragment：不可见");
    }
  }

}
