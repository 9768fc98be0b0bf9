/*
 * Composes and sends a broadcast red packet: the user picks a tier, writes a message, optionally
 * adds a link, up to six images, labels, a target group and a location, then presses send. Tiers
 * and labels come from the base config that the presenter loads at start, and results return
 * through the BroadContract.View callbacks. Send validates the form and greys out the button, then
 * either calls the presenter at once or uploads the images first. After an upload, the request
 * goes out from an EventBus event. The button is re-enabled by the success, error and
 * upload-failure paths, so each request path must end in one of them.
 */
package io.dcloud.H5A9C1555.code.publish.broad;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpFragment;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.NewMapPoitActivity;
import io.dcloud.H5A9C1555.code.publish.adapter.DoubleGridAdapter;
import io.dcloud.H5A9C1555.code.publish.bean.BalancePayBean;
import io.dcloud.H5A9C1555.code.publish.broad.adapter.BroadAdapter;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the form rows, as the save listener of the label grid and as
 * the item listener of the tier grid.
 */
public class BroadFragment extends BaseMvpFragment<BroadPresenter,BroadModel> implements BroadContract.View, View.OnClickListener, DoubleGridAdapter.saveImageInterFace, BroadAdapter.OnItemClickListener {

    private View view;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.rl_rl_all)
    RelativeLayout rlRlAll;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.tx_link)
    EditText txLink;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_location)
    RelativeLayout llLocation;
    @BindView(R.id.xiaohao)
    RelativeLayout xiaohao;
    @BindView(R.id.recyclerView_button)
    RecyclerView recyclerViewButton;
    @BindView(R.id.packed_num)
    TextView packedNum;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.tx_send)
    TextView txSend;
    @BindView(R.id.txfw)
    TextView txfw;
    @BindView(R.id.tx_all)
    TextView txAll;
    @BindView(R.id.headImg)
    LinearLayout headImg;
    @BindView(R.id.cb_choose_mode)
    CheckBox cbChooseMode;
    @BindView(R.id.rgb_photo_mode)
    RadioGroup rgbPhotoMode;
    @BindView(R.id.rb_default_style)
    RadioButton rbDefaultStyle;
    @BindView(R.id.rb_num_style)
    RadioButton rbNumStyle;
    @BindView(R.id.rb_sina_style)
    RadioButton rbSinaStyle;
    @BindView(R.id.rb_white_style)
    RadioButton rbWhiteStyle;
    @BindView(R.id.rgb_style)
    RadioGroup rgbStyle;
    @BindView(R.id.cb_preview_img)
    CheckBox cbPreviewImg;
    @BindView(R.id.cb_isCamera)
    CheckBox cbIsCamera;
    @BindView(R.id.cb_compress)
    CheckBox cbCompress;
    @BindView(R.id.cb_mode)
    CheckBox cbMode;
    @BindView(R.id.rb_image)
    RadioButton rbImage;
    @BindView(R.id.tx)
    TextView tx;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.eiz)
    TextView eiz;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_packed)
    RelativeLayout rlPacked;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.tx_location)
    TextView txLocation;

    /**
     * Rows of the label dialog, cleared and rebuilt from the config labels each time that dialog
     * opens.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Tier tiles shared by reference with broadAdapter, so refilling this list and notifying the
     * adapter updates the grid.
     */
    private List<JsonBeanRecycler> moneyBeanList=new ArrayList<>();
    private Dialog sexDialog;
    private Dialog intrestDialog;
    private DoubleGridAdapter doubleGdapter;
    private BroadAdapter broadAdapter;
    private List<BasicConfigBean.DataBean.RedbagBean> redbag;
    /**
     * Target group chosen in the interest dialog; it persists between openings, and its default
     * matches targets = 0.
     */
    private String sexData="全部";
    private String money="10";
    private String address;
    /**
     * Location radius from the map screen; 0 means no location yet, and send refuses it.
     */
    private int range=0;
    /**
     * Amount of the selected tier as a string; "0" means no tier is picked, which blocks send and
     * is restored after a successful send.
     */
    private String amount="0";
    private double longitude;
    private double latitude;
    /**
     * Captured when send is pressed and read again when the upload event arrives, so the upload
     * path sends the values from the moment of the press.
     */
    private String remarks,link,textpackedNum;
    private String uploadUrl="";
    private Unbinder unbinder;
    private BasicConfigBean configBean;
    /**
     * Static and replaced with a new empty map each time the label dialog opens.
     */
    public static Map<Integer,Boolean> maps;
    private CustomDialog customDialog;
    private PictureDialog dialog;
    /**
     * Unlike the "去充值" dialog, this path adds the "activity" extra with value 1 before opening the
     * recharge screen.
     */
    private void startRechargeActivity(){
        Intent intent = new Intent();
        intent.putExtra("activity",1);
        intent.setClass(activity,RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public View initView() {

        // Views must be bound before init, setClick and initRecyclerView run, because all three
        // use the bound fields.
        view = View.inflate(activity, R.layout.broad_layout, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        setClick();
        initRecyclerView();
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The tier grid starts empty and is filled when the config request ends in
     * setBaseConfigResult.
     */
    private void initRecyclerView() {

        // 创建一个网格布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 4);
        // 设置布局管理器
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewButton.setLayoutManager(mLayoutManager);
        broadAdapter = new BroadAdapter(moneyBeanList, recyclerViewButton);
        recyclerViewButton.setAdapter(broadAdapter);
        broadAdapter.setOnItemClickListener(this);
        mPresenter.baseConfigData(activity);
    }

    /**
     * Used both as the picker's selection limit and as the cap of the image grid, so the two stay
     * in step.
     */
    private int maxSelectNum = 6;

    private GridImageAdapter adapter;
    /**
     * The anonymous listener reads themeId, chooseMode and selectList when clicked, not when it is
     * built, so it sees themeId set in init() and the latest selection.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Passing selectList as the selected media makes the picker open with the current
            // images already chosen; its result returns to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(BroadFragment.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    private int themeId;
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * Builds the three-column image grid over selectList; onActivityResult later hands the adapter
     * a new list whenever the picker returns.
     */
    private void init() {
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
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
                // The switch acts on the type that pictureToVideo returns: 1 previews the whole
                // list at the tapped position, 2 plays a video by path, 3 plays audio, and any
                // other value does nothing.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:

                        // 预览图片
                        PictureSelector.create(BroadFragment.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:

                        PictureSelector.create(BroadFragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:

                        PictureSelector.create(BroadFragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClickListener(int position) {

        // all shows the tier's money and packedNum its amount; both values are kept for the next
        // send.
        money = moneyBeanList.get(position).getMoney();
        all.setText(money);
        amount = moneyBeanList.get(position).getAmount();
        packedNum.setText(String.valueOf(amount));
        // 权限位决定显示哪些输入项
        int permission = moneyBeanList.get(position).getPermission();

        // The three checks run in order and each later one overrides rows the earlier ones set, so
        // in effect bit 4 alone controls rlLink, bit 2 controls headImg and bit 1 controls rlEdit;
        // for example permission 6 shows the link and image rows and hides rlEdit.
        if ((permission & 4) !=0){

            rlEdit.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.VISIBLE);

        }else {

            rlEdit.setVisibility(View.GONE);
            headImg.setVisibility(View.GONE);
            rlLink.setVisibility(View.GONE);

        }

        if((permission & 2) !=0){

            rlEdit.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);

        }else {

            rlEdit.setVisibility(View.GONE);
            headImg.setVisibility(View.GONE);
        }

        if((permission & 1) !=0){

            rlEdit.setVisibility(View.VISIBLE);

        }else {

            rlEdit.setVisibility(View.GONE);

        }
    }


    /**
     * Only these seven views route to onClick; the others are display-only or handled by their own
     * adapters.
     */
    private void setClick() {

        rlLink.setOnClickListener(this);
        rlLabel.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        tltle1.setOnClickListener(this);
        send.setOnClickListener(this);
        headImg.setOnClickListener(this);
        rlRlAll.setOnClickListener(this);

    }

    /**
     * Sent unchanged with every request except targets, which the interest dialog sets to 0, 1 or
     * 2.
     */
    private int type = 3;
    private int encrypted = 0;
    private int targets = 0;
    /**
     * Images from the picker; onActivityResult replaces this reference and a successful send
     * clears it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> saveImageList = new ArrayList<>();
    private List<String> fileList = new ArrayList<>();
    /**
     * Compressed file paths handed to UploadHelper; cleared at each send so that only the current
     * selection is uploaded.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private int pay_type=1;

    /**
     * Runs on the main thread because it touches views and the presenter; it receives events only
     * between register in onCreateView and unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents events) {
        // String.valueOf turns a null tag into "null", which matches no branch, so such events are
        // ignored.
        String tag = String.valueOf(events.getTag());

        // Updates location values without touching textLocation, unlike the map result handled in
        // onActivityResult.
        if (tag.equals("map")) {
            range = (int) events.getRange();
            address = (String) events.getAddress();
            latitude = (double) events.getLatitude();
            longitude = (double) events.getLongitude();

        }else if (tag.equals("BROADFRAGMENT_SEND")){

            // This is the second half of a send that had images. The fields remarks, money, amount,
            // link and the location were captured when send was pressed and are reused here.
            uploadUrl = (String) events.getMessage();
            XLog.i("接口图片路径------>"+uploadUrl);
            mPresenter.sendRedPacg(activity,remarks,money,amount,type,range,address,longitude,latitude,encrypted,targets,link,uploadUrl,pay_type);

        }else if(tag.equals("success_code_is")){
            // Only code 11 is handled, showing the recharge dialog with the event's data string as
            // its message; other codes are ignored.
            int code = (int) events.getMessage();
            String balanceStr=(String)events.getData();
            if (code ==11){
                showGetDialog(balanceStr,getString(R.string.point));
            }
        }else if (tag.equals("BROADFRAGMENT_onFailure")){
            // Restores the button that send disabled, so the user can try again after a failed
            // image upload.
            send.setOnClickListener(this);
            send.setAlpha(1f);
            T.showShort("图片上传失败");
        }
    }

    /**
     * Opens the recharge screen without the "activity" extra that startRechargeActivity adds.
     */
    private void showGetDialog(String message,String title) {
        final CustomDialog customDialog_get=new CustomDialog(activity);
        customDialog_get.setTitle(title);
        customDialog_get.setMessage( message);
        customDialog_get.setYesOnclickListener("去充值", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent=new Intent();
                intent.setClass(activity,RechargeActivity.class);
                startActivity(intent);
                customDialog_get.dismiss();
            }
        });
        customDialog_get.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog_get.dismiss();
            }
        });
        customDialog_get.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_location:

                Intent intent1 = new Intent();
                intent1.setClass(activity, NewMapPoitActivity.class);
                // The map screen replies with result code 8, which onActivityResult checks
                // together with request code 9.
                startActivityForResult(intent1, 9);
                break;

            case R.id.rl_label://标签选择
                // The labels come from the config, so the dialog is not opened until
                // setBaseConfigResult has stored it.
                if(configBean!=null)
                showLabelDialog();
                break;

            case R.id.rl_rl_all://兴趣

                showIntrestDialog();
                break;

            case R.id.send://发送

                // Checks run in the order tier, link, message, location, and the first failure
                // shows a toast and returns before the button is disabled.
                if (amount.equals("0")){

                    T.showShort("请选择钻石数量");
                    return;
                }

                // link is read only while its row is shown; when the row is hidden no link is sent.
                link = null;
                if(rlLink.getVisibility() == View.VISIBLE){

                    link = txLink.getText().toString().trim();
                    if(TextUtils.isEmpty(link)){
                        T.showShort("请输入链接地址！");
                        return;
                    }
                }

                remarks = editext.getText().toString().trim();
                if(remarks.equals("")){
                    T.showShort("请输入对大家说的话！");
                    return;
                }

                textpackedNum = packedNum.getText().toString().trim();

                // range stays 0 until a map result or a "map" event sets it.
                if (range==0){

                    T.showShort("请选择位置/范围信息！");
                    return;
                }
                // Removing the listener and dimming the button stops a second send while one is in
                // flight; every result path restores both.
                send.setOnClickListener(null);
                send.setAlpha(0.5f);
                urlList.clear();
                fileList.clear();
                for (int i = 0; i <selectList.size() ; i++) {
                    // The picker is opened with compression on, so the compressed path is the file
                    // that gets uploaded.
                    urlList.add(selectList.get(i).getCompressPath());
                }
                // With no images the request goes out at once with an empty uploadUrl.
                // Otherwise the request is sent later from the
                // BROADFRAGMENT_SEND event that carries the uploaded address.
                if (urlList.size()==0){

                    uploadUrl = "";
                    mPresenter.sendRedPacg(activity,remarks,money,amount,type,range,address,longitude,latitude,encrypted,targets,link,uploadUrl,pay_type);
                }else {
                   UploadHelper client = new UploadHelper(activity, urlList);
                   // Nothing is sent here; the request waits for the BROADFRAGMENT_SEND event, or
                   // the button is re-enabled by BROADFRAGMENT_onFailure.
                   client.ossUpload(3);
                }


                break;

            case R.id.headImg://选择图片
                // Asks for storage read and write permissions under request code 300 and reports
                // the result to this fragment; the picker itself opens from the grid's add tile.
                AndPermission.with(activity)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();

                break;
        }
    }

    private void showLabelDialog() {

        // A new empty map on each opening, so nothing from an earlier opening carries over.
        maps = new HashMap<>();
        // intrestDialog holds the label dialog, while sexDialog further down holds the
        // target-group dialog.
        intrestDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        intrestDialog.setContentView(R.layout.popup_content_layout);
        intrestDialog.setCanceledOnTouchOutside(false);
        intrestDialog.setCancelable(true);
        final WindowManager.LayoutParams params = intrestDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        intrestDialog.getWindow().setAttributes(params);
        RecyclerView recyclerView;
        recyclerView= intrestDialog.getWindow().findViewById(R.id.recycler);
        ImageView save = intrestDialog.getWindow().findViewById(R.id.save);

        doubleGdapter = new DoubleGridAdapter(activity, jsonBeanList, R.layout.recycler_items, save);
        doubleGdapter.setSaveClick(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The dialog is shown first and the adapter is attached only after the rows are built;
        // with no labels the grid stays without an adapter and the dialog is empty.
        intrestDialog.show();
        List<BasicConfigBean.DataBean.LabelBean> label = configBean.getData().getLabel();
        if(label!=null&&label.size()!=0){
            jsonBeanList.clear();
            for (int i = 0; i <label.size() ; i++) {
                JsonBeanRecycler recycler=new JsonBeanRecycler();
                recycler.setAreaName(label.get(i).getTitle());
                recycler.setId(String.valueOf(label.get(i).getId()));
                jsonBeanList.add(recycler);
            }
            recyclerView.setAdapter(doubleGdapter);
        }
    }

    @Override
    public void saveClick(String labelIds,int selCount) {

        // The count label updates even when nothing is selected, before the empty check returns.
        select.setText("已选"+selCount+"个");
        XLog.i("选择标签信息："+labelIds);
        if(StringUtils.isEmpty(labelIds)){
            T.showShort("请选择标签！");
            return;
        }
        // The dialog stays open until setSaveResult or an error callback dismisses it.
        mPresenter.saveClick(activity,labelIds);
    }

    private void showIntrestDialog() {

        sexDialog = new Dialog(activity, R.style.Dialog_FullScreen);
        sexDialog.setContentView(R.layout.popup_sex_layout);
        sexDialog.setCanceledOnTouchOutside(false);
        sexDialog.setCancelable(true);
        final WindowManager.LayoutParams params = sexDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        sexDialog.getWindow().setAttributes(params);
        sexDialog.show();
        ImageView finish = sexDialog.getWindow().findViewById(R.id.finish);
        ImageView ok = sexDialog.getWindow().findViewById(R.id.ok);
        final RadioButton txAll = sexDialog.getWindow().findViewById(R.id.tx_all);
        final RadioButton txBoy = sexDialog.getWindow().findViewById(R.id.tx_boy);
        final RadioButton txGirl = sexDialog.getWindow().findViewById(R.id.tx_girl);
        RadioGroup rg = sexDialog.getWindow().findViewById(R.id.radio_group);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sexData.equals("")){
                    T.showShort("请选择需要的目标群体");
                    return;
                }
                // The qualifier is needed because the local RadioButton txAll shadows the field of
                // the same name.
                BroadFragment.this.txAll.setText(sexData);
                // Maps the group to the code sent with the packet: "男" gives 1, "女" gives 2 and
                // anything else, such as "全部", gives 0.
                targets = sexData.equals("男") ? 1 : sexData.equals("女") ? 2 : 0;
                sexDialog.dismiss();
            }
        });

        // Only records the choice; targets and the label change when ok is pressed, so closing
        // with finish leaves them as they were.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if(checkedId==txAll.getId()){

                    sexData="全部";
                }
                if(checkedId==txBoy.getId()){

                    sexData="男";
                }
                if(checkedId==txGirl.getId()){

                    sexData="女";
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView pairs the subscription with the
        // view's life, since onMoonEvent writes to bound views.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The adapter gets the new list reference; without setList it would still show
                    // the old list.
                    selectList = PictureSelector.obtainMultipleResult(data);


                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }else

            if (requestCode == 9 && resultCode == 8) {

              if (data != null) {

                Bundle bundle = data.getExtras(); // 地图页回传的位置信息
                // A missing "range" extra reads as 0, which send then rejects as no location.
                range = bundle.getInt("range");
                longitude = Double.valueOf(bundle.getDouble("longitude"));
                latitude =  Double.valueOf(bundle.getDouble("latitude"));
                address = bundle.getString("address");
                textLocation.setText(address);
              }
        }

    }

    @Override
    public void setBaseConfigResult(BasicConfigBean bean) {

        // Stored for showLabelDialog, which reads the labels from it later.
        this.configBean=bean;

        // Each redbag entry becomes one tile in the four-column grid. moneyBeanList, which the
        // adapter already holds, is refilled with the tiles.
        if (bean.getData().getRedbag() != null) {

            redbag = bean.getData().getRedbag();

                // An empty tier list leaves the grid as it was, without clearing it.
                if(redbag.size() > 0){

                    moneyBeanList.clear();
                    for (int i = 0; i <redbag.size() ; i++) {

                        JsonBeanRecycler recycler=new JsonBeanRecycler();
                        recycler.setMoney(redbag.get(i).getMoney());
                        recycler.setAmount(redbag.get(i).getAmount());
                        recycler.setPermission(redbag.get(i).getPermission());
                        moneyBeanList.add(recycler);
                    }
                    broadAdapter.notifyDataSetChanged();
                }
        }

    }

    @Override
    public void onInternetError() {

        // The same error callbacks serve the send and label-save requests, so each restores the
        // send button and closes the label dialog, whichever request was running.
        super.onInternetError();
             send.setOnClickListener(this);
             send.setAlpha(1f);
             T.showShort("网络错误");

        if( intrestDialog!=null&&intrestDialog.isShowing()){
            intrestDialog.dismiss();
        }
    }

    @Override
    public void onRequestError(String info) {
        send.setOnClickListener(this);
        send.setAlpha(1f);

        if( intrestDialog!=null&&intrestDialog.isShowing()){
            intrestDialog.dismiss();
        }

        T.showShort(info);
    }

    @Override
    public void setSaveResult(String info) {

        send.setOnClickListener(this);
        send.setAlpha(1f);

        if(intrestDialog!=null&&intrestDialog.isShowing()){
            intrestDialog.dismiss();
        }
        T.showShort(info);
    }

    @Override
    public void showMyDialog() {
        // Shown when the balance is too low to send; the recharge screen opens with the "activity"
        // extra through startRechargeActivity.
        customDialog=new CustomDialog(activity);
        customDialog.setTitle(getString(R.string.point));
        customDialog.setMessage("您的余额不足无法发送，是否充值？");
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

    @Override
    public void setSendRedPacg(BalancePayBean bean) {

         String ad_money = bean.getData().getAd_money();
         String user_nums = bean.getData().getUser_nums();
        T.showShort(bean.getMsg());
        // Broadcasts the ad money and user count from the response so other subscribers can react
        // to a finished send.
        EventBus.getDefault().post(new MessageEvents("success","success_",ad_money,user_nums,"xxx","xxx"));
        send.setOnClickListener(this);
        send.setAlpha(1f);
        // Resets the tier, message, target group, labels count, location text, images and link so
        // the next packet starts from a blank form.
        amount="0";
        all.setText("0");
        editext.setText("");
        txAll.setText("全部");
        targets = 0;
        select.setText("已选"+ 0 +"个");
        textLocation.setText("");
        selectList.clear();
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
        txLink.setText("");
    }

}
