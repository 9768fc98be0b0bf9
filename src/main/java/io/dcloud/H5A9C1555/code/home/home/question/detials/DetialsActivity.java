/*
 * Shows one question with its answers and handles sharing, answering, leaving messages, liking,
 * commenting and adopting an answer. initData reads the question id and asks the presenter for the
 * details; setDetialsResult fills the header and requests the first answer page, and
 * setCommentListResult turns the accumulated answers into the rows in jsonBeanList. Taps on rows
 * arrive through the adapter callbacks, which save row state in fields before calling the
 * presenter, and the matching result methods read that state back. dialogPraise records whether
 * the last action came from the comment dialog, and createCommentResult uses it to choose between
 * reloading the comment list and reloading the answer list. setOnItemClickListener must run before
 * pullCommentMethord, because it sets the type and fromId that the new comment is posted against.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.home.question.detials.adapter.QSDetialsAdapter;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.AdoptBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.CommentBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.ConmmentListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.DetialsBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.LeaveMessageBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.QsCmtListBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.bean.ThumbUpBean;
import io.dcloud.H5A9C1555.code.home.home.question.detials.dialog.QsCmtDialog;
import io.dcloud.H5A9C1555.code.home.home.question.reply.ReplyActivity;
import io.dcloud.H5A9C1555.code.home.home.task.dialog.CommentPopupWindow;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.publish.TextLineSeting;
import io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter.HeaderViewAdapter;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 问题详情页面
 */
public class DetialsActivity extends BaseMvpActivity<DetialsPresenter,DetialsModel>implements View.OnClickListener, NineGridTestLayout.NineGridLayoutCLick,
DetialsConstract.View, QSDetialsAdapter.ClickReceiveInterFace, PublickSuggestDailog.setPublickDialog, OnRefreshListener,
        OnLoadMoreListener,CommentPopupWindow.PullPopupComment,QsCmtDialog.PullComment,CommentPopupWindow.LeaveMessageComment {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView tvPctType,tvContent,tvContentNum,expandOrFold,tvTime,tvPctMoney,tvLocation;
    private NineGridTestLayout nineGridTestLayout;
    private ImageView ivHead;
    private TagFlowLayout mFlowLayout;
    private TextLineSeting lineSeting;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Rows shown by detialsAdapter; this same list object is handed to the adapter and is cleared
     * and refilled in place, never replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private QSDetialsAdapter detialsAdapter;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    private String id;//问题id
    private ShareWeChat shareWeChat;
    private String wxUrl;
    /**
     * Answer list page, reset to 1 before any full reload and raised by onLoadMore;
     * setCommentListResult steps it back when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Raw answers from every page loaded so far; jsonBeanList is rebuilt from this whole list on
     * each result.
     */
    private List<ConmmentListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    private String uid;//获取用户id
    private String title;//获取标题
    private PublickSuggestDailog suggestDailog;
    /**
     * Id of the row whose accept button was tapped last; publickDilaogCLick sends it with the
     * adopt request.
     */
    private String aswerId;//点击的该条条目的id
    private int adoptPosition = 0;
    private PublickSucessDailog pcktDailog;
    private String master;//1是提问者本人
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private PopupWindow editWindow;//评论或回复框
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private CommentPopupWindow commentPopupWindow;//评论pop
    /**
     * Index in dataBeanList where the newest page begins, used for the range insert notification.
     */
    private int rangeStart;
    /**
     * type and fromId come from the row last tapped in setOnItemClickListener and are the target
     * of pullCommentMethord.
     */
    private String type;
    private String fromId;
    @BindView(R.id.rl_answer)
    RelativeLayout rlAnswer;
    /**
     * Id of the answer whose comments the dialog shows; every comment list request and refresh
     * uses it.
     */
    private String answer_id;//回答上的id
    private QsCmtDialog commentDialog;
    /**
     * Comment dialog page, 1 when the dialog opens or after a new comment, otherwise taken from
     * refreshCommentList.
     */
    private int commentPage = 1;
    private SwipeToLoadLayout cmtSwipeLayout;
    private boolean dialogPraise = false;//弹窗里的点赞 点赞和回复评论条数会有影响
    /**
     * isThumbUp, thumbUp, position and jsonBeanRecycler are saved before a like request so
     * setThumbUpResult can update the same row when the reply arrives.
     */
    private String isThumbUp;//如果是弹窗里面的点赞 要传递给dialog更改点赞状态
    private String thumbUp;//点赞数
    private int position;//点赞的位置
    private JsonBeanRecycler jsonBeanRecycler;
    /**
     * If this stays null, for example before the details arrive, tapping accept shows no dialog.
     */
    private String eachReward;//详情获得的悬赏金额
    @Override
    public int getLayout() {
        return R.layout.activity_detila;
    }

    @Override
    public void initView() {
        tvTitle.setText("详情");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A vertical list whose first item is the question header, followed by one row per answer.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is wrapped in a HeaderViewAdapter, and the wrapper, not detialsAdapter, is
        // set on the RecyclerView.
        detialsAdapter = new QSDetialsAdapter(jsonBeanList,this,1);
        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(detialsAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);//是否支持以像素为滚动单位
        linearLayoutManager.setAutoMeasureEnabled(true);//自适应
        recyclerView.setHasFixedSize(true);//固定Rv大小，忽略adapter的改变
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Inflated with the RecyclerView as parent but not attached, so it gets matching layout
        // params; the header adapter adds it as the first item.
        View head = LayoutInflater.from(this).inflate(R.layout.qsdetials_header,recyclerView,false);
        headerViewAdapter.addHeaderView(head);
        recyclerView.setAdapter(headerViewAdapter);
        // Change animations are turned off so a row updated in place, such as after a like,
        // redraws without a cross-fade.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if(simpleItemAnimator!=null){
            simpleItemAnimator.setSupportsChangeAnimations(false);

        }
        detialsAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The question views live in the inflated header, so they are looked up on head rather
        // than on the activity.
        ivHead = head.findViewById(R.id.iv_head);
        tvPctType = head.findViewById(R.id.tv_pctType);
        tvPctMoney = head.findViewById(R.id.tv_pct_money);
        tvTime = head.findViewById(R.id.tv_time);
        tvContent = head.findViewById(R.id.tv_content);
        nineGridTestLayout = head.findViewById(R.id.layout_nine_grid);
        tvLocation = head.findViewById(R.id.tv_location);
        mFlowLayout = head.findViewById(R.id.id_flowlayout);
        tvContentNum = head.findViewById(R.id.tv_contentNum);
        expandOrFold = head.findViewById(R.id.tv_expand_or_fold);
    }

    @Override
    public void initData() {
        // The details are requested with this id once it is read. A missing extra leaves id null
        // and the share URL ends in "null".
        id = getIntent().getStringExtra("id");
        // The share link is the stored base URL plus the share page path plus the question id.
        String url = SPUtils.getInstance().getUrl()+"/share/knowledgeDetail.html?id=";
        wxUrl = url +id;
        // The answer comes back in setDetialsResult, or in onRequestError or onInternetError on
        // failure.
        mPresenter.requestionDetails(this,id);
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        rlShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The head and message views get this listener only in setDetialsResult, so those two
        // cases fire only after the details have loaded.
        switch (v.getId()){
            case R.id.rl_finish:
                //关闭界面
                finish();
                break;
            case R.id.rl_share:
                //分享
                if(shareWeChat==null){
                    shareWeChat = new ShareWeChat(this);
                }
                // Sharing needs a link that contains "http"; any other value shows a toast. title
                // is null until the details arrive.
                if (!StringUtils.isEmpty(wxUrl)&&wxUrl.contains("http")){
                    Bitmap shareBnp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);//加载分享bitmap
                    ImageView imageView = new ImageView(this);
                    shareWeChat.shareShop(3,wxUrl,String.valueOf(R.drawable.share_logo),shareBnp,title,imageView);
                }else {
                    T.showShort("该问题不可以分享！");
                }
                break;
            case R.id.iv_head:
                Intent intent = new Intent(this, UserDetialsActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
            case R.id.tv_message:
                // master is "1" when the viewer asked the question, so they leave a message;
                // anyone else opens the reply screen.
                if(master!=null){
                    if(master.equals("1")){
                        showMyPopWd();//留言
                    }else{
                        //去回答
                        Intent intent1 = new Intent();
                        intent1.putExtra("id",id);
                        intent1.setClass(this,ReplyActivity.class);
                        // Request code 1; onActivityResult reloads the page only when
                        // ReplyActivity finishes with result code 2.
                        startActivityForResult(intent1,1);
                    }
                }
                break;
        }
    }

    /**
     * commentPopupWindow is shared with showPopWd, so whichever method runs first builds the
     * window and the other reuses it. Each call sets the leave-message listener again.
     */
    private void showMyPopWd() {
        if(commentPopupWindow==null){
            commentPopupWindow = new CommentPopupWindow(this,1);
        }
        commentPopupWindow.showCommentDialog(rootView);
        commentPopupWindow.setLeaveMessageListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading the details also reloads the first answer page, because setDetialsResult
        // requests it.
        if(requestCode==1&&resultCode==2){
            page=1;
            mPresenter.requestionDetails(this,id);
        }
    }

    //点击九宫格的图片
    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // Opens the image viewer on the full list, starting at the tapped image.
        ImageZoom.show(this, position, urlList);
    }
    //弹出评论框 或者进入评论列表
    @Override
    public void setOnItemClickListener(int position, String isThumbUp, String thumbUp, JsonBeanRecycler jsonBean) {
        dialogPraise = false;
        type = jsonBeanList.get(position).getType();//问答的类型
        fromId = jsonBeanList.get(position).getFromId();//回答+留言的id
        String hasComment = jsonBeanList.get(position).getHasComment();
        if(hasComment!=null){
            if(hasComment.equals("1")){
                //已经拥有评论，跳入评论列表dialog
                if(commentDialog==null){
                    commentDialog = new QsCmtDialog(this);
                }
                commentDialog.setPullCommentListener(this);
                commentDialog.showCommentDialog(position,isThumbUp,thumbUp,jsonBean);
                // The comment list is keyed by the row id, while likes and new comments use the
                // row's fromId.
                answer_id = jsonBeanList.get(position).getId();
                commentPage = 1;
                mPresenter.requestCommentList(this,answer_id,commentPage,true);
            }else {
                //暂时没有评论，显示评论弹窗输入框
                showPopWd();
            }
        }else{
            showPopWd();
        }

    }
    private void showPopWd(){
        if(commentPopupWindow==null){
            commentPopupWindow = new CommentPopupWindow(this);
        }
        commentPopupWindow.showCommentDialog(rootView);
        commentPopupWindow.setPullCommentPopupListener(this);
    }
    /**
     * Saves the tapped row's state, then likes the answer by its fromId and type; setThumbUpResult
     * applies the change to this row.
     */
    @Override
    public void setOnPraiseClickListener(int position, String isThumbUp, String thumbUp,JsonBeanRecycler jsonBean) {
        this.isThumbUp = isThumbUp;
        this.thumbUp = thumbUp;
        this.jsonBeanRecycler = jsonBean;
        this.position = position;
        dialogPraise = false;
        //点赞
        String answer_id = jsonBeanList.get(position).getFromId();
        String type = jsonBeanList.get(position).getType();
        mPresenter.requestThumbUp(this,answer_id,type);
    }
    //点击采纳的回调
    @Override
    public void setOnAcceptCLickListener(int position) {
        dialogPraise = false;
        adoptPosition = position;
        if(suggestDailog==null){
            suggestDailog = new PublickSuggestDailog(this);
            suggestDailog.setRequestAdListener(this);
        }
        aswerId = jsonBeanList.get(adoptPosition).getId();
        if(eachReward!=null){
            suggestDailog.showBargainDialog(0,eachReward);
        }
    }
    //点击用户详情
    @Override
    public void setOnUserDetialClick(int position) {
        String uid = jsonBeanList.get(position).getUid();
        Intent intent = new Intent(this,UserDetialsActivity.class);
        intent.putExtra("uid",uid);
        startActivity(intent);
    }

    @Override
    public void publickDilaogCLick() {
        // Adopts the answer saved by the last setOnAcceptCLickListener; setAdoptResult handles the
        // reply.
        mPresenter.requestAdopt(this,aswerId,true);
    }

    /**
     * Fills the header from the question and sets the message button to answer or leave a message,
     * disabling it once the question is answered. The answer list request is sent before id is
     * overwritten, so it uses the id held before this response. is_master and is_answered must be
     * non-null here, because equals is called on them.
     */
    @Override
    public void setDetialsResult(DetialsBean.DataBean bean) {
        //设置发表问题的Bean
        rootView.setVisibility(View.VISIBLE);
        rlAnswer.setVisibility(View.VISIBLE);
        mPresenter.requestListAnswer(this,id,page,true);
        this.id = bean.getId();
        uid = bean.getUid();
        title = bean.getTitle();//用于分享
        String q_quantity = bean.getAnswer_quantity();
        if(!StringUtils.isEmpty(q_quantity)){
            tvContentNum.setText(q_quantity+"个回答");//多少个回答
        }
        if(!StringUtils.isEmpty(bean.getContents())){
            String questId = bean.getId();
            if(lineSeting==null){
                lineSeting = new TextLineSeting(expandOrFold,6);//问题最多显示六行，超过了加上展开和收起
            }
            // questId must be a numeric string, since Integer.parseInt throws on anything else.
            // TextLineSeting shows at most six lines and adds expand and fold controls beyond
            // that.
            lineSeting.setCommentClick(Integer.parseInt(questId),tvContent,bean.getContents());
        }
        // eachReward is stored even when empty, but the amount is shown only when it is non-empty.
        eachReward = bean.getEach_reward();//悬赏金额
        if(!StringUtils.isEmpty(bean.getEach_reward())) tvPctMoney.setText(eachReward+"元");
            List<String> questImgList = bean.getImages();
            if(questImgList!=null&&questImgList.size()!=0){
                //初始化图片
                initImageRecycler(questImgList);
            }
            List<String> caterList = bean.getCategory();
            if(caterList!=null&&caterList.size()!=0){
                initFlowLayout(caterList);//属性标签
            }
            String created_at = bean.getCreated_at();
            // Only a value containing neither ':' nor '-' is passed to MyDateUtils.time; any other
            // value leaves the time view unchanged.
            if(!StringUtils.isEmpty(created_at)&&!created_at.contains(":")&&!created_at.contains("-")){
                tvTime.setText(MyDateUtils.time(created_at));//时间
            }
            master = bean.getIs_master();//是否是自己的问题
            if(master.equals("1")){
                tvMessage.setText("留言");
            }else{
                tvMessage.setText("我来回答");
            }
            if(bean.getIs_answered().equals("1")){
                // An answered question dims the button and removes its listener, so taps do
                // nothing.
                tvMessage.setAlpha(0.6f);
                tvMessage.setOnClickListener(null);
            }else{
                tvMessage.setOnClickListener(this);
            }
            if (!StringUtils.isEmpty(bean.getNickname())){
                tvPctType.setText(bean.getNickname());//用户呢称
            }
            ivHead.setOnClickListener(this);
            GlideUtils.intoCircle(this,bean.getHeadimgurl(),ivHead);//头像


    }
    //网络错误
    @Override
    public void onInternetError() {
        // A network failure shows no message and only stops the pull spinners of both the page and
        // the comment dialog.
        stopCmtRefresh();
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    //返回请求错误
    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        stopCmtRefresh();
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    //回答列表接口
    @Override
    public void setCommentListResult(ConmmentListBean.DataBean dataBean) {
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        List<ConmmentListBean.DataBean.ListBean> listBeanList = dataBean.getList();
        if(page==1){
            // A first page drops earlier pages, so a refresh never mixes old and new answers.
            dataBeanList.clear();
        }
        // Size before appending is where the new rows start. Example: 10 rows held and page 2
        // returns 10 more, so rangeStart=10 and rows 10 to 19 are notified.
        rangeStart = dataBeanList.size();
        if(listBeanList!=null&&listBeanList.size()!=0){
            dataBeanList.addAll(listBeanList);
            // All rows are rebuilt from every page loaded so far, so jsonBeanList stays
            // index-aligned with dataBeanList.
            jsonBeanList.clear();
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                // Every row carries the question's master flag alongside the answer's own
                // is_master value.
                jsonBean.setMaster(master);
                jsonBean.setId(dataBeanList.get(i).getId());
                jsonBean.setUid(dataBeanList.get(i).getUid());
                jsonBean.setNickName(dataBeanList.get(i).getNickname());
                jsonBean.setContent(dataBeanList.get(i).getContents());
                jsonBean.setStringList(dataBeanList.get(i).getImages());
                jsonBean.setCreatedTime(dataBeanList.get(i).getCreated_at());
                jsonBean.setImageUrl(dataBeanList.get(i).getHeadimgurl());
                jsonBean.setType(dataBeanList.get(i).getType());
                jsonBean.setIsAdopted(dataBeanList.get(i).getIs_adopted());//是否被采纳 0没有 1采纳了
                jsonBean.setAdoptedAt(dataBeanList.get(i).getAdopted_at());
                jsonBean.setThumbUp(dataBeanList.get(i).getThumb_up());
                jsonBean.setIsThumbUp(dataBeanList.get(i).getIs_thumb_up());
                jsonBean.setFromId(dataBeanList.get(i).getFrom_id());
                jsonBean.setIsMaster(dataBeanList.get(i).getIs_master());//是否是来自解答者本人的回答
                jsonBean.setHasImages(dataBeanList.get(i).getHas_images());//是否拥有输入的图片
                jsonBean.setCommentList(dataBeanList.get(i).getComment());//评论  判断是否是0
                jsonBean.setHasComment(dataBeanList.get(i).getHas_comment());//有没有评论1有评论 0未评论
                jsonBean.setOtherName(dataBeanList.get(i).getComment_nick_name());
                jsonBean.setReplyCount(dataBeanList.get(i).getComment_reply_quantity());//评论数量
                jsonBeanList.add(jsonBean);
            }
            // A first page redraws the whole list, while a later page only announces the inserted
            // range.
            if(page==1){
                detialsAdapter.notifyDataSetChanged();
            }else{
                detialsAdapter.notifyItemRangeInserted(rangeStart,listBeanList.size());
            }
        }else if(page==1){
            jsonBeanList.clear();
            detialsAdapter.notifyDataSetChanged();
        }else{
            // An empty later page undoes onLoadMore's increment, so the next load more asks for
            // the same page again.
            page--;
        }
    }
    //采纳接口
    @Override
    public void setAdoptResult(AdoptBean adoptBean) {
        // Reloads from page 1 so the adopted answer shows its new state, then shows the success
        // dialog.
        page = 1;
        mPresenter.requestListAnswer(this,id,page,false);
        //显示对话框
        if(pcktDailog==null){
            pcktDailog = new PublickSucessDailog(this);
        }
        pcktDailog.showBargainDialog("采纳成功","温馨提示您，操作成功");

    }
    //点赞接口
    @Override
    public void setThumbUpResult(ThumbUpBean bean) {
       // Result type 3 is routed to the comment dialog's like state. Other types update the saved
       // answer row, in the dialog if one exists. When the dialog is showing, the answer list is
       // also reloaded from page 1 instead of changing the adapter row in place.
       if(bean!=null&&bean.getData()!=null){
           int type = bean.getData().getType();
           if(type!=3){
               if(commentDialog!=null){
                   commentDialog.setIsLikeStatus(position,isThumbUp,thumbUp,jsonBeanRecycler);
                   if(commentDialog.getShow()){
                       page = 1;
                       mPresenter.requestListAnswer(this,id,page,false);//刷新回答列表
                   }else{
                       detialsAdapter.chageStatus(position,isThumbUp,thumbUp,jsonBeanRecycler);
                   }
               }else{
                   detialsAdapter.chageStatus(position,isThumbUp,thumbUp,jsonBeanRecycler);
               }
           }else{
               if(commentDialog!=null){
                   commentDialog.chageStatus();//评论的点赞
               }
           }

       }
    }

    @Override
    public void createCommentResult(CommentBean.DataBean dataBean) {
        // The input window saved by the submit callback is closed only once the comment has been
        // created.
        if(editWindow!=null&&editWindow.isShowing()){
            editWindow.dismiss();
        }
        // dialogPraise true means the comment was made inside the dialog, so its list reloads from
        // page 1; otherwise the answer list reloads.
        if(dialogPraise){
            commentPage = 1;
            mPresenter.requestCommentList(this,answer_id,commentPage,true);
        }else{
            page = 1;
            mPresenter.requestListAnswer(this,id,page,false);
        }
    }

    //评论列表
    @Override
    public void setQsCmtListResult(QsCmtListBean cmtListBean) {
        if(editWindow!=null&&editWindow.isShowing()){
            editWindow.dismiss();
        }
        stopRefresh();
        page = 1;
        mPresenter.requestListAnswer(this,id,page,false);//刷新回答列表
        commentDialog.setCommentListResult(1,cmtListBean,commentPage);//评论的列表的结果
    }
    /**
     * cmtSwipeLayout stays null until the dialog first calls refreshCommentList, and this method
     * does nothing before then.
     */
    private void stopCmtRefresh(){
        if(cmtSwipeLayout!=null){
            cmtSwipeLayout.setRefreshing(false);
            cmtSwipeLayout.setLoadingMore(false);
        }
    }
    private void stopRefresh(){
        stopCmtRefresh();
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    //点击评论
    @Override
    public void pullDialogComment(String content, String type, String fromId, PopupWindow popupWindow) {
        this.editWindow = popupWindow;
        dialogPraise = true;
        mPresenter.createComment(this,type,fromId,content);
    }
    //点击点赞
    @Override
    public void pullDialogPraiseClickListener(String praiseType, String praiseId) {
        dialogPraise = true;
        mPresenter.requestThumbUp(this,praiseId,praiseType);
    }
    //弹窗里点赞
    @Override
    public void pullPraiseClickListener(String praiseType, String praiseId, int position, String like, String praiseCount,JsonBeanRecycler jsonBean) {
        this.isThumbUp = like;
        this.thumbUp = praiseCount;
        this.jsonBeanRecycler = jsonBean;
        this.position = position;
        dialogPraise = true;
        mPresenter.requestThumbUp(this,praiseId,praiseType);
    }
    //点击回复前 获取框的内容
    @Override
    public void pullDialogParentComment(String content, String type, String fromId, PopupWindow popupWindow) {
        dialogPraise = true;
        this.editWindow = popupWindow;
        mPresenter.createComment(this,type,fromId,content);
    }
    //刷新评论列表 评论成功后 刷新列表
    @Override
    public void refreshCommentList(int page, SwipeToLoadLayout swipeToLoadLayout) {
        // The dialog's layout is kept apart, so stopRefresh and the error handlers stop it as
        // well as the activity's.
        this.cmtSwipeLayout = swipeToLoadLayout;
        // commentPage follows the dialog's page, so the result appends after page 1.
        commentPage = page;
        mPresenter.requestCommentList(this,answer_id,commentPage,true);
    }
    //回答者 本人 回复评论框消失
    @Override
    public void pullEditWindowDismiss() {
        if(editWindow!=null&&editWindow.isShowing()){
            editWindow.dismiss();
        }
    }
    //添加问题评论
    @Override
    public void pullCommentMethord(String content,PopupWindow popupWindow) {
        this.editWindow = popupWindow;
        mPresenter.createComment(this,type,fromId,content);//提交问题的评论
    }
    private void initImageRecycler(List<String> uriList) {
        // All images are shown, and taps go back to setOnNineGridLayoutClick.
        nineGridTestLayout.setSpacing(12);
        nineGridTestLayout.setNineGridLayoutClick(this);
        nineGridTestLayout.setIsShowAll(true);
        nineGridTestLayout.setUrlList(uriList);
    }
    private void initFlowLayout(List<String> caterList) {
        //标签
        mFlowLayout.setAdapter(new TagAdapter<String>(caterList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(DetialsActivity.this).inflate(R.layout.detial_attribute_tv, mFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        });
    }
    @Override
    public void onRefresh() {
        // A pull to refresh reloads the answers from page 1; the question header is not requested
        // again.
        page = 1;
        mPresenter.requestListAnswer(this,id,page,false);
    }

    @Override
    public void onLoadMore() {
        // If the page comes back empty, setCommentListResult undoes this increment.
        page++;
        mPresenter.requestListAnswer(this,id,page,false);
    }
    //留言
    @Override
    public void LeaveMessageMethord(String msg,PopupWindow popupWindow) {
        this.editWindow = popupWindow;
        mPresenter.leaveMessage(this,id,msg);
    }
    //留言接口结果
    @Override
    public void leaveMessageResult(LeaveMessageBean bean) {
        if (editWindow != null && editWindow.isShowing()){
            editWindow.dismiss();
        }
        // Reloading the details also reloads the answer list from the first page.
        page = 1;
        mPresenter.requestionDetails(this,id);
    }
}
