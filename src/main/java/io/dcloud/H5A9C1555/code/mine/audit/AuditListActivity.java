/*
 * Screen for reviewing the replies submitted to one task, which is named by the "task_id" intent
 * extra. It loads replies page by page through the presenter and turns each DataBean into a
 * JsonBeanRecycler row for AuditListNewAdapter, with pull-to-refresh and load-more. The accept and
 * reject buttons store the row's reply id in reply_id and the chosen action in right, then open a
 * shared confirm dialog. Confirming either sends the accept request or opens a bottom sheet of
 * fixed rejection reasons, and the tapped reason's index goes into statusPosition. Each successful
 * result shows a success dialog, and closing that dialog reloads page 1.
 */
package io.dcloud.H5A9C1555.code.mine.audit;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.mine.audit.adapter.AuditDialogAdapter;
import io.dcloud.H5A9C1555.code.mine.audit.adapter.AuditListNewAdapter;
import io.dcloud.H5A9C1555.code.mine.audit.bean.AuditListBean;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.PublickSucessDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：审核界面
 */
public class AuditListActivity extends BaseMvpActivity<AuditListPresenter, AuditListModel> implements AuditListContract.View,
        PublickSuggestDailog.setPublickDialog, PublickSucessDailog.setPublickDialog, OnRefreshListener, OnLoadMoreListener
        , AuditDialogAdapter.OnItemClickListener, AuditListNewAdapter.ImageViewClick
{

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 1-based page number. Refresh and a finished review reset it to 1, load-more raises it, and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    private AuditListNewAdapter auditListAdapter;
    /**
     * Rows shown by the list adapter. setJsonBeanData rebuilds them from listBeanList after each
     * result, so they cover every page loaded so far.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Server items gathered across pages; only a page-1 result clears them before adding.
     */
    private List<AuditListBean.DataBean> listBeanList = new ArrayList<>();
    private PublickSuggestDailog suggestDailog;
    /**
     * Reply id from the last accept or reject tap, sent by the accept request and by the reason
     * sheet's OK button.
     */
    private String reply_id;
    private PublickSucessDailog pcktDailog;
    private String task_id;
    /**
     * True when the pending action is accept and false for reject; publickDilaogCLick branches on
     * it.
     */
    private boolean right = false;
    /**
     * Rejection reason texts. Their indices match auditList and statusPosition, so a selected
     * position maps back to the reason sent to the server.
     */
    private List<String> stringList =new ArrayList<>();
    private ArrayList<JsonBeanRecycler> auditList;
    private Dialog dialog;
    private AuditDialogAdapter dialogAdapter;
    /**
     * Index of the chosen reason, or -1 when none is chosen; the OK button will not submit while
     * it is below zero.
     */
    private int statusPosition = -1;
    private JsonBeanRecycler jsonBeanRecycler;

    @Override
    public int getLayout() {
        return R.layout.activity_audit_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("审核");
    }

    @Override
    public void initData() {

        initRecyclerView();
        task_id = getIntent().getStringExtra("task_id");
        // Without the extra, no request is made and only a toast is shown.
        if (task_id != null) {
            mPresenter.requestReplyList(this, task_id, page);
        } else {
            T.showShort("task_id无效");
        }

    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        auditListAdapter=new AuditListNewAdapter(this,jsonBeanList);
        auditListAdapter.setImageViewClick(this);
        recyclerView.setAdapter(auditListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void leftClickListener(int position) {//拒绝
        right =false;
        reply_id = jsonBeanList.get(position).getId();
        // One confirm dialog is created lazily and reused for both actions; only right and
        // reply_id tell the two apart.
        if (suggestDailog == null){
            suggestDailog = new PublickSuggestDailog(this);
            suggestDailog.setRequestAdListener(this);
        }
        suggestDailog.showBargainDialog(9, "");
    }

    @Override
    public void rightClickListener(int position) {//接受
        right =true;
        reply_id= jsonBeanList.get(position).getId();
        if (suggestDailog == null){
            suggestDailog = new PublickSuggestDailog(this);
            suggestDailog.setRequestAdListener(this);
        }
        suggestDailog.showBargainDialog(8, "");
    }

    @Override
    public void setOnUserDetailClick(int position) {
        String uid = jsonBeanList.get(position).getUid();
        Intent intent = new Intent(this, UserDetialsActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void ReplyListResult(AuditListBean auditListBean) {
        // Stopped before the null check, so the refresh and load-more spinners end even when the
        // body has no data list.
        stopRefresh();
        List<AuditListBean.DataBean> list = auditListBean.getData();
        if (list != null) {
            // Example: a page-1 result of 10 items replaces everything, while a page-3 result of
            // 10 added to 20 items already held leaves 30, and all 30 rows are rebuilt.
            if (page == 1) listBeanList.clear();
            listBeanList.addAll(list);
            setJsonBeanData();
        }
    }

    @Override
    public void AcceptResult() {
        if (pcktDailog == null){
            pcktDailog = new PublickSucessDailog(this);
        }
        pcktDailog.setCancleListener(this);
        pcktDailog.showBargainDialog( "提交成功", "温馨提示您，操作成功");
    }

    /**
     * Clears and refills jsonBeanList in place, copying id, uid, task id, content, times, files
     * and user info from each DataBean. The same list object given to the adapter in
     * initRecyclerView is reused, and one notifyDataSetChanged redraws it.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < listBeanList.size(); i++) {
            JsonBeanRecycler bean = new JsonBeanRecycler();
            bean.setId(listBeanList.get(i).getId());
            bean.setUid(listBeanList.get(i).getUid());
            bean.setTaskId(listBeanList.get(i).getTask_id());
            bean.setContent(listBeanList.get(i).getContent());
            bean.setCreatedTime(listBeanList.get(i).getCreated_at());
            bean.setAuditTime(listBeanList.get(i).getAudit_time());
            bean.setStringList(listBeanList.get(i).getFile());
            bean.setUserInfo(listBeanList.get(i).getUserInfo());
            jsonBeanList.add(bean);
        }
        auditListAdapter.notifyDataSetChanged();
    }

    private void stopRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void publickDilaogCLick() {
        if (right){
            mPresenter.requestAccept(this,reply_id);
        }else {
            // Filled only while empty, so repeated rejects do not add the reasons twice.
            if (stringList.size()==0){
                stringList.add("用户未按要求提交");
                stringList.add("用户信息不正确");
                stringList.add("用户采用作弊或其他非法方式完成任务");
                stringList.add("同一用户重复提交");
                stringList.add("其他问题");
            }
            // Rebuilt with every entry unselected each time, so the picker opens with no choice.
            statusPosition = -1;
            // auditList is created once and then cleared and refilled, so the dialog adapter built
            // over it later keeps seeing the same list object.
            if (auditList==null) auditList = new ArrayList<>();
            if (auditList.size()!=0) auditList.clear();
            for (int i = 0; i <stringList.size(); i++) {
                jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setDataInfo(stringList.get(i));
                jsonBeanRecycler.setSelected(false);
                auditList.add(jsonBeanRecycler);
            }

            showAuditErrorDialog();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (auditListAdapter != null) {
            // Stops the list adapter's timers when the screen is destroyed.
            auditListAdapter.cancelAllTimers();
        }
    }

    /**
     * Shows the bottom sheet of rejection reasons. The Dialog and its adapter are reused, but the
     * content view is inflated again on each call, so the cancel and OK buttons get fresh
     * listeners each time.
     */
    private void showAuditErrorDialog() {
        if (dialog==null){
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.atudit_error_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView tvCancle = dialogView.findViewById(R.id.tv_cancel);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        if (dialogAdapter==null){
            dialogAdapter=new AuditDialogAdapter(this,auditList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener(this);
        Window window = dialog.getWindow();
        // getWindow can return null, so the layout settings apply only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 0; // 新位置Y坐标
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The sheet sits at the bottom edge, fills the screen width and has a fixed height
            // taken from a dimension resource.
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_408); // 高度
            window.setAttributes(lp);
        }
        dialog.show();
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusPosition<0){
                    T.showShort("请选择原因");
                    return;
                }
                // statusPosition indexes stringList directly, because auditList was built from
                // stringList in the same order.
                String reason = stringList.get(statusPosition);
                mPresenter.requestDisallow(AuditListActivity.this, AuditListActivity.this.reply_id,reason);

            }
        });
    }

    @Override
    public void DisallowResult() {
        // The reason sheet is closed before the success dialog opens.
        dialog.dismiss();
        if (pcktDailog == null){
            pcktDailog = new PublickSucessDailog(this);
        }
        pcktDailog.setCancleListener(this);
        pcktDailog.showBargainDialog( "提交成功", "温馨提示您，操作成功");
    }

    /**
     * Called when the success dialog closes. It reloads from page 1, so the reviewed reply leaves
     * the list.
     */
    @Override
    public void dissmissDialog() {
        page = 1;
        mPresenter.requestReplyList(this, task_id, page);
    }

    @Override
    public void onRequestError(String msg) {
        T.showShort(msg);
        // Only a failed load-more undoes the increment from onLoadMore. For example, if the
        // request for page 3 fails, page goes back to 2 and the next load-more asks for page 3
        // again; a failed refresh stays on page 1.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) page--;
        stopRefresh();
    }

    @Override
    public void onInternetError() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) page--;
        stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.requestReplyList(this, task_id, page);
    }

    @Override
    public void onLoadMore() {
        page++;
        mPresenter.requestReplyList(this, task_id, page);
    }
    @Override
    public void onItemClickListener(int position) {
        // Single selection: every entry is cleared, then only the tapped one is marked.
        statusPosition = position;
        for (int i = 0; i < auditList.size(); i++) {
            auditList.get(i).setSelected(false);
        }
        auditList.get(position).setSelected(true);
        dialogAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
