/*
 * Screen for posting an announcement: the user types a title into the txLink field, may attach one
 * image through the image picker, and taps the send view to post the title and image path to the
 * announcement-create endpoint. Image handling runs in two steps. onItemClick opens either a
 * camera/gallery chooser or a preview screen, and onActivityResult then updates selImageList, the
 * adapter and path from what those screens return. The server reply is checked for an
 * insufficient-balance message or for code 11, and both lead toward the recharge screen. A
 * separate helper builds and sends a WeChat payment request from order fields passed in.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.library.imagepicker.adapter.ImagePickerAdapter;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.SelectDialog;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class NoticeActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    @BindView(R.id.left)
    ImageView left;
    /**
     * Local path of the first selected image, sent as the image parameter; it is set to null when
     * preview returns with every image removed.
     */
    private String path;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.tx_link)
    EditText txLink;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.send_notice)
    RelativeLayout sendNotice;
    /**
     * Position value the adapter reports for the add-image cell; onItemClick treats any other
     * position as the index of an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These request codes let onActivityResult pair each return with the screen that produced it:
     * a new selection from the picker, or an edited list from preview.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Only one image can be attached: the picker limit is this value minus the images already
     * chosen, so with one image selected the limit becomes 0.
     */
    private int maxImgCount = 1;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        tltle1.setOnClickListener(this);


        sendNotice.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    /**
     * Builds the photo-source chooser with the given listener and entries, and shows it only while
     * the activity is not finishing; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(NoticeActivity.this, R.style.transparentFrameWindowStyle,
                listener, names, "选择照片");
        if (!NoticeActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Called by the image adapter. The add cell opens a chooser whose first entry starts the
     * picker straight in the camera and whose second opens the gallery grid. Tapping an existing
     * image opens the preview/delete screen at that position with the adapter's current list.
     */
    @Override
    public void onItemClick(View view, int position) {

        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("从手机相册选择");
            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //限制图片的张数
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            //打开选择,本次允许选择的数量
                            Intent intent = new Intent(NoticeActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);

                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(NoticeActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        } else {
            // The preview result comes back through onActivityResult with REQUEST_CODE_PREVIEW,
            // and the list it returns replaces the whole selection.
            Intent intent = new Intent(NoticeActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Holds the list from the latest picker or preview result; it is only read inside
     * onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended to selImageList, while a preview return replaces it, because
        // preview hands back the full list that remains after deletions.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An absent or empty selection leaves the current images and path unchanged.
                if (images == null || images.size() == 0)
                    return;
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                // path tracks the first image in the list; with maxImgCount at 1 that is the only
                // image.
                path = selImageList.get(0).path;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null && images.size() != 0) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    path = selImageList.get(0).path;
                } else {
                    // All images were removed in preview. path is cleared as well.
                    selImageList.clear();
                    path = null;
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tltle1:
                finish();
                break;
            case R.id.send_notice:
                // The title is trimmed, so input made only of spaces counts as empty and stops the
                // send with a toast.
                titleText = txLink.getText().toString().trim();
                if (titleText.equals("")) {
                    T.showShort("请填写标题！");
                    return;
                }
                sendRedPackg();
                break;
        }
    }

    private String titleText;
    private String link;
    private String contentText;
    private CustomDialog customDialog;

    private void sendRedPackg() {
        // Request URL is the server base URL from SPUtils plus the announcement-create path. link
        // and contentText are sent as their fields stand, and pay_type is fixed at 1.
        String urlString = SPUtils.getInstance().getUrl() + "/api/m1/main/announcement-create";
        RequestParam param = new RequestParam();
        param.putStr("title", titleText);
        param.putStr("image", path);
        param.putStr("link", link);
        param.putStr("content", contentText);
        param.putInt("pay_type", 1);
        OkHttpHelper.getInstance().post(this, urlString, param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                // The raw reply is searched for the insufficient-balance phrase before any
                // parsing. If the phrase is found, a confirm dialog offers recharging. Otherwise
                // the JSON is parsed, and code 11 shows the server message and opens recharge
                // directly. Other codes lead to no visible action here.
                if (result.contains("余额不足")) {
                    showMyDialog("您的余额不足无法发送，是否充值？", getString(R.string.point));
                } else {
                    BalancePayBean balancePayBean = GsonUtils.gsonFrom(result, BalancePayBean.class);
                    if (balancePayBean.getCode() == 11) {
                        T.showShort(balancePayBean.getMsg());
                        startRechargeActivity();
                        return;
                    }
                }

            }

            // The instance is kept in customDialog so both button listeners can dismiss it. Yes
            // opens recharge, which also finishes this screen; No only dismisses.
            private void showMyDialog(String message, String title) {
                customDialog = new CustomDialog(NoticeActivity.this);
                customDialog.setTitle(title);
                customDialog.setMessage(message);
                customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        startRechargeActivity();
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

            // Passes an activity extra of 1 to RechargeActivity, then finishes this screen, so
            // pressing back from recharge does not return to the notice form.
            private void startRechargeActivity() {
                Intent intent = new Intent();
                intent.putExtra("activity", 1);
                intent.setClass(NoticeActivity.this, RechargeActivity.class);
                startActivity(intent);
                NoticeActivity.this.finish();
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            // Error replies are only logged; the user sees no message.
            @Override
            public void onError(Response response, String result) {
                XLog.i(result);

            }
        });
    }



    /**
     * 调起微信支付的方法
     */
    private void pay(String appid, String partnerid, String prepayid, String noncestr, int timestamp, String sign, String packagestr) {
        // Registers the app with WeChat under the configured app ID, then fills a PayReq from the
        // order fields passed in. The int timestamp is converted to its decimal string because
        // PayReq fields are strings.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payReq = new PayReq();
        //应用ID
        payReq.appId = appid;
        //商户号
        payReq.partnerId = partnerid;
        //预支付订单
        payReq.prepayId = prepayid;
        //随机字符串
        payReq.nonceStr = noncestr;
        //时间戳
        payReq.timeStamp = String.valueOf(timestamp);
        payReq.packageValue = packagestr;
        //签名
        payReq.sign = sign;
        wxapi.sendReq(payReq);
    }
}
