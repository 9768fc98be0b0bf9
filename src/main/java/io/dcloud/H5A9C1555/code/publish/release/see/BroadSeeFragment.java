/*
 * Builds a form for publishing a red-packet post. The user picks an amount tier from the config
 * passed in the "info" argument, attaches images or a video, writes a message, may add a link, and
 * chooses an audience and a location before publishing. Tapping a tier switches the form between
 * image and video mode and sets the post type. The publish button checks the fields and opens a
 * confirm dialog; its callback uploads any selected media and then has the presenter send the
 * post. When the presenter asks for payment, the same dialog reopens in payment mode and the
 * outcome arrives as an EventBus event; a send result, a payment success while visible, and the
 * cancel button each end in clearView.
 */
package io.dcloud.H5A9C1555.code.publish.release.see;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.GuideUtils;
import io.dcloud.H5A9C1555.code.publish.NewMapPoitActivity;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.WxPayNet;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;
import io.dcloud.H5A9C1555.code.publish.broad.adapter.BroadAdapter;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for tier taps, view clicks, the audience radio group, upload outcomes
 * and the three dialog callbacks, so all of these read and write the same fields below.
 */
public class BroadSeeFragment extends BaseMvpFragment<BroadSeePresenter, BroadSeeModel> implements BroadSeeContract.View,
        BroadAdapter.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, UploadHelper.UploadSucess
        , PublickSuggestDailog.setPublickDialog, PublickSuggestDailog.setPublickPay, PublickSuggestDailog.cancelButtonClick
        , UploadHelper.UploadProgress {

    private Unbinder unbinder;
    private View view;
    private BroadAdapter broadAdapter;
    /**
     * Price of the chosen tier, passed to the confirm dialog and to the send request; it is null
     * until a tier is tapped and again after clearView.
     */
    private String money;
    private String id;
    private PublickSuggestDailog suggestDailog;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GridImageAdapter adapter;
    @BindView(R.id.headImg)
    LinearLayout headImg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.tx_all)
    TextView txAll;
    /**
     * 获取地址参数
     */
    private double longitude;
    private double latitude;
    private String address;
    //发布时选择的范围参数
    private int range;
    private Dialog dialog;
    /**
     * Label of the last audience radio picked. It survives reopening the dialog and clearView, so
     * pressing OK without touching the radios reuses the previous pick.
     */
    private String sexData = "";
    private RadioButton tab1;
    private RadioButton tab2;
    private RadioButton tab3;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.rl_rl_all)
    RelativeLayout rlRlAll;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.tx_link)
    EditText txLink;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.packed_num)
    TextView packedNum;
    @BindView(R.id.rl_packed)
    RelativeLayout rlPacked;
    //发送条件
    private String textpackedNum;
    @BindView(R.id.tv_red_num)
    TextView tvRedNum;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tx)
    TextView tx;

    private GuideUtils guideUtils;//引导

    //红包金额按钮列表
    @BindView(R.id.recyclerView_button)
    RecyclerView recyclerViewButton;
    /**
     * Tier buttons copied from the config; every BroadAdapter built here renders this same list.
     */
    private List<JsonBeanRecycler> moneyBeanList = new ArrayList<>();
    /**
     * Packet count of the chosen tier. The string "0" marks that no tier is chosen; it is the
     * start value, clearView restores it, and publish refuses it.
     */
    private String amount = "0";
    private CustomDialog customDialog;
    @BindView(R.id.tv_pull)
    TextView tvPull;
    private String remarks;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    private BasicConfigBean configBean;
    /**
     * Media picked in the gallery. The grid adapter holds it by reference, and each picker result
     * replaces it wholesale.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The tapped tier sets both of these, and the gallery reads them each time it opens.
     */
    private int maxSelectNum = 6;
    private int chooseMode = PictureMimeType.ofImage();
    private int themeId;
    private ArrayList<String> urlList = new ArrayList<>();
    private List<String> fileList = new ArrayList<>();
    private PublickSucessDailog pcktDailog;
    /**
     * Post type sent to the presenter: 3 for a text or image post, 11 for a member's video post.
     */
    private int type = 3;
    /**
     * encrypted is never changed in this class and is sent as 0; targets is the chosen audience
     * (0 all, 1 men, 2 women).
     */
    private int encrypted = 0;
    private int targets = 0;

    private String link;// 外链
    /**
     * Sent as 1 with every request from this class.
     */
    private int pay_type = 1;
    /**
     * Media URL sent when nothing is selected; this class never changes it from empty.
     */
    private String uploadUrl = "";
    private Dialog payDialog;
    /**
     * Set by showMyDialog and used by the payment request and by deleting the pending task on
     * cancel.
     */
    private String viaId;
    private String viaType;
    private String uploadType;
    private WxPayNet wxPayNet;
    /**
     * Path of the first item from a video-mode pick; a member's type 11 post needs it before
     * uploading.
     */
    private String videoPath;
    private String uploaduel;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context from Utils rather than with the given inflater, then binds the
        // ButterKnife fields to this view.
        view = View.inflate(Utils.getContext(), R.layout.broad_see_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            configBean = (BasicConfigBean) getArguments().getSerializable("info");
            // The media grid and the publish, label, audience and location click listeners are set
            // up only through initRecyclerView. They therefore exist only when the config carries
            // at least one red-packet option.
            if (configBean != null && configBean.getData().getRedbag() != null) {
                //红包按钮
                List<BasicConfigBean.DataBean.RedbagBean> redbag = configBean.getData().getRedbag();
                if (redbag != null && redbag.size() > 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    initRecyclerView(redbag);
                }
            }
        }

        return view;
    }


    private void initRecyclerView(List<BasicConfigBean.DataBean.RedbagBean> redbag) {
        //按钮
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewButton.setLayoutManager(layoutManager);
        broadAdapter = new BroadAdapter(moneyBeanList, recyclerViewButton);
        recyclerViewButton.setAdapter(broadAdapter);
        broadAdapter.setOnItemClickListener(this);
        //初始默认项
        for (int i = 0; i < redbag.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setMoney(redbag.get(i).getMoney());
            jsonBeanRecycler.setAmount(redbag.get(i).getAmount());
            jsonBeanRecycler.setPermission(redbag.get(i).getPermission());
            moneyBeanList.add(jsonBeanRecycler);
        }
        broadAdapter.notifyDataSetChanged();
        tvPull.setOnClickListener(this);
        rlLabel.setOnClickListener(this);
        rlRlAll.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        init();
    }

    private void init() {
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(),
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same selectList reference, so clearing that list and notifying the
        // adapter empties the grid.
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList.get(position);
                String mimeType = media.getPictureType();
                // pictureToVideo turns the stored mime string into 1 for image, 2 for video or 3
                // for audio, which picks the preview below.
                int type = PictureMimeType.pictureToVideo(mimeType);
                switch (type) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(BroadSeeFragment.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(BroadSeeFragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(BroadSeeFragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    //添加图片
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // chooseMode and maxSelectNum are read at click time, so the last tapped tier decides
            // image or video and the limit. Passing selectList preselects the current picks.
            PictureSelector.create(BroadSeeFragment.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
            //结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns a new list that replaces selectList. In image mode the
                    // grid is pointed at it; in video mode the grid keeps its old list and only
                    // the first item's path is kept as videoPath.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (chooseMode != PictureMimeType.ofVideo()) {
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    } else if (selectList.size() > 0) {
                        videoPath = selectList.get(0).getPath();
                    }
                    break;
            }
        } else if (requestCode == 9 && resultCode == 8) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    range = bundle.getInt("range");
                    longitude = bundle.getDouble("longitude");
                    latitude = bundle.getDouble("latitude");
                    address = bundle.getString("address");
                    textLocation.setText(address);
                }
            }
        } else {
            // Any other outcome, including a cancelled picker or map, keeps the current media
            // selection.
        }

    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    public View initView() {
        // Returns the view inflated in onCreateView.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemClickListener(int position) {
        // Takes money, amount and id from the tapped entry and shows amount as the count; the
        // permission then picks the media mode. Permissions other than 7, 8, 1 and 3 change only
        // these values.
        money = moneyBeanList.get(position).getMoney();
        amount = moneyBeanList.get(position).getAmount();
        id = moneyBeanList.get(position).getId();
        packedNum.setText(String.valueOf(amount));
        int permission = moneyBeanList.get(position).getPermission();
        // Each mode switch empties the picked media, so files from another mode can never be
        // uploaded with the new type.
        if (permission == 7) {
            type = 3;
            maxSelectNum = 6;
            videoPath = "";
            selectList.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            chooseMode = PictureMimeType.ofImage();
            tvRedNum.setText("红包个数");
            editext.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.VISIBLE);
        } else if (permission == 8) {
            //可以发视频
            if (SPUtils.getInstance().getIsMember() == 1) {
                type = 11;
                packedNum.setText("500个");
                tvRedNum.setText("视频红包个数");
                maxSelectNum = 1;
            } else {
                maxSelectNum = 6;
            }
            selectList.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            chooseMode = PictureMimeType.ofVideo();
            editext.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.VISIBLE);
        } else if (permission == 1) {
            type = 3;
            videoPath = "";
            selectList.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            chooseMode = PictureMimeType.ofImage();
            editext.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.GONE);
            rlLink.setVisibility(View.GONE);
            tvRedNum.setText("红包个数");

        } else if (permission == 3) {
            type = 3;
            maxSelectNum = 6;
            videoPath = "";
            selectList.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            chooseMode = PictureMimeType.ofImage();
            editext.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_rl_all:
                showGenderDialog();
                break;
            //发布
            case R.id.tv_pull:
                // Checks run in order: tier, link, message, then location; the first failure shows
                // a toast and stops the publish.
                if (amount.equals("0")) {
                    T.showShort("请选择金额");
                    return;
                }
                // link is read only while its row is shown; when the row is hidden no link is sent.
                link = null;
                if (rlLink.getVisibility() == View.VISIBLE) {
                    link = txLink.getText().toString().trim();
                    if (TextUtils.isEmpty(link)) {
                        T.showShort("请输入链接地址！");
                        return;
                    }
                    if (!Utils.isUrl(link)) {
                        T.showShort("请输入正确的链接地址！");
                        return;
                    }
                }

                remarks = editext.getText().toString().trim();
                if (remarks.equals("")) {
                    T.showShort("请输入对大家说的话！");
                    return;
                }
                textpackedNum = packedNum.getText().toString().trim();
                if (range == 0) {
                    T.showShort("请选择位置/范围信息！");
                    return;
                }
                // Mode 2 shows the confirm dialog for the tier price; confirming calls
                // publickDilaogCLick, which runs pullBrodcast.
                if (suggestDailog == null) {
                    suggestDailog = new PublickSuggestDailog(activity);
                }
                suggestDailog.setRequestAdListener(this);
                suggestDailog.showBargainDialog(2, money);
                break;
            //标签
            case R.id.rl_label:
                break;
            case R.id.ll_location:
                Intent intent = new Intent();
                intent.setClass(activity, NewMapPoitActivity.class);
                // The result comes back with request code 9 and is read in onActivityResult.
                startActivityForResult(intent, 9);
                break;
        }

    }

    @Override
    public void onUploadSucess(String url) {
        dismissLoading();
        mPresenter.sendRedPacg(activity, remarks, money, amount, type, range, address, longitude, latitude, encrypted, targets, link, url, pay_type);
    }

    @Override
    public void onUploadFiald() {
        dismissLoading();
        T.showShort("上传失败");
    }

    @Override
    public void publickDilaogCLick() {
        // Fires when the user confirms in the publish dialog.
        pullBrodcast();
    }

    /**
     * 发布红包
     */
    private void pullBrodcast() {
        // A non-member cannot post in video mode. Otherwise the files to upload are gathered: a
        // member's type 11 post needs videoPath, and every other case takes the compressed image
        // paths.
        if (SPUtils.getInstance().getIsMember() != 1 && chooseMode == PictureMimeType.ofVideo()) {
            T.showShort("普通用户不可以发视频红包");
            return;
        }
        // Both lists are cleared on each attempt, so a retry after a failed upload does not send
        // the same files twice.
        urlList.clear();
        fileList.clear();
        //会员
        if (SPUtils.getInstance().getIsMember() == 1) {
            if (type == 11) {
                if (TextUtils.isEmpty(videoPath)) {
                    T.showShort("请选择视频");
                    return;
                }
                urlList.add(videoPath);
            } else {
                addImgUrl();
            }
        } else {
            addImgUrl();
        }
        // With no media the post is sent at once; otherwise the upload runs first and
        // onUploadSucess sends the post.
        if (urlList.size() == 0) {
            mPresenter.sendRedPacg(activity, remarks, money, amount, type, range, address, longitude, latitude, encrypted, targets, link, uploadUrl, pay_type);
        } else {
            showLoading();
            //如果不是会员请求图片上传接口
            if (SPUtils.getInstance().getIsMember() == 0) {
                uploadType = "images";
            } else {
                if (type == 11) {
                    uploadType = "video";
                } else {
                    uploadType = "images";
                }
            }
            UploadHelper uploadHelper = new UploadHelper(activity, urlList, uploadType);
            uploadHelper.setUploadSucess(this);
            // The progress listener is attached only for video uploads, after the upload is
            // started.
            uploadHelper.ossUpload(4);
            if (type == 11) {
                uploadHelper.setUploadProgress(this);
            }
        }

    }

    private void addImgUrl() {
        // Uses compressed paths, which the picker fills in because it is opened with
        // compress(true).
        for (int i = 0; i < selectList.size(); i++) {
            urlList.add(selectList.get(i).getCompressPath());
        }
    }

    //发放红包
    @Override
    public void setSendRedPacg(BalancePayBean balancePayBean) {
        // On a successful send, the returned isMaster replaces the stored member flag used by
        // later checks. A success event carrying ad_money and user_nums is posted before the form
        // resets.
        int isMaster = balancePayBean.getData().getIsMaster();
        SPUtils.getInstance().setIsMember(isMaster);
        String ad_money = balancePayBean.getData().getAd_money();
        String user_nums = balancePayBean.getData().getUser_nums();
        T.showShort(balancePayBean.getMsg());
        EventBus.getDefault().post(new MessageEvents("success", "success_", ad_money, user_nums, "xxx", "xxx"));
        clearView(true);
    }

    private void sendSucessDilalog() {
        if (pcktDailog == null) {
            pcktDailog = new PublickSucessDailog(activity);
        }
        // An open success dialog is dismissed first, so the reused instance is shown again from a
        // closed state.
        if (pcktDailog.isShowing()) {
            pcktDailog.setDismiss();
        }
        pcktDailog.showBargainDialog("发布成功", "您本次红包已发布成功");
    }


    @Override
    public void setWxPayResult(String appId, String payMoney, String noncestr, String packages, String partnerid,
                               String prepayid, String sign, String timestamp) {
        // Turns the presenter's payment fields into a request and launches it from the activity.
        // The outcome is not returned here; onMoonEvent reacts to a PAY_RESULT event.
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(appId)
                .setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setPackageValue(packages)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build().toWXPayNotSign(activity);
    }


    /**
     * showSuccess chooses whether the success dialog follows the reset. Pass false for a cancelled
     * payment.
     */
    private void clearView(boolean showSuccess) {
        //  广播清空
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (suggestDailog != null) {
            suggestDailog.setDismiss();
        }
        // Restores the starting state: labels and inputs blanked, audience back to all, media
        // cleared, type 3, range 0, and amount "0" so publish refuses until a tier is tapped
        // again. chooseMode and maxSelectNum keep the last tier's values.
        packedNum.setText("0");
        editext.setText("");
        txAll.setText("全部");
        targets = 0;
        select.setText("已选0个");
        textLocation.setText("");
        selectList.clear();
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
        txLink.setText("");
        type = 3;
        videoPath = "";
        range = 0;
        address = null;
        amount = "0";
        money = null;
        link = null;
        // A fresh BroadAdapter over the same moneyBeanList replaces the old one, so any state kept
        // inside the old adapter is dropped.
        broadAdapter = new BroadAdapter(moneyBeanList, recyclerViewButton);
        broadAdapter.setOnItemClickListener(this);
        recyclerViewButton.setAdapter(broadAdapter);
        if (showSuccess) {
            sendSucessDilalog();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fires for radio changes in the audience dialog, which registers this fragment in
        // initIdView.
        setButtonChage(checkedId);
    }

    /**
     * 选择性别
     *
     * @param checkedId
     */
    private void setButtonChage(int checkedId) {
        // Keeps the three radios exclusive by hand and records the label; OK in initIdView turns
        // that label into targets.
        switch (checkedId) {
            case R.id.tab1:
                tab1.setChecked(true);
                tab2.setChecked(false);
                tab3.setChecked(false);
                sexData = "全部";
                break;
            case R.id.tab2:
                tab1.setChecked(false);
                tab2.setChecked(true);
                tab3.setChecked(false);
                sexData = "男";
                break;
            case R.id.tab3:
                tab1.setChecked(false);
                tab2.setChecked(false);
                tab3.setChecked(true);
                sexData = "女";
                break;
        }
    }

    /**
     * 底部弹出框
     */
    private void showGenderDialog() {
        // The Dialog object is reused, but its content is inflated again on each opening, so the
        // radios are new views each time while sexData keeps the last pick.
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.gender_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 0;
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
        }
        //显示对话框
        dialog.show();
        // Rebinds tab1 to tab3 and the buttons to the newly inflated views after showing.
        initIdView(contentView);
    }

    private void initIdView(View contentView) {
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        tab1 = contentView.findViewById(R.id.tab1);
        tab2 = contentView.findViewById(R.id.tab2);
        tab3 = contentView.findViewById(R.id.tab3);
        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sexData is empty only until some radio has been picked once in this fragment.
                if (sexData.equals("")) {
                    T.showShort("请选择需要的目标群体");
                } else {
                    txAll.setText(sexData);
                    // Example: the tab2 label gives targets 1, the tab3 label gives 2, and the
                    // tab1 label gives 0, the value clearView also restores.
                    targets = sexData.equals("男") ? 1 : sexData.equals("女") ? 2 : 0;
                    dialog.dismiss();
                }
            }
        });
    }

    //打开支付对话框
    @Override
    public void showMyDialog(String via_id, String via_type, String requestMoney) {
        // The presenter asks for payment. viaId and viaType are kept for wxPay and for the cancel
        // path, and the dialog reopens in mode 3 with the requested amount and all three
        // callbacks.
        viaId = via_id;
        viaType = via_type;
        if (suggestDailog == null) {
            suggestDailog = new PublickSuggestDailog(activity);
        }
        // A pay dialog left from an earlier attempt is closed before the new one opens.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        suggestDailog.setRequestAdListener(this);
        suggestDailog.setPayDialog(this);
        suggestDailog.setCancelButtonClick(this);
        suggestDailog.showBargainDialog(3, requestMoney);
    }

    @Override
    public void wxPay(Dialog payDialog) {
        // Kept so clearView can dismiss the pay dialog when the flow ends; the presenter answers
        // through setWxPayResult.
        this.payDialog = payDialog;
        mPresenter.requestWxPay(activity, viaType, viaId);
    }

    @Override
    public void onRequestError(String msg) {
        XLog.e(msg);
        T.showShort(msg);
    }

    @Override
    public void setCancelButtonClick(Dialog dialog) {
        // Cancelling payment deletes the pending task by viaId and resets the form without the
        // success dialog.
        dismissLoading();
        mPresenter.requestDeletTask(activity, viaId);
        payDialog = dialog;
        clearView(false);
    }

    /**
     * Set by setUserVisibleHint; a successful payment resets this form only while it is visible.
     */
    private boolean isUIVisible = false;//判断UI可见不可见

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        String tag = event.getTag();
        // PAY_RESULT carries a boolean and guide carries a string, and the casts below rely on
        // those payload types. A failed or cancelled payment only logs and keeps the form as
        // filled.
        if (tag.equals("PAY_RESULT")) {
            boolean isPaySuccess = (boolean) event.getMessage();
            if (isPaySuccess) {
                if (isUIVisible) {
                    clearView(true);
                    XLog.i("支付成功，发布成功");
                }
            } else {
                XLog.i("取消支付，停止发布");
            }
        } else if (tag.equals("guide")) {
            String message = (String) event.getMessage();
            // The guide shows only for the ReleaseFragment message and while the stored broad flag
            // is empty.
            if (message.equals("ReleaseFragment") && StringUtils.isEmpty(SPUtils.getInstance().getBroad())) {
                showGuideView();
            }
        }
    }

    /**
     * 显示引导页
     */
    public void showGuideView() {
        if (guideUtils == null) {
            guideUtils = new GuideUtils();
        }
        // Needs more than two tier buttons and anchors the guide on the first button's view.
        if (moneyBeanList.size() > 2) {
            View view = recyclerViewButton.getChildAt(0);
            guideUtils.showListItem(activity, view, R.layout.home_view4, "BroadSeeFragment");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isUIVisible follows this hint for the PAY_RESULT check in onMoonEvent.
        if (isVisibleToUser) {
            isUIVisible = true;
            XLog.i("BroadSeeFragment：可见");
        } else {
            isUIVisible = false;
            XLog.i("BroadSeeFragment：不可见");
        }
    }

    @Override
    public void onProgress(long progress, long max) {
    }

}
