/*
 * Lets the user review an order with two star ratings, a text, an anonymous flag and up to three
 * pictures, then posts it to the add-comment endpoint. initView and init wire the ratings, the
 * checkbox and the picture grid, and initData reads the order id and product image from the intent
 * extras. Pictures are picked through PictureSelector and land in selectList via onActivityResult.
 * On submit with no pictures the request goes out at once. With pictures, UploadHelper uploads the
 * compressed files and the request waits for an "uploadOSS" event in onMoonEvent; a successful
 * reply posts "public_ok" and closes the screen.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.imagepicker.GlideImageLoader;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.PictureChooseDialog;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.SelectDialog;
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.RatingView;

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

public class PublicationEvaluationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.pull)
    RelativeLayout pull;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.RatingView)
    RatingView RatingView;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.rl_edittext)
    RelativeLayout rlEdittext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chrild_cb_select)
    CheckBox chrildCbSelect;
    @BindView(R.id.ll_anonymous)
    LinearLayout llAnonymous;
    @BindView(R.id.RatingView_shop)
    RatingView RatingViewShop;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    /**
     * Read from the "order_id" extra and sent as order_no, so it is also part of the signature.
     */
    private String orderNo;
    private String imageUrl;
    /**
     * Captured on submit before any upload starts, so a request sent later from the upload event
     * still uses the text as it was at tap time.
     */
    private String txContent;
    /**
     * Set from a touch on the rating view; until then it is the 5 stars both views start with.
     */
    private int similarScore = 5;
    /**
     * Updated from RatingViewShop touches in the same way; both scores start at 5 to match
     * setmCurrentStar(5) in initView.
     */
    private int shopScore = 5;
    /**
     * Set to 1 when the user ticks the anonymous box and 0 otherwise; at 0 the anonymous key is
     * left out of both the signed map and the request.
     */
    private int anonymous = 0;
    /**
     * Holds the path delivered by the "uploadOSS" event; while it is empty no images key is signed
     * or sent.
     */
    private String uploadUrl="";

    private RequestQueue requestQueue;



    /**
     * 从相册拍照选择图片  start
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * maxImgCount limits the ImagePicker flow, while maxSelectNum limits the PictureSelector flow
     * and the grid; both are 3.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    private GridImageAdapter adapter;//照片适配器
    private int themeId;
    private RecyclerView recyclerview;
    private int maxSelectNum = 3;
    private int chooseMode = PictureMimeType.ofImage();// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

    /**
     * This list object is handed to the adapter in init and to PictureSelector as the preselected
     * media. onActivityResult replaces it with a new list, which is why it is passed to the
     * adapter again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> urlList=new ArrayList<>();
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery with a camera button, one to maxSelectNum images and the current
            // selectList preselected. Because the result replaces selectList, reopening edits the
            // whole selection instead of adding to it. The result comes back to onActivityResult
            // under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(PublicationEvaluationActivity.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * 从相册拍照选择图片  end
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        RatingView.setmCurrentStar(5);
        RatingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener runs before the view's own touch handling, so each read gets the
                // count left by the events before it. Returning false lets the view still process
                // the touch and move its stars.
                similarScore = RatingView.getRatingCount();
                return false;
            }
        });
        RatingViewShop.setmCurrentStar(5);
        RatingViewShop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shopScore = RatingViewShop.getRatingCount();
                return false;
            }
        });
        chrildCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made while the box is pressed, that is by the user's tap, update
                // anonymous; calls to setChecked from code also reach this listener but are
                // ignored.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        anonymous = 1;
                        XLog.i("匿名");
                    } else {
                        anonymous = 0;
                        XLog.i("取消匿名");
                    }
                }
            }
        });
        /**
         * 从相册拍照选择图片  start
         */
        init();
        /**
         * 从相册拍照选择图片  end
         */

    }
    /**
     * 从相册拍照选择图片代码 start
     */
    private void init() {
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The grid uses the same limit of 3 that the selector is opened with.
        adapter.setSelectMax(maxSelectNum);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, so this works only while selectList is the same
                // list the adapter was last given.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // The picture type is turned into 1, 2 or 3 and previewed below as image, video or
                // audio; any other value falls through with no preview.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(PublicationEvaluationActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(PublicationEvaluationActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(PublicationEvaluationActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * 从相册拍照选择图片代码 end
     */

    @Override
    public void initData() {
        // The extras come from the starting intent. imageUrl is loaded only when non-empty, so
        // otherwise shopImage keeps whatever the layout gave it.
        Bundle bundle = getIntent().getExtras();
        orderNo = (String) bundle.get("order_id");
        imageUrl = (String) bundle.get("imageUrl");
        if (!StringUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl).into(shopImage);
        }

        // The picker comes from getInstance, so these settings (Glide loader, no camera tile, no
        // crop, rectangle save, multi-select up to maxImgCount) stay in effect wherever it is used
        // next.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);                          //是否裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    @Override
    public void initListener() {
        pull.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pull:
                // Submission goes ahead only when Utils.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (Utils.isFastClick()){
                    txContent = content.getText().toString().trim();
                    if (StringUtils.isEmpty(txContent)) {
                        T.showShort("请输入评论内容！");
                        return;
                    }
                    /**
                     * 从相册选择图片  start
                     */
                    urlList = new ArrayList<>();
                    // Takes the compressed path of each chosen item, which relies on
                    // compress(true) being set when the selector was opened.
                    for (int i = 0; i < selectList.size(); i++) {
                        urlList.add(selectList.get(i).getCompressPath());
                    }
                    if (urlList == null) {
                        urlList = new ArrayList<>();
                    }
                    // Example: with 0 pictures the comment is posted at once with uploadUrl as it
                    // stands. With 2 pictures, urlList holds 2 paths, ossUpload starts the upload,
                    // and posting waits for the "uploadOSS" event.
                    if (urlList.size() == 0) {
                        requestPullMethord();
                    } else {
                        new UploadHelper(PublicationEvaluationActivity.this, urlList).ossUpload(1);
                    }
                    /**
                     * 从相册选择图片 end
                     */
                }
                break;
            case R.id.left:
                finish();
                break;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        // Runs on the main thread. Only events tagged "uploadOSS" are handled: their message is
        // cast to String and stored as uploadUrl before the request is built, so images carries
        // what the uploader reported.
        if (event.getTag().equals("uploadOSS")) {
            uploadUrl = (String) event.getMessage();
            XLog.i("接口图片路径------>" + uploadUrl);
            requestPullMethord();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_publication_evaluation;
    }

    /**
     * 拍照或者在相册选择图片   start
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功，可以去相机 or 文件操作等等
        if (AndPermission.hasPermission(PublicationEvaluationActivity.this, grantedPermissions)) {
            // When the permissions are usable the photo-source dialog opens; otherwise the
            // settings dialog is shown under the same code 300 that both handlers use.
            chagePhotoMethord();
        } else {
            // 权限仍不可用，提示用户去设置中开启
            AndPermission.defaultSettingDialog(PublicationEvaluationActivity.this, 300).show();
        }
    }

    /**
     * Shows the settings dialog only when the denied permissions are still not held.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请权限失败。
        if (!AndPermission.hasPermission(PublicationEvaluationActivity.this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(PublicationEvaluationActivity.this, 300).show();
        }
    }

    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        // The dialog is always created and returned, but shown only while the activity is not
        // finishing, so no window is opened on a closing screen.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The listener passed here is a SelectDialog one, so the SelectDialog overload of showDialog
     * is called. Position 0 is the camera entry and position 1 the album entry, matching the order
     * of the list.
     */
    private void chagePhotoMethord() {
        //图片选择
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从手机相册选择");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.dialog_item_bt);
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(PublicationEvaluationActivity.this, ImageGridActivity.class);
                        // This extra makes ImageGridActivity open the camera directly; both
                        // branches return under REQUEST_CODE_SELECT.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); //是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(PublicationEvaluationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, list);
    }
    //提示框
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * 拍照或者在相册选择图片   end
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 从相册选择图片 start
         */
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful PictureSelector result is handled here. selectList is replaced by the
        // returned media and handed to the adapter again, because the adapter still holds the old
        // list object. Other request codes only reach super.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();

        }
        /**
         * 从相册选择图片 end
         */
    }
    /**
     * Builds the same fields twice, once into a map for signing and once into RequestParam for
     * sending. The optional images and anonymous keys use the same conditions in both, so the
     * signed set matches the sent set; a new field must be added in both places.
     */
    private void requestPullMethord() {
        //1.时间戳
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        //2.拼接Map
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("timestamp", timestamp);
        params.put("similar_score", similarScore);
        params.put("shop_score", shopScore);
        params.put("order_no", orderNo);
        params.put("content", txContent);
        if (!StringUtils.isEmpty(uploadUrl)) {
            params.put("images", uploadUrl);
        }
        if (anonymous != 0) {
            params.put("anonymous", anonymous);
        }
        //3.排序生成签名
        String sign = MapSortDemo.getMapSortString(params);
        // The base URL comes from SPUtils, so the endpoint follows whatever server address is
        // stored there.
        String uri = SPUtils.getInstance().getUrl() + "/api/m1/mall/add-comment";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putInt("similar_score", similarScore);
        requestParam.putInt("shop_score", shopScore);
        requestParam.putStr("order_no", orderNo);
        requestParam.putStr("content", txContent);
        if (!StringUtils.isEmpty(uploadUrl)) {
            requestParam.putStr("images", uploadUrl);
        }
        if (anonymous != 0) {
            requestParam.putInt("anonymous", anonymous);
        }
        OkHttpHelper.getInstance().post(this, uri, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A network failure shows the exception text; onError below shows the error
                // message given by the callback.
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                XLog.i(responseStr);
                ArrayPublicBean mBean = GsonUtils.gsonFrom(responseStr, ArrayPublicBean.class);
                // Only code 0 counts as success: it shows the server message, posts "public_ok" on
                // EventBus for other screens, and closes. Any other code, or a body that parses to
                // null, leaves the screen open with no message.
                if (mBean != null && mBean.getCode() == 0) {
                    T.showShort(mBean.getMsg());
                    EventBus.getDefault().post(new MessageEvents("public_ok", "public_ok"));
                    PublicationEvaluationActivity.this.finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });

    }
}
