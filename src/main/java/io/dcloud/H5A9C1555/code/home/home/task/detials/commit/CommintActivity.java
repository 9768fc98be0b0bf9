/*
 * Lets a user submit work for one task: a trimmed text answer plus up to six picked images, shown
 * beside the task's requirement text and reference images. The base activity's hooks drive setup:
 * initView builds the requirement toggle and the picker grid, initData reads the task id and task
 * details from the launching Intent, and initListener wires the submit and back views. Submitting
 * goes through a confirm dialog. When images are picked, their compressed files are uploaded
 * through UploadHelper, and its success callback posts the text with the returned upload URL; with
 * no images the text is posted at once. A success dialog then closes the screen with result code
 * 2.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials.commit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.home.task.bean.TaskDetialBean;
import io.dcloud.H5A9C1555.code.home.home.task.detials.commit.bean.CommintBean;
import io.dcloud.H5A9C1555.code.home.home.task.detials.commit.view.ExpandView;
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements every dialog, upload and grid callback itself, so the dialogs, UploadHelper and the
 * nine-grid layout all call back into this one instance.
 */
public class CommintActivity extends BaseActivity implements View.OnClickListener, PublickSuggestDailog.setPublickDialog, UploadHelper.UploadSucess, PublickSucessDailog.setPublickDialog, NineGridTestLayout.NineGridLayoutCLick {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.expandView)
    ExpandView expandView;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.layout_nine_grid_require)
    NineGridTestLayout layoutNineGridRequire;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;
    /**
     * Set in init and reused by the gallery and by image preview so both share one picker style.
     */
    private int themeId;
    /**
     * 图片选择
     */
    private GridImageAdapter adapter;
    /**
     * 已选图片集合
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 最大图片选择数量
     */
    private int maxSelectNum = 6;
    /**
     * 选择的类型
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Compressed local paths, rebuilt from selectList on each confirmed submit and handed to
     * UploadHelper.
     */
    private List<String> urlList;
    /**
     * Holds the value from the last successful upload and is sent as the "file" field; it starts
     * empty and only onUploadSucess replaces it.
     */
    private String uploadUrl = "";
    private PublickSuggestDailog suggestDailog;
    private PublickSucessDailog pcktDailog;
    private String task_id;
    private TaskDetialBean.DataBean beanData;
    private String content;
    /**
     * When false, the next tap on tvRight hides llAsk; when true, the next tap shows it. It starts
     * false, so the first tap hides the panel.
     */
    private boolean show = false;

    /**
     * 初始化图片选择页面
     */
    private void init() {
        //设置主题
        themeId = R.style.picture_default_style;
        // Three columns, so the six-image cap fills at most two rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object that selectList points to; onActivityResult swaps
        // in a new object, which is why it calls setList again.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                //点击预览
                LocalMedia media = selectList.get(position);
                // pictureToVideo maps the media's type string to the library's image, video and
                // audio codes handled below; any other value does nothing.
                int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (pictureType) {
                    case 1:
                        //预览图片
                        PictureSelector.create(CommintActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        //预览视频
                        PictureSelector.create(CommintActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        //预览音频
                        PictureSelector.create(CommintActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 图片选择 点击回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //进入相册
            PictureSelector.create(CommintActivity.this)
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection and grid untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the selection instead of appending to it, since the picker returns
                    // the complete set.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void initExpandView() {
        tvRight.setText("提交要求");
        tvRight.setClickable(true);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (show) {
                    tvRight.setText("收起");
                    llAsk.setVisibility(View.VISIBLE);
                    show = false;
                } else {
                    tvRight.setText("提交要求");
                    llAsk.setVisibility(View.GONE);
                    show = true;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_content:
                //提交
                content = edContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    io.dcloud.H5A9C1555.code.utils.T.showShort("请输入提交的内容");
                    return;
                }
                // Built once, then reused for later submits.
                if (suggestDailog == null) {
                    suggestDailog = new PublickSuggestDailog(this);
                    suggestDailog.setRequestAdListener(this);
                }
                suggestDailog.showBargainDialog(7, "");
                break;
        }
    }

    @Override
    public void publickDilaogCLick() {
        showLoading();
        // Reused across submits and cleared first, so a second confirm never resends paths from an
        // earlier selection. For example, two picked images give two paths.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        urlList.clear();
        for (int i = 0; i < selectList.size(); i++) {
            urlList.add(selectList.get(i).getCompressPath());
        }
        // With nothing picked, the upload is skipped and the text is committed with whatever
        // uploadUrl currently holds.
        if (urlList.size() == 0) {
            commintTask();
        } else {
            UploadHelper uploadHelper = new UploadHelper(this, urlList);
            uploadHelper.setUploadSucess(this);
            uploadHelper.ossUpload(4);
        }
    }

    private void commintTask() {
        RequestParam param = new RequestParam();
        // Posts three string fields: the task id from the Intent, the trimmed text, and the upload
        // URL.
        param.putStr("task_id", task_id);
        param.putStr("content", content);
        param.putStr("file", uploadUrl);
        OkHttpHelper.getInstance().post(this, "/api/m1/task-online/commit-task", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String responseBody) {
                // A body that cannot be parsed gives null and is dropped without any message.
                CommintBean bean = GsonUtils.gsonFrom(responseBody, CommintBean.class);
                if (bean == null) {
                    return;
                }
                // Code 0 means accepted: the text box and the picked images are cleared before the
                // success dialog appears.
                if (bean.getCode() == 0) {
                    edContent.setText("");
                    selectList.clear();
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    showSucessDailog();
                } else {
                    // Any other code shows the server's message and keeps the user's input, so
                    // they can submit again.
                    io.dcloud.H5A9C1555.code.utils.T.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e(errorMsg);
                io.dcloud.H5A9C1555.code.utils.T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures log the exception and show a generic network message, while
                // onError shows the server's error text.
                XLog.e(String.valueOf(e));
                io.dcloud.H5A9C1555.code.utils.T.showShort("网络异常，请稍后重试");
            }
        });
    }


    private void showSucessDailog() {
        if (pcktDailog == null) {
            pcktDailog = new PublickSucessDailog(this);
        }
        // The listener is attached on every show, though the dialog itself is created only once.
        pcktDailog.setCancleListener(this);
        pcktDailog.showBargainDialog("发布成功", "您本次任务已经提交成功");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_commint;
    }

    @Override
    public void initView() {
        initExpandView();
        init();
    }

    @Override
    public void initData() {
        // Without extras, task_id stays null and the requirement views keep their layout defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            task_id = extras.getString("task_id");
            beanData = (TaskDetialBean.DataBean) extras.getSerializable("bean");
            if (beanData != null) {
                String task_require = beanData.getTask_require();
                if (task_require != null) {
                    tvAsk.setText(task_require);
                }
                List<String> require_images = beanData.getRequire_images();
                // The image grid is filled only when the task has at least one requirement image.
                if (require_images != null && require_images.size() != 0) {
                    initImageRecycler(require_images);
                }

            }

        }

    }

    private void initImageRecycler(List<String> list) {
        layoutNineGridRequire.setSpacing(12);
        layoutNineGridRequire.setNineGridLayoutClick(this);
        layoutNineGridRequire.setIsShowAll(true);
        layoutNineGridRequire.setUrlList(list);
    }


    @Override
    public void initListener() {
        tvContent.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
    }

    @Override
    public void onUploadSucess(String upLoadURl) {
        // Stored before committing because commintTask reads it as the "file" field.
        uploadUrl = upLoadURl;
        commintTask();
    }

    @Override
    public void onUploadFiald() {
        // On failure only a toast appears and no commit is sent.
        io.dcloud.H5A9C1555.code.utils.T.showShort("图片上传失败");
    }

    @Override
    public void dissmissDialog() {
        // Result code 2 lets the launching screen tell a completed submission from a back press,
        // which finishes with the default result.
        setResult(2, new Intent());
        finish();
    }

    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // Opens the zoom viewer at index position over the whole URL list.
        ImageZoom.show(this, position, urlList);
    }


}
