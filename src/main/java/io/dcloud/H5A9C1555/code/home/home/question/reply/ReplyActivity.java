/*
 * Screen for writing an answer to a question: the user types text, can pick up to six images with
 * PictureSelector, and submits. Submitting checks the text, then shows PublickSuggestDailog. Its
 * confirm callback, publickDilaogCLick, either posts the answer at once or uploads the compressed
 * images through UploadHelper and posts when onUploadSucess returns the image string. The post
 * goes through ReplyPresenter and its result arrives in AnserResult. On success the form is
 * cleared and PublickSucessDailog is shown, and closing that dialog finishes the activity with
 * result code 2.
 */
package io.dcloud.H5A9C1555.code.home.home.question.reply;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.home.question.reply.bean.AnswerBean;
import io.dcloud.H5A9C1555.code.library.pictureselector.FullyGridLayoutManager;
import io.dcloud.H5A9C1555.code.library.pictureselector.adapter.GridImageAdapter;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.UploadHelper;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：问答模块中创建答案
 */

public class ReplyActivity extends BaseMvpActivity<ReplyPresenter, ReplyModel> implements ReplyContract.View, View.OnClickListener, PublickSuggestDailog.setPublickDialog, UploadHelper.UploadSucess, PublickSucessDailog.setPublickDialog {

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;


    //  已选择的图片
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Sets both the picker's limit and the grid adapter's limit, so the two stay in step.
     */
    private int maxSelectNum = 6;// 可选择图片的数量
    private int themeId;//  主题的ID
    /**
     * The picker is fixed to images; preview is disabled for video and audio.
     */
    private int chooseMode = PictureMimeType.ofImage();//  默认选择的类型
    private Dialog dialog;

    private GridImageAdapter adapter;

    /**
     * Rebuilt from the selection's compressed paths on each confirmed submit.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private List<String> fileList = new ArrayList<>();
    private PublickSuggestDailog suggestDailog;
    private PublickSucessDailog pcktDailog;
    private String id;
    /**
     * Captured when submit is tapped, and reused by both the direct post and the post made after
     * the upload.
     */
    private String content;



    /**
     * selectionMedia(selectList) hands the current selection to the picker, so reopening it keeps
     * earlier picks checked and the result holds the whole selection.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReplyActivity.this)
                    .openGallery(chooseMode)//  选择图片
                    .theme(themeId)//  选择风格
                    .maxSelectNum(maxSelectNum)//  可选图片的最大值
                    .minSelectNum(1)//  用户至少选择图片的数量
                    .selectionMode(PictureConfig.MULTIPLE)//  多选模式
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)//   是否显示拍照按钮
                    .compress(true)//是否压缩
                    .glideOverride(160, 160) // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .previewEggs(true)//  预览图片时是否增强左右滑动效果
                    .selectionMedia(selectList)// (必选)图片地址的列表  用于 预览大图的时候左右滑动的
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }
    };
    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        tvTitle.setText("我来答");
        rlFinish.setOnClickListener(this);
        tvContent.setOnClickListener(this);

        // The question id comes from the "id" intent extra and is passed unchanged to the
        // create-answer request; it is null if the extra is missing.
        id = getIntent().getStringExtra("id");

    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns a new list. The adapter is given it again because
                    // selectList now points to a different object.
                    selectList = PictureSelector.obtainMultipleResult(data);
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_content:
                //  判断是否有文字输入，然后是否上传图片

                content = edContent.getText().toString().trim();

                // The text was trimmed, so input made only of whitespace counts as empty and
                // nothing is submitted.
                if(StringUtils.isEmpty(content))
                {
                    T.showShort("请输入回答内容");
                    return;
                }

                // The confirm dialog is created once and reused for later submits.
                if(suggestDailog == null)
                {
                    suggestDailog = new PublickSuggestDailog(this);
                    suggestDailog.setRequestAdListener(this);
                }

                suggestDailog.showBargainDialog(1,"");

                break;
        }
    }

    private void init() {
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(ReplyActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        //  预览视频
                        PictureSelector.create(ReplyActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        //  预览音频
                        PictureSelector.create(ReplyActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_reply;
    }

    @Override
    public void publickDilaogCLick() {

        // The loading indicator stays up through the upload; the upload callbacks, the error
        // callbacks and a non-zero result code dismiss it.
        showLoading();

        //循环添加地址
        urlList.clear();
        fileList.clear();
        for (int i = 0; i < selectList.size(); i++) {
            // Compressed paths are used because the picker was opened with compress(true).
            urlList.add(selectList.get(i).getCompressPath());
        }
        // 没有图片时直接提交，否则先上传图片
        if(urlList.size()==0)
        {
            // With no images, an empty string is sent as the image parameter.
            mPresenter.requestCreateAnswer(this,id,content,"");
        }else
        {
            UploadHelper helper = new UploadHelper(this,urlList);
            helper.setUploadSucess(this);
            helper.ossUpload(4);

        }
    }

    @Override
    public void onUploadSucess(String imageUrl) {
        // Loading is dismissed as soon as the upload finishes, before the answer request is sent.
        dismissLoading();
        XLog.i("图片地址："+imageUrl);

        mPresenter.requestCreateAnswer(this,id,content,imageUrl);

    }

    @Override
    public void onUploadFiald() {
        // A failed upload only logs; the answer is not posted.
        dismissLoading();
        XLog.i("上传失败");
    }

    @Override
    public void onRequestError(String msg) {
        dismissLoading();
        T.showShort(msg);
    }

    @Override
    public void onInternetError() {
        dismissLoading();
        super.onInternetError();
    }

    @Override
    public void dissmissDialog() {
        // Result code 2 with an empty Intent tells the calling screen an answer was posted.
        setResult(2,new Intent());
        finish();
    }

    @Override
    public void AnserResult(AnswerBean bean) {

        // A code of 0 marks success; any other code shows the server's message.
        if(bean.getCode() == 0)
        {
            //  success
            urlList.clear();
            selectList.clear();
            adapter.notifyDataSetChanged();
            // The selection and text are cleared so the form is empty behind the success dialog.
            edContent.setText("");
            //  添加成功后弹出框弹框
            if(pcktDailog == null)
            {
                pcktDailog = new PublickSucessDailog(this);
            }
            // The dismiss listener is set each time; its callback finishes the activity.
            pcktDailog.setCancleListener(this);
            pcktDailog.showBargainDialog("提交成功","您本次回答已经发表成功");

        }else
        {
            dismissLoading();
            T.showShort(bean.getMsg());
        }
    }
}
