/*
 * Lets the user apply for a return-and-refund or a refund-only on one order: they pick a goods
 * status and a reason from a bottom dialog, add up to six photos and post the application. The
 * "from" extra sets the mode. It picks the title, whether the goods-status row is needed, and the
 * request type, while the "bean" extra fills the order summary. Picked photos are kept in
 * selImageList, which feeds the grid adapter and is compressed again into urlList after every
 * picker result or removal. On commit, with no photos the application is posted at once; otherwise
 * the photos are uploaded first and the application is posted when the "return_upload_OSS" event
 * brings back the upload URL. A success response posts "apply_safe_service" with the row position
 * and closes the screen.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.imagepicker.GlideImageLoader;
import io.dcloud.H5A9C1555.code.library.imagepicker.adapter.ImagePickerAdapter;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.PictureChooseDialog;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.SelectDialog;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.shopping.adapter.ReturnDialogAdapter;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.BitmapUtil;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.PublishDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//申请退货退款页面
public class ReturnRefundActivity extends BaseActivity implements View.OnClickListener, ReturnDialogAdapter.OnItemClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position the image adapter reports for the add tile instead of a picture; onItemClick uses
     * it to ask for storage permissions rather than open the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult matches, together with the ImagePicker result code, to
     * tell a new selection from a return from the preview.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.commit)
    ImageView commit;
    @BindView(R.id.cargo_status)
    RelativeLayout cargoStatus;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.get_num)
    TextView getNum;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.tx_status)
    TextView txStatus;
    @BindView(R.id.tx_return)
    TextView txReturn;
    @BindView(R.id.refund_reason)
    RelativeLayout rlRefundReason;
    @BindView(R.id.postage)
    TextView postage;     //邮费
    @BindView(R.id.application_num)
    TextView applicationNum;        //申请数量
    @BindView(R.id.refund_remarks)
    EditText refundRemarks;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.cargo_status_line)
    ImageView cargoStatusLine;
    private ImagePickerAdapter adapter;
    /**
     * Options of the dialog about to be built; onClick refills it for the status or reason dialog
     * before showRefundReason copies it into returnInfoList.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Rows shown in the bottom dialog, rebuilt with every row unselected on each opening;
     * statusPosition and returnPosition index into it when OK is tapped.
     */
    private List<JsonBeanRecycler> returnInfoList;
    private RecyclerView recyclerDialog;
    private ReturnDialogAdapter dialogAdapter;
    /**
     * 1 while the goods-status dialog is in use, 2 for the reason dialog; onItemClickListener
     * reads it to decide which position field a tap sets.
     */
    private int whichOne = 0;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private JsonBeanRecycler jsonBeanRecycler;
    /**
     * Integer.MIN_VALUE means nothing chosen yet, and every check tests for a value below 0. Once
     * set, the index keeps its value when the dialog is opened again.
     */
    private int statusPosition = Integer.MIN_VALUE; //商品的状态
    private int returnPosition = Integer.MIN_VALUE;//退货的原因
    /**
     * Cap on photos. Each time the chooser opens, the picker is given only the remaining slots.
     */
    private int maxImgCount = 6;
    private int from;   //1,隐藏商品状态；2，显示商品状态
    /** The applying list's row this request came from (the "position" extra). */
    private int position;
    /**
     * URL handed over by the upload event and sent as refund_evidence; it holds whatever the last
     * upload event set, and is null if none has arrived.
     */
    private String uploadUrl;
    /**
     * Paths of compressed copies of the selected photos, rebuilt from selImageList after each
     * picker result and each removal; its size decides on commit whether an upload runs first.
     */
    private ArrayList<String> urlList;
    private OrderDetialBean.DataBean.OrderBean orderBean;
    /**
     * Trimmed remark read on commit; it is sent only when non-empty.
     */
    private String refundRemark;
    private String refundReason;
    private String orderNo;
    /**
     * Set to 2 for return-and-refund (from == 1) and 1 for refund only (from == 2), and sent as
     * the request type; it stays 0 when no bean extra is present.
     */
    private int type = 0; //申请单类型

    @Override
    public void initView() {
        // Creates selImageList and the grid adapter, which onActivityResult and the photo chooser
        // both read, so a photo can only be handled after this has run.
        initImagePickerMulti();
    }

    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // The "from" extra is required: get returns an Object and the cast unboxes it, so a
        // missing extra throws a NullPointerException.
        from = (int) bundle.get("from");
        position = bundle.getInt("position");

        // Both modes fill the same summary views from the bean and differ only in the title,
        // whether the goods-status row is visible, and type.
        if (from == 1) {
            //显示申请退货退款
            centerText.setText("申请退货退款");
            // With the goods-status row hidden, only a reason has to be chosen, which matches the
            // commit check that asks for a status only when from == 2.
            cargoStatus.setVisibility(View.GONE);
            orderBean = (OrderDetialBean.DataBean.OrderBean) bundle.getSerializable("bean");
            if (orderBean != null) {
                type = 2;
                orderNo = orderBean.getOrder_no();
                if (!StringUtils.isEmpty(orderBean.getGname())) {
                    shopName.setText(orderBean.getGname());
                }
                if (!StringUtils.isEmpty(orderBean.getGprice())) {
                    goldCoin.setText(orderBean.getGprice());
                }
                if (!StringUtils.isEmpty(orderBean.getOrder_total_money())) {
                    allGoldCoin.setText(orderBean.getOrder_total_money());
                }
                // A quantity of 0 leaves both quantity views at their layout text.
                if (orderBean.getNumber() != 0) {
                    getNum.setText(String.valueOf(orderBean.getNumber()));
                    applicationNum.setText(String.valueOf(orderBean.getNumber()));
                }
                if (orderBean.getPost_fee() != null) {
                    postage.setText(orderBean.getPost_fee());
                }
                if (!StringUtils.isEmpty(String.valueOf(orderBean.getGimage()))) {
                    Glide.with(this).load(orderBean.getGimage()).into(shopImage);
                }
            }
        } else if (from == 2) {
            centerText.setText("申请退款");
            orderBean = (OrderDetialBean.DataBean.OrderBean) bundle.getSerializable("bean");
            if (orderBean != null) {
                type = 1;
                orderNo = orderBean.getOrder_no();
                if (!StringUtils.isEmpty(orderBean.getGname())) {
                    shopName.setText(orderBean.getGname());
                }
                if (!StringUtils.isEmpty(orderBean.getGprice())) {
                    goldCoin.setText(orderBean.getGprice());
                }
                if (!StringUtils.isEmpty(orderBean.getOrder_total_money())) {
                    allGoldCoin.setText(orderBean.getOrder_total_money());
                }
                if (orderBean.getNumber() != 0) {
                    getNum.setText(String.valueOf(orderBean.getNumber()));
                    applicationNum.setText(String.valueOf(orderBean.getNumber()));
                }
                if (orderBean.getPost_fee() != null) {
                    postage.setText(orderBean.getPost_fee());
                }
                if (!StringUtils.isEmpty(String.valueOf(orderBean.getGimage()))) {
                    Glide.with(this).load(orderBean.getGimage()).into(shopImage);
                }
            }
        }
        // Configures the shared ImagePicker singleton for multi-select with no camera tile and no
        // cropping. The limit of six set here is replaced by the number of free slots each time
        // the chooser opens.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setMultiMode(true);
    }

    /**
     * AndPermission calls this for request 300 after the user answers. It checks the granted list
     * again: if the permissions are held it opens the camera/album chooser, otherwise it offers
     * the system settings dialog.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功。
        if (AndPermission.hasPermission(ReturnRefundActivity.this, grantedPermissions)) {
            chagePhotoMethord();
        } else {
            AndPermission.defaultSettingDialog(ReturnRefundActivity.this, 300)
                    .show();
        }

    }

    /**
     * Called for refusals of request 300; if the permissions are still missing, it offers the
     * settings dialog so the user can grant them there.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请权限失败。
        if (!AndPermission.hasPermission(ReturnRefundActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(ReturnRefundActivity.this, 300)
                    .show();
        }
    }

    /**
     * Builds a PictureChooseDialog and shows it only while the activity is not finishing, but
     * returns it in either case.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers camera or album. Both open ImageGridActivity with REQUEST_CODE_SELECT, and the camera
     * entry adds EXTRAS_TAKE_PICKERS. The SelectDialog listener passed here makes the call reach
     * the SelectDialog overload of showDialog.
     */
    private void chagePhotoMethord() {
        List<String> nameList = new ArrayList<>();
        nameList.add("拍照");
        nameList.add("从手机相册选择");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView dialog_item_bt = (TextView) view.findViewById(R.id.dialog_item_bt);
                switch (position) {
                    case 0://拍照// 打开照相机
                        // Limits the picker to the free slots: with 2 photos already chosen, 6 - 2
                        // = 4 more can be picked.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent itent = new Intent(ReturnRefundActivity.this, ImageGridActivity.class);
                        itent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(itent, REQUEST_CODE_SELECT);
                        break;
                    case 1:// 从相册选择
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(ReturnRefundActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, nameList);
    }

    /**
     * Same as the other overload but builds a SelectDialog; the type of the listener decides which
     * overload a call reaches.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Tapping a photo opens ImagePreviewDelActivity on the adapter's current list at that index,
     * and the result comes back under REQUEST_CODE_PREVIEW. Tapping the add tile starts a
     * permission request, and its answer reaches the methods annotated with 300.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            //打开大图
            Intent intent = new Intent(ReturnRefundActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            //点击+号，申请读写存储权限
            AndPermission.with(ReturnRefundActivity.this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(ReturnRefundActivity.this)
                    .start();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection result appends the new items. A preview result replaces the whole list,
        // because deletions may have been made there. Each case needs its matching request code
        // and non-null data.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }

        // Runs after every result, including one with no matching branch, so urlList follows
        // selImageList. Each path is compressed again, and entries with empty paths are skipped.
        urlList = new ArrayList<>();//拼装上传的路径数组
        for (int i = 0; i < selImageList.size(); i++) {
            String path = selImageList.get(i).path;
            if (!StringUtils.isEmpty(path)) {
                String uri = BitmapUtil.compressImage(path);
                File file = new File(uri);
                urlList.add(String.valueOf(file));
            }
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        commit.setOnClickListener(this);
        cargoStatus.setOnClickListener(this);
        rlRefundReason.setOnClickListener(this);
    }

    private void initImagePickerMulti() {
        //---------------------------图片多选----------------------------------//
        recyclerview.setHasFixedSize(true);
        // Four-column photo grid; the adapter is given the same selImageList object and the
        // maximum of six.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // After the adapter drops a photo, selImageList is refilled from the adapter's list and
        // urlList is rebuilt in the same way as in onActivityResult, so commit uploads only the
        // photos that remain.
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
                urlList = new ArrayList<>();
                for (ImageItem item : selImageList) {
                    if (!StringUtils.isEmpty(item.path)) {
                        urlList.add(String.valueOf(new File(BitmapUtil.compressImage(item.path))));
                    }
                }
            }
        });
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.cargo_status:
                //显示商品状态
                whichOne = 1;
                stringList.clear();
                stringList.add("未收到货");
                stringList.add("已收到货");
                showRefundReason(whichOne);
                break;
            case R.id.refund_reason:
                // Taps in this dialog go to returnPosition; commit sends the chosen text itself,
                // not its index, as refund_reason.
                whichOne = 2;
                //申请售后原因
                stringList.clear();
                stringList.add("大小/颜色/型号等不合适");
                stringList.add("质量问题");
                stringList.add("商品与描述不符");
                stringList.add("商品损坏");
                stringList.add("其他问题");

                showRefundReason(whichOne);
                break;
            case R.id.commit:
                // Utils.isFastClick gates the whole commit; when it returns false the tap does
                // nothing.
                if (Utils.isFastClick()) {

                    refundRemark = refundRemarks.getText().toString().trim();

                    //判断用户是否选择了商品的状态
                    if (from == 2) {
                        //只有 from == 2 时才需要选择商品的状态
                        if (statusPosition < 0) {
                            T.showShort("请选择货物状态");
                            return;
                        }
                    }

                    //判断用户针对申请售后的原因
                    if (returnPosition < 0) {
                        T.showShort("请选择退货原因");
                        return;
                    }

                    //选择完退货原因和退货状态，就应该把用户的图片上传，调用接口
                    if (urlList == null) {
                        urlList = new ArrayList<>();
                    }

                    if (urlList.size() == 0) {
                        requestApplySaleAfter();
                    } else {
                        // Uploads the compressed files. The application is not posted here but
                        // from onMoonEvent, once the upload reports its URL.
                        new UploadHelper(this, urlList).ossUpload(2);
                    }

                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        // Only the "return_upload_OSS" tag is handled; its message is cast to the evidence URL
        // string before the application is posted.
        if (event.getTag().equals("return_upload_OSS")) {
            uploadUrl = (String) event.getMessage();
            XLog.i("接口图片路径------>" + uploadUrl);
            requestApplySaleAfter(); //上传成功，调用接口
        }
    }

    /**
     * Builds the parameters twice. One copy goes into a map that MapSortDemo turns into the sign;
     * the other is the request actually posted. Only what is put in the map feeds the sign, so a
     * field belongs in both with the same key and value.
     */
    private void requestApplySaleAfter() {
        long timestamp = MyDateUtils.getCurrentTimeMillis();

        //将所有的参数全部放到一个map集合里面
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("timestamp", timestamp);
        parameters.put("type", type);
        parameters.put("order_no", orderNo);
        parameters.put("refund_reason", refundReason);

        // For example, the status "已收到货" at index 1 is sent as 2.
        if (from == 2) {
            //from == 2 时才传货物状态
            parameters.put("order_goods_status", statusPosition + 1);
        }

        if (!StringUtils.isEmpty(refundRemark)) {
            //判断用户有没有填写申请备注
            parameters.put("refund_remarks", refundRemark);
        }

        parameters.put("refund_evidence", uploadUrl);
        String sign = MapSortDemo.getMapSortString(parameters);
        // The endpoint is joined onto the base URL stored in SPUtils.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/mall/apply-sale-after";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putStr("order_no", orderNo);
        requestParam.putInt("type", type);
        requestParam.putStr("refund_reason", refundReason);
        if (from == 2) {
            //from == 2 时才传货物状态
            requestParam.putInt("order_goods_status", statusPosition + 1);
        }

        if (!StringUtils.isEmpty(refundRemark)) {
            //判断用户有没有填写申请备注
            requestParam.putStr("refund_remarks", refundRemark);
        }

        requestParam.putStr("refund_evidence", uploadUrl);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error only show a message and leave the screen open, so the user can
                // commit again.
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // If GsonUtils returns null, nothing is shown and the screen stays open.
                ArrayPublicBean jsonBean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                if (jsonBean != null) {
                    int code = jsonBean.getCode();
                    // Only code 0 counts as success. It shows the message, posts
                    // "apply_safe_service" and closes the screen. Any other code leaves the screen
                    // open and shows the server's message.
                    if (code == 0) {
                        T.showShort(jsonBean.getMsg());
                        EventBus.getDefault().post(new MessageEvents("apply_safe_service", position));
                        finish();
                    } else {
                        T.showShort(jsonBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String result) {
                T.showShort(result);
            }
        });
    }

    /*=====================自定义一个dialog=======================*/
    private void showRefundReason(int whichOne) {
        if (returnInfoList == null) {
            returnInfoList = new ArrayList<>();
        }

        if (returnInfoList.size() != 0) {
            returnInfoList.clear();
        }

        for (int i = 0; i < stringList.size(); i++) {
            jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setDataInfo(stringList.get(i));
            jsonBeanRecycler.setSelected(false);
            returnInfoList.add(jsonBeanRecycler);
        }

        dialogAdapter = new ReturnDialogAdapter(this, returnInfoList);
        // A new dialog replaces any earlier one in the shared static field.
        PublishDialog.dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        PublishDialog.dialog.setOwnerActivity(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.return_dialog, null);
        ImageView ok = (ImageView) dialogView.findViewById(R.id.ok);
        recyclerDialog = (RecyclerView) dialogView.findViewById(R.id.recyclerview);
        ImageView finish = (ImageView) dialogView.findViewById(R.id.finish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDialog.setLayoutManager(linearLayoutManager);
        recyclerDialog.setAdapter(dialogAdapter);

        dialogAdapter.setOnItemClickListener(this);
        //将布局设置给Dialog
        PublishDialog.dialog.setContentView(dialogView);
        Window dialogWindow = PublishDialog.dialog.getWindow();
        // Anchors the sheet at the bottom, lifted by 40 px, with its width taken from the dimen
        // dp_363 and its height wrapping the list.
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.y = 40;   //新位置Y坐标
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_363);// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        PublishDialog.dialog.show();

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishDialog.dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only confirms a row already tapped. A status copies its text into txStatus; a
                // reason sets refundReason and txReturn, and refundReason is assigned only here.
                if (whichOne == 1) {
                    //显示状态状态，就把商品状态的位置显示出来，记录一下位置，确认的时候判断用户是否选中了状态
                    if (statusPosition < 0) {
                        T.showShort("请选择货物状态");
                        return;
                    }
                    if (!TextUtils.isEmpty(returnInfoList.get(statusPosition).getDataInfo())) {
                        txStatus.setText(String.valueOf(returnInfoList.get(statusPosition).getDataInfo()));
                    }
                } else {
                    //判断用户有没有选择退货原因
                    if (returnPosition < 0) {
                        T.showShort("请选择退货原因");
                        return;
                    }
                    if (!TextUtils.isEmpty(returnInfoList.get(returnPosition).getDataInfo())) {
                        refundReason = String.valueOf(returnInfoList.get(returnPosition).getDataInfo());
                        txReturn.setText(refundReason);
                    }
                }
                PublishDialog.dialog.dismiss();
            }
        });
    }

    /**
     * Records the tapped index in the field that whichOne selects, then clears every row's flag
     * and marks only the tapped one, so a single row shows as selected.
     */
    @Override
    public void onItemClickListener(int position) {
        if (whichOne == 1) {
            statusPosition = position;  //将用户选择的状态下标传给全局
            XLog.i("货物状态选择的是：" + statusPosition);
        } else {
            returnPosition = position;//将用户选择的退货原因下标传给全局
            XLog.i("退货原因选择的是：" + returnPosition);
        }

        for (int i = 0; i < returnInfoList.size(); i++) {
            returnInfoList.get(i).setSelected(false);
        }

        returnInfoList.get(position).setSelected(true);
        dialogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The dialog field is static and shared; it is dismissed and cleared only when this
        // activity owns it, so a dialog opened by another screen is left alone.
        if (PublishDialog.dialog != null && PublishDialog.dialog.getOwnerActivity() == this) {
            PublishDialog.dialog.dismiss();
            PublishDialog.dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_return_refund;
    }
}
