/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, signature, province and
 * city, bound mobile, password, notification status, logout and account cancellation. initData
 * reads the stored mobile number and calls persionInfo, which requests "/api/m1/user/new-index"
 * and fills the views from the reply. Edits go out through "edit-user-info" or
 * "edit-province-city", or through child activities whose results and EventBus messages trigger a
 * re-fetch. An avatar change runs in steps: showChamre opens the gallery, onActivityResult hands
 * the compressed path to uploadOss, and the server-side change is sent when a
 * "PERSIONALINFORMSTION" event delivers the path to onMoonEvent, after which the IM profile is
 * updated too. Fields such as uploadUrl, genderId, mobile and havePwd carry state between these
 * callbacks.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.library.imagepicker.GlideImageLoader;
import io.dcloud.H5A9C1555.code.library.imagepicker.views.dialog.SelectDialog;
import io.dcloud.H5A9C1555.code.mine.WithdrawNewsActivity;
import io.dcloud.H5A9C1555.code.mine.setting.bean.ChagePhotoBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.EditLocationBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.mine.setting.moblie.chage.ChageMobileActivity;
import io.dcloud.H5A9C1555.code.mine.setting.name.ChageNickNameActivity;
import io.dcloud.H5A9C1555.code.mine.setting.pswd.chage.ChagePswdActivity;
import io.dcloud.H5A9C1555.code.mine.setting.pswd.set.SettingPswdActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.news.IMBaseActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.publish.AgreementDialog;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.FileCacheUtil;
import io.dcloud.H5A9C1555.code.utils.GlideCacheUtil;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.NotificationsUtils;
import io.dcloud.H5A9C1555.code.utils.PermissionUtil;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnKeyListener, AgreementDialog.DialogListener {

    /**
     * Request code passed to ImageGridActivity for both the take-photo choice and the album choice
     * in chagePhotoMethord.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.user_agreement)
    RelativeLayout user_agreement;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.rel_over)
    RelativeLayout rel_over;
    /**
     * Logout confirmation dialog, kept in a field so its yes and no listeners can dismiss the
     * instance that is showing.
     */
    private CustomDialog customDialog;
    /**
     * Request code for the nickname and signature screens; onActivityResult does not test it, and
     * refreshes there are chosen by result code 2 instead.
     */
    private final static int REQUESTCODE = 1;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_moble)
    TextView tvMoble;
    @BindView(R.id.tv_chage_mobile)
    TextView tvChageMobile;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignature;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.tv_chage_pswd)
    TextView tvChagePswd;
    @BindView(R.id.rl_pswd)
    RelativeLayout rlPswd;
    @BindView(R.id.rl_moble)
    RelativeLayout rlMoble;
    @BindView(R.id.rl_notify)
    RelativeLayout rlNotify;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_jPush)
    TextView tvJPush;
    /**
     * Upper bound for the ImagePicker flow; because selImageList is cleared first, the limit
     * passed is 1 - 0 = 1.
     */
    private int maxImgCount = 1;
    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Path shared across the avatar flow: first the compressed local path from the gallery, then
     * the path carried by the "PERSIONALINFORMSTION" event, which chagePersionInfo sends as
     * headimgurl and later saves to SPUtils.
     */
    private String uploadUrl;
    /**
     * Gender code sent to the server: 1 for 男 and 2 for 女. It stays 0 until a choice or a server
     * reply sets it.
     */
    private int genderId = 0;
    private String date;
    private int year;
    private int month;
    private int day;
    /**
     * Holds the result of the upload in uploadOss, and after a successful avatar edit the
     * headimgurl returned by the server.
     */
    private String uploaduel;
    /**
     * Mobile number read from SPUtils in initData; onClick uses its emptiness to choose between
     * binding a number and changing it.
     */
    private String mobile;
    private JDCityPicker cityPicker;
    private String nickName;
    /**
     * Password flag from the profile reply. "0" means no password is set, which selects
     * SettingPswdActivity and the "设置密码" label; any other value selects the change screen. It is
     * null until the first profile reply arrives.
     */
    private String havePwd;
    /**
     * Passed back into PictureSelector as the preselection and replaced by each gallery result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofImage();//仅图片类型
    private int themeId;
    private int maxSelectNum = 1;
    @Override
    public int getLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Sets themeId, which showChamre reads when opening the gallery, so it must run before any
        // avatar click.
        init();//初始化相册相关配置
        tvTitle.setText("个人信息");
        // Picker built with the "location" argument and bound to this activity; the rl_location
        // click shows it.
        cityPicker = new JDCityPicker("location");
        cityPicker.init(this);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            //选择后监听
            private String location;

            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                XLog.i("省id：" + province.getId() + "市id：" + city.getId());
                String provinceName = province.getName();
                String cityName = city.getName();
                String detailedLocation = provinceName + "_" + cityName;
                editLocation(provinceName, cityName);//修改位置
                XLog.i("detailedLocation：" + detailedLocation);
                if (detailedLocation.contains("_")) {
                    location = detailedLocation.replace("_", "");
                }
                XLog.i("显示的地址：" + location);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        themeId = R.style.picture_default_style;
    }


    /**
     * 弹出选择框（照片）
     */
    private void showChamre() {
        // 进入相册
        PictureSelector.create(PersonalInformationActivity.this)
                .openGallery(chooseMode)                                            // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)                                                     // 主题样式
                .maxSelectNum(maxSelectNum)                                         // 最大图片选择数量 int
                .minSelectNum(1)                                                    // 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)                                //  多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)                                                 // 是否可预览图片 true or false
                .previewVideo(false)                                                // 是否可预览视频 true or false
                .enablePreviewAudio(false)                                          // 是否可播放音频 true or false
                .enableCrop(true)                                                   // 是否裁剪 true or false
                .isCamera(true)                                                     // 是否显示拍照按钮 ture or false
                .compress(true)                                                     // 是否压缩 true or false
                .glideOverride(160, 160)                                            // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)                                                  // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .selectionMedia(selectList)                                         // 是否传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * 修改位置
     * @param provinceData
     * @param cityData
     */
    private void editLocation(String provinceData, String cityData) {
        // Sends the province and city names to "edit-province-city". tvLocation changes only when
        // the reply parses and its code is 0; for example, "P" and "C" show "P C". Server errors
        // are logged and toasted, and network failures are ignored.
        RequestParam param = new RequestParam();
        param.putStr("province", provinceData);
        param.putStr("city", cityData);
        OkHttpHelper.getInstance().post(this, "/api/m1/user/edit-province-city", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                EditLocationBean bean = GsonUtils.gsonFrom(result, EditLocationBean.class);
                if (bean!=null){
                    if (bean.getCode()==0){
                    tvLocation.setText(provinceData + " " + cityData);
                }
                }

            }

            @Override
            public void onError(Response response, String result) {
                XLog.e(result);
                T.showShort(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (month < 10) {
            date = "images/" + year + "/" + "0" + month + day;
        }
        // toSetting raises isSetting before opening the system permission settings, so coming back
        // here re-reads the notification state once; checkNotify clears the flag again.
        if (isSetting){
            checkNotify();
        }
    }

    @Override
    public void initData() {

        mobile = SPUtils.getInstance().getMobile();//手机号
        if (mobile.isEmpty()) {
            tvChageMobile.setText("修改手机号");
        } else {
            // Masks the middle of the number. An 11-character number shows its first three
            // characters, then "****", then the characters from index 7 on, which are its last
            // four. The code expects at least seven characters here.
            String firstThree = mobile.substring(0, 3);//截取前三位字母
            String lastFour = mobile.substring(7, mobile.length());//截取后四位字母
            tvMoble.setText(firstThree + "****" + lastFour);
            tvChageMobile.setText("修改手机号");
        }
        checkNotify();
        // Created here because chagePhotoMethord clears and measures it, so it must exist before
        // the photo dialog opens.
        selImageList = new ArrayList<>();
        // The Glide cache size is only logged.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(PersonalInformationActivity.this);
        XLog.i("当前图片缓存占用的内存是："+cacheSize);
        persionInfo();
    }

    private void checkNotify() {
        // Clears the return-from-settings flag, then labels the push row by whether notifications
        // are enabled for the app.
        isSetting = false;
        if (NotificationsUtils.isNotificationEnabled(this)){
            tvJPush.setText("已开启");
        }else {
            tvJPush.setText("已关闭");
        }
    }

    private void persionInfo() {
        RequestParam param = new RequestParam();
        // Posts an empty parameter set and fills the views only when the reply parses, its code is
        // 0 and its data is present; a null field leaves its view unchanged. It is called again
        // after child screens return, on "set_pswd", and when the password row is tapped before
        // havePwd is known.
        OkHttpHelper.getInstance().post(this, "/api/m1/user/new-index", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                MyDataBean bean = GsonUtils.gsonFrom(result, MyDataBean.class);
                if (bean!=null&&bean.getCode()==0){
                if (bean.getData() != null) {
                    MyDataBean.DataBean data = bean.getData();
                    String headimgurl = data.getHeadimgurl();
                    String nickname = data.getNickname();
                    int gender = data.getGender();
                    // Gender 1 shows 男 and 2 shows 女; any other value leaves tvGender as it was.
                    if (gender == 1) {
                        tvGender.setText("男");
                    } else if (gender == 2) {
                        tvGender.setText("女");
                    }
                    if (headimgurl!=null) {
                        Glide.with(PersonalInformationActivity.this)
                                .load(headimgurl)
                                .centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(ivHead);
                    }
                    if (nickname!=null) {
                        tvName.setText(nickname);
                        // Kept so that ChageNickNameActivity can be started with the current
                        // nickname.
                        nickName = nickname;
                    }
                    String signature = data.getSignature();
                    if (signature!=null) {
                        tvSignature.setText(signature);
                    }
                    havePwd = data.getHavePwd();
                    if (havePwd.equals("0")){
                        tvChagePswd.setText("设置密码");
                    }else {
                        tvChagePswd.setText("修改密码");
                    }
                    String province = data.getProvince();
                    String city = data.getCity();
                    // Location text: both parts give "province city", only a province gives the
                    // province, only a city gives the city, and neither leaves the text unchanged.
                    if (province != null) {
                        tvLocation.setText(province);
                        if (city!=null){
                            tvLocation.setText(province + " " + city);
                        }

                    }else {
                        if (city!=null){
                            tvLocation.setText(city);
                        }
                    }

                }
                }

            }

            @Override
            public void onError(Response response, String msg) {
                // Server errors are only logged here, and network failures are ignored.
                if (msg != null) {
                    XLog.i(msg);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * IM 修改头像
     */
    private void updateProfileHead() {

        // Pushes the stored avatar URL and nickname to the Tencent IM self profile, together with
        // a fixed location tag and an allow-any add-friend type. It reads SPUtils, so the new
        // avatar URL must be saved there first, which chagePersionInfo does just before calling
        // this.
        HashMap<String, Object> param = new HashMap<>();
        String headimgurl = SPUtils.getInstance().getHeadimgurl();
        param.put("Tag_Profile_IM_Image", headimgurl);
        XLog.i("IM 设置头像：" + headimgurl);
        String nickName = SPUtils.getInstance().getNickName();
        param.put("Tag_Profile_IM_Nick", nickName);
        XLog.i("IM 设置昵称：" + nickName);
        param.put("Tag_Profile_IM_Location", "sz");
        param.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny");
        // IM errors are logged and toasted with their code and description; success is only
        // logged.
        TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                XLog.e("modifySelfProfile err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                XLog.i("modifySelfProfile success");
            }
        });
    }

    @Override
    public void initListener() {
        // Routes all twelve clickable rows through onClick; a row not registered here never
        // reaches its case.
        rlFinish.setOnClickListener(this);
        rlImage.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        rlSignature.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
        rlPswd.setOnClickListener(this);
        rlMoble.setOnClickListener(this);
        rlNotify.setOnClickListener(this);
        rel_over.setOnClickListener(this);
        user_agreement.setOnClickListener(this);
    }

    private void toSetting() {
        // Raised before leaving for the system settings so that onResume knows to refresh the
        // notification label.
        isSetting = true;
        PermissionUtil.toPermissionSetting(this);
    }
    private void showRelDialog(){
        // Opens the cancellation notice with this activity as its listener, so the dialog's
        // callbacks arrive in setAgreeListener and setExitListener.
        AgreementDialog dialog =new AgreementDialog();
        dialog.setDialogListener(this);
        dialog.showFinishAppDialog(this);
    }
    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases that start a screen; the other cases ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rel_over://注销逻辑业务
                showRelDialog();
                break;
            case R.id.rl_finish://返回
                finish();
                break;
            case R.id.rl_notify://推送通知
                toSetting();
                break;
            case R.id.rl_gender://性别
                chageSexMethord();
                break;
            case R.id.rl_image://修改头像
                showChamre();
                break;
            case R.id.rl_location://所在地
                cityPicker.showCityPicker();
                break;
            case R.id.rl_moble://手机号
                // An empty number opens MobileCodeActivity with var "bind_mobile"; otherwise
                // ChageMobileActivity receives the current number.
                if (mobile.isEmpty()) {
                    //跳转到绑定手机界面
                    intent.putExtra("var", "bind_mobile");
                    intent.setClass(PersonalInformationActivity.this, MobileCodeActivity.class);
                } else {//已绑定手机号
                    intent.putExtra("mobile", mobile);
                    intent.setClass(PersonalInformationActivity.this, ChageMobileActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_name://昵称
                intent.putExtra("tvName", nickName);
                intent.setClass(this, ChageNickNameActivity.class);
                // Started for a result, so a returned result code 2 re-fetches the profile in
                // onActivityResult.
                this.startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.rl_pswd://密码
                // Before the first profile reply havePwd is null, so this tap only requests the
                // profile again and opens nothing; a later tap opens the right screen.
                if (havePwd == null) {
                    persionInfo();
                    break;
                }
                if (havePwd.equals("0")) {
                    intent.setClass(PersonalInformationActivity.this, SettingPswdActivity.class);
                }else {
                    intent.setClass(PersonalInformationActivity.this, ChagePswdActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_signature://个性签名
                intent.putExtra("form", 0);//form用于监听是否从本页面跳转
                intent.setClass(this, SignatureActivity.class);
                // Also started for a result, so a signature screen that returns result code 2
                // triggers the same refresh.
                this.startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tv_logout://退出登录
                showLogoutDialog(getString(R.string.sure_login_out), getString(R.string.point));
                break;
            case R.id.user_agreement://用户协议
                startActivity(new Intent(PersonalInformationActivity.this, WithdrawNewsActivity.class));
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog(String msg, String title) {
        // Each call builds a new dialog and stores it in customDialog, so the listeners below
        // dismiss the one that is shown.
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Preferences are cleared first, then the session is ended and the login screen is
                // opened.
                FileCacheUtil.cleanSharedPreference(PersonalInformationActivity.this);
                exitLogin();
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

    private void exitLogin() {
        // Logs out of IM, asks every activity listening for "finish_all" to close, and starts
        // MobileCodeActivity with NEW_TASK and CLEAR_TASK so the old back stack is dropped; finish
        // also closes this activity.
        IMBaseActivity.logout(this, false);
        EventBus.getDefault().post(new MessageEvents("baseActivity", "finish_all"));
        startActivity(new Intent(PersonalInformationActivity.this, MobileCodeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * 弹出选择框（修改性别）
     */
    private void chageSexMethord() {
        // The list order fixes the mapping in onItemClick: position 0 (男) sets genderId 1 and
        // position 1 (女) sets 2. Any other position still sends the request, carrying the previous
        // genderId.
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        showSexDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        genderId = 1;//男
                        break;
                    case 1:
                        genderId = 2;//女
                        break;
                    default:
                        break;
                }
                chagePersionInfo("tvGender");
            }
        }, list);
    }

    /**
     * Runs when request 300 is granted. It checks the permissions again and opens the avatar
     * source dialog if they are held; otherwise it offers the system settings dialog.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            // 当你拥有权限的时候，可以做的事情。
            chagePhotoMethord();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // On denial, the settings dialog appears only if the permissions are still missing.
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * 弹出选择框（修改头像）
     */
    private void chagePhotoMethord() {

        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从手机相册选择");

        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clearing first makes each select limit below maxImgCount - 0 = 1, so a single
                // image can be chosen.
                selImageList.clear();
                Intent intent;
                switch (position) {
                    case 0:
                        // Position 0 opens the camera directly through EXTRAS_TAKE_PICKERS;
                        // position 1 opens the album grid. Both use REQUEST_CODE_SELECT.
                        getImagePickerSquare().setSelectLimit(maxImgCount - selImageList.size());
                        intent = new Intent(PersonalInformationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        getImagePickerSquare().setSelectLimit(maxImgCount
                                - selImageList.size());
                        intent = new Intent(PersonalInformationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, list);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names, "修改头像");
        // The dialog is shown only while the activity is not finishing, because showing a window
        // on a closing activity can fail; it is returned in either case.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private SelectDialog showSexDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Same as showDialog, but titled for the gender choice.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names, "修改性别");
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Set by toSetting and cleared by checkNotify; onResume refreshes the push label only while it
     * is true.
     */
    private boolean isSetting = false;
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the gallery request takes the first selected item's compressed path and
        // starts the upload; an empty or null result stops there.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0){
                    return ;
                }else {
                    uploadUrl = selectList.get(0).getCompressPath();
                    uploadOss(uploadUrl);
                }
            }
        }else if (resultCode == 2) {
            persionInfo();
            EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
            return;
        }else if (requestCode == 3) {
            persionInfo();
            EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
            return;
        }

    }

    private void uploadOss(String uploadUrl) {
        ArrayList<String> uploadStrList = new ArrayList<>();
        // The helper is built with a new empty list and used only for the portrait upload below.
        UploadHelper uploadHelper = new UploadHelper(this, uploadStrList);
        XLog.i("上传图片地址filePathByUri："+uploadUrl);
        // The value returned here is only stored and logged. The avatar change itself is submitted
        // when the PERSIONALINFORMSTION event arrives. 上传是同步的网络请求，放到子线程，失败时提示
        new Thread(() -> {
            // uploaduel is written on the worker thread. A null result means the upload failed and
            // shows the retry toast.
            uploaduel = uploadHelper.uploadPortrait(uploadUrl, 1);
            XLog.i("上传图片前地址uploaduel："+uploaduel);
            if (uploaduel == null) T.showShort("头像上传失败，请重试");
        }).start();
    }

    /**
     * Calls the static UploadHelper.uploadAudio on the calling thread and stores its result in
     * uploaduel.
     */
    private void uploadOssVideo(String uploadUrl) {
        ArrayList<String> uploadStrList = new ArrayList<>();
        new UploadHelper(this, uploadStrList);
        XLog.i("上传视频地址filePathByUri："+uploadUrl);
        uploaduel = UploadHelper.uploadAudio(uploadUrl, 1);
        XLog.i("上传视频前地址uploaduel："+uploaduel);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // Delivered on the main thread. "PERSIONALINFORMSTION" carries the uploaded avatar path,
        // which is stored in uploadUrl and submitted; "user_information" reruns initData;
        // "set_pswd" refreshes only the profile. Other tags are ignored.
        String tag = messageEvent.getTag();
        if (tag.equals("PERSIONALINFORMSTION")) {
            uploadUrl = (String) messageEvent.getMessage();
            XLog.i("接口图片路径------>" + uploadUrl);
            chagePersionInfo("headimgurl");
        } else if (tag.equals("user_information")) {
            initData();//手机号也可能改了
        } else if (tag.equals("set_pswd")) {
            persionInfo();
        }
    }


    /**
     * 修改个人信息
     */
    private void chagePersionInfo(final String type) {
        // The type picks the form fields: "headimgurl" sends uploadUrl, and "tvGender" sends
        // genderId as text, so 2 becomes "2". A type not listed here sends no fields.
        RequestParam param = new RequestParam();
        if (type.equals("headimgurl")) {//修改头像
            param.putStr("type", "headimgurl");
            param.putStr("headimgurl", uploadUrl);
        } else if (type.equals("tvGender")) {//修改性别
            param.putStr("type", "gender");
            param.putStr("gender", String.valueOf(genderId));

        } else if (type.equals("address")) {//修改地址
            param.putStr("type", "address");
            param.putStr("province", "");
            param.putStr("city", "");
            param.putStr("county", "");
        }
        OkHttpHelper.getInstance().post(this, "/api/m1/user/edit-user-info", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ChagePhotoBean bean = GsonUtils.gsonFrom(result, ChagePhotoBean.class);
                // With code 0 and data present, an avatar edit shows the headimgurl returned by
                // the server, saves uploadUrl to SPUtils and then pushes the IM profile; a gender
                // edit takes the gender returned by the server and saves it.
                if (bean!=null&&bean.getCode()==0){
                ChagePhotoBean.DataBean data = bean.getData();
                if (data != null) {
                    if (type.equals("headimgurl")) {
                        uploaduel = data.getHeadimgurl();
                        SPUtils.getInstance().setHeadimgurl(uploadUrl);
                        Glide.with(PersonalInformationActivity.this).load(uploaduel).centerCrop()
                                .transform(new GlideCircleTransform())
                                .into(ivHead);
                        updateProfileHead();
                    } else if (type.equals("tvGender")) {
                        genderId = data.getGender();
                        SPUtils.getInstance().setGender(genderId);
                    }
                    // Runs for every successful edit type: genderId 1 shows 男, and any other
                    // value, including the initial 0, shows 女.
                    if (genderId == 1) {
                        tvGender.setText("男");
                    } else {
                        tvGender.setText("女");
                    }
                }
                // The server message is toasted both on success and on a non-zero code; a reply
                // that does not parse shows nothing.
                T.showShort(bean.getMsg());
                }else {
                    if (bean != null) {
                        T.showShort(bean.getMsg());
                    }
                }
                // Posted after every success callback, whatever the reply code. This activity
                // receives it too and reloads through initData.
                EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
            }

            @Override
            public void onError(Response response, String result) {
                XLog.i(result);

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


    /**
     * Configures the ImagePicker singleton before each use: single-select mode, a camera button,
     * and a rectangular crop frame of 800 x 800 pixels saved as a 1000 x 1000 output.
     */
    private ImagePicker getImagePickerSquare() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(false);//单选或多选，默认单选（false），多选true
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        return imagePicker;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for every key, marking each event as handled.
        return true;
    }
    @Override
    public void setExitListener() {

    }
    @Override
    public void setAgreeListener() {
        // Opens the second cancellation dialog. Its callbacks request a verification code through
        // HttpSetCode and confirm the cancellation through HttpOver.
        AgreementDialog dialog = new AgreementDialog();
        dialog.setDialogListener(this);
        dialog.showOverAppDialog(PersonalInformationActivity.this, new AgreementDialog.DailogOver() {
            @Override
            public void setSureOver(String mobile, String code) {
                HttpOver(mobile,code);
            }
            @Override
            public void setCode(String mobile) {
                HttpSetCode(mobile);
            }
        });
    }
    /**
     * 注销账号
     */
    private void HttpOver(String mobile,String verifyCode) {
        // Sends mobile and verify_code to "log-off". Only a parsed reply with code 0 clears
        // preferences and ends the session through exitLogin; otherwise the server message is
        // toasted. A network failure shows a retry toast.
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        param.putStr("verify_code", verifyCode);
        OkHttpHelper.getInstance().post(this, "/api/m1/user/log-off", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                PublicBean bean = GsonUtils.gsonFrom(result, PublicBean.class);
                if (bean == null || bean.getCode() != 0) {
                    if (bean != null) T.showShort(bean.getMsg());
                    return;
                }
                FileCacheUtil.cleanSharedPreference(PersonalInformationActivity.this);
                exitLogin();
            }

            @Override
            public void onError(Response response, String result) {
                XLog.e(result);
                T.showShort(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络异常，请稍后重试");
            }
        });
    }
    /**
     * 获取验证码
     */
    private void HttpSetCode(String mobile) {
        // Requests a verification code of type "logoff" for the given number. Success shows
        // nothing, server errors are logged and toasted, and network failures are ignored.
        RequestParam param = new RequestParam();
        param.putStr("mobile", mobile);
        param.putStr("type", "logoff");
        OkHttpHelper.getInstance().post(this, "/api/m1/auth/send", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
            }

            @Override
            public void onError(Response response, String result) {
                XLog.e(result);
                T.showShort(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }
}
