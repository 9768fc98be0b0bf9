/*
 * Shows a paged list of nationwide messages fetched over HTTP, and lets the user post a paid
 * message that is also sent through a bound SocketService once the server accepts it. initData
 * reads the horn cost from the launching intent, binds the socket service (starting it first if it
 * is not running), registers a receiver for "tcpClientReceiver" broadcasts and creates the list
 * adapter, and initView requests page 1. Socket text goes from the broadcast receiver to MyHandler
 * on the main thread, which logs it and appends "say" chat entries to jsonBeanList, the same list
 * the adapter shows. Sending is gated by the isSengMsg flag, which a sticky EventBus event sets.
 */
package io.dcloud.H5A9C1555.code.home.socket.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.map.adapter.NationalNewsAdapter;
import io.dcloud.H5A9C1555.code.home.map.bean.NationalNewsBean;
import io.dcloud.H5A9C1555.code.home.map.bean.NationlNewsPushBean;
import io.dcloud.H5A9C1555.code.home.socket.bean.ContentJsonBean;
import io.dcloud.H5A9C1555.code.home.socket.bean.HeartBeatJsonBean;
import io.dcloud.H5A9C1555.code.home.socket.common.EventMsg;
import io.dcloud.H5A9C1555.code.home.socket.service.SocketService;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NationalNewsActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.btn_tcpCleanClientRecv)
    Button btnTcpCleanClientRecv;
    @BindView(R.id.btn_tcpCleanClientSend)
    Button btnTcpCleanClientSend;
    @BindView(R.id.edit_tcpClientSend)
    EditText editTcpClientSend;
    @BindView(R.id.btn_tcpClientSend)
    Button btnTcpClientSend;
    @BindView(R.id.txt_ClientRcv)
    TextView txtClientRcv;
    @BindView(R.id.txt_ClientSend)
    TextView txtClientSend;
    @BindView(R.id.search_close_btn)
    ScrollView searchCloseBtn;
    @BindView(R.id.swipe_target)
    ListView listView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.sysHorn)
    TextView sysHornTx;
    /**
     * Login name and head image read from SPUtils in initData; they are passed to SocketService
     * when this activity has to start it.
     */
    private String nickName;
    private String headimgurl;
    /**
     * Stays null until onServiceConnected runs on the main thread after bindService;
     * requestPushAnno calls sendContent on it.
     */
    public SocketService socketService;
    /**
     * Turns broadcast data into main-thread messages; it is created with the activity and holds it
     * only weakly.
     */
    private final MyHandler myHandler = new MyHandler(this);
    private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();
    private boolean isConnectSuccess = false;
    private ServiceConnection serviceConnection;
    /**
     * False until an EventMsg arrives, so every confirm in the send dialog is refused with a toast
     * until then.
     */
    private boolean isSengMsg;
    /**
     * Fallback values for the service start intent, used when the SPUtils name or head image is
     * empty.
     */
    private String myNickName;
    private String myHeadimgurl;
    /**
     * Horn cost text from the intent extras; it appears in sysHornTx and in the confirmation
     * dialog.
     */
    private String sysHorn;
    /**
     * Backing list of the adapter, shared by paged history (setListViewData) and live socket
     * messages (setContentData); every change must be followed by notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private NationalNewsAdapter newsAdapter;
    private String isSend;
    /**
     * One-based page index: onRefresh sets it to 1, onLoadMore increments it, and requestUserAnno
     * sends it.
     */
    private int page = 1;


    @Override
    public int getLayout() {
        return R.layout.activity_national_news;
    }

    @Override
    public void initView() {
        requestUserAnno();
    }

    /**
     * 请求当前页的全国消息列表
     */
    private void requestUserAnno() {
        // The sign is computed by MapSortDemo over the same timestamp and page values that are
        // then posted, so the map and params must be changed together.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/anno/user-anno";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("page", page);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) currentTimeMillis);
        params.putInt("page", page);
        // Every callback path stops both the refresh and load-more indicators, so the swipe layout
        // never stays in a loading state.
        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String ret) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                NationalNewsBean dataObject = GsonUtils.gsonFrom(ret, NationalNewsBean.class);
                if (dataObject.getCode() == 0) {
                    List<NationalNewsBean.DataBean> dataBeanList = dataObject.getData();
                    // An empty or null data list leaves jsonBeanList untouched, and page keeps the
                    // value onLoadMore gave it, so the next load-more asks for the page after
                    // that.
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        // Page 1 comes from initView or a refresh, so the old rows are cleared and
                        // replaced; later pages are appended below the existing rows.
                        if (page == 1) {
                            jsonBeanList.clear();
                        }
                        setListViewData(dataBeanList);
                    }
                } else {
                    T.showShort(dataObject.getMsg());
                }
            }

            @Override
            public void onError(Response response, String ret) {
                T.showShort(ret);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 提交全国消息，成功后通过socket发送内容
     */
    private void requestPushAnno(final String content) {
        // Signed the same way as requestUserAnno, but over timestamp and content instead of page.
        String url = SPUtils.getInstance().getUrl() + "/api/m1/anno/push";
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", currentTimeMillis);
        map.put("content", content);
        String sign = MapSortDemo.getMapSortString(map);
        RequestParam params = new RequestParam();
        params.putStr("sign", sign);
        params.putInt("timestamp", (int) currentTimeMillis);
        params.putStr("content", content);
        OkHttpHelper.getInstance().post(this, url, params, new BaseCallback() {

            @Override
            public void onSuccess(Response response, String ret) {
                XLog.i("发送全过消息：" + ret);
                NationlNewsPushBean dataObject = GsonUtils.gsonFrom(ret, NationlNewsPushBean.class);
                // A null parse result shows nothing; a code other than 0 only shows the server
                // message.
                if (dataObject != null) {
                    if (dataObject.getCode() == 0) {
                        T.showShort(dataObject.getMsg());
                        // The socket send happens only after the server accepted the post, and it
                        // sends the same trimmed text that was posted.
                        socketService.sendContent(content);
                    } else {
                        T.showShort(dataObject.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String ret) {
                T.showShort(ret);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Converts each server row into a JsonBeanRecycler, in server order, and appends it to
     * jsonBeanList. A non-empty created_at is formatted by MyDateUtils.timehms, and an empty or
     * null one becomes "0". The adapter is notified once, after the whole page is added.
     */
    private void setListViewData(List<NationalNewsBean.DataBean> dataBeanList) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            NationalNewsBean.DataBean dataBean = dataBeanList.get(i);
            jsonBeanRecycler.setId(dataBean.getId());
            jsonBeanRecycler.setImageUrl(dataBean.getHeadimgurl());
            jsonBeanRecycler.setNickName(dataBean.getNickname());
            jsonBeanRecycler.setTaskContent(dataBean.getContent());
            String created_at = dataBean.getCreated_at();
            if (!StringUtils.isEmpty(created_at)) {
                jsonBeanRecycler.setDate(MyDateUtils.timehms(created_at));
            } else {
                jsonBeanRecycler.setDate("0");
            }
            jsonBeanList.add(jsonBeanRecycler);
        }
        newsAdapter.notifyDataSetChanged();
    }

    /**
     * TRANSCRIPT_MODE_ALWAYS_SCROLL makes the list jump to its last row whenever the data set
     * changes; this activity receives both refresh and load-more callbacks.
     */
    private void initRecyclerView() {
        newsAdapter = new NationalNewsAdapter(this, jsonBeanList);
        listView.setAdapter(newsAdapter);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, sysHorn stays null and sysHornTx keeps its layout text.
        if (extras != null) {
            sysHorn = extras.getString("sysHorn", "");
            sysHornTx.setText(sysHorn);
        }
        //获取登录信息
        nickName = SPUtils.getInstance().getNickName();
        headimgurl = SPUtils.getInstance().getHeadimgurl();
        // Login info must be read before bindSocketService, because it goes into the service start
        // intent; initRecyclerView creates newsAdapter, which setListViewData and setContentData
        // use.
        bindSocketService();
        bindReceiver();
        initRecyclerView();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnTcpClientSend.setOnClickListener(this);
        btnTcpCleanClientRecv.setOnClickListener(this);
        btnTcpCleanClientSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The send button only opens the confirmation dialog; the two clear buttons empty the raw
        // receive and send logs.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.btn_tcpClientSend:
                showSendConfirmDialog();
                break;
            case R.id.btn_tcpCleanClientRecv:
                txtClientRcv.setText("");
                break;
            case R.id.btn_tcpCleanClientSend:
                txtClientSend.setText("");
                break;
        }
    }

    // 粘性事件，在UI线程中接收是否允许发送消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventMsg eventMsg) {
        // Being sticky, an EventMsg posted before this subscriber is registered is still
        // delivered, and on the main thread.
        isSengMsg = eventMsg.getTag();
    }

    /**
     * 判断服务是否开启
     */
    private boolean isServiceRunning(String serviceName) {
        // Scans all running services and compares full class names; it returns false for a null or
        // empty list and when nothing matches.
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService != null && runningService.size() != 0) {
            for (int i = 0; i < runningService.size(); i++) {
                if (serviceName.equals(runningService.get(i).service.getClassName())) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * 绑定服务
     */
    private void bindSocketService() {
        //先判断服务是否开启，如果服务已经开始，直接绑定服务，不需要重新开启服务
        if (isServiceRunning(SocketService.class.getName())) {
            Intent bindIntent = new Intent(getApplicationContext(), SocketService.class);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {

                    SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
                    socketService = binder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            Intent intent = new Intent(getApplicationContext(), SocketService.class);
            // Example: an empty stored nickname sends myNickName instead, and the head image
            // follows the same rule.
            if (!StringUtils.isEmpty(nickName)) {
                intent.putExtra("nickName", nickName);
            } else {
                intent.putExtra("nickName", myNickName);
            }
            if (!StringUtils.isEmpty(headimgurl)) {
                intent.putExtra("head_imageurl", headimgurl);
            } else {
                intent.putExtra("head_imageurl", myHeadimgurl);
            }
            //开启服务
            startService(intent);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
                    socketService = binder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding from bindSocketService and the receiver from bindReceiver; each is
        // registered once in initData and must be released exactly once here.
        unbindService(serviceConnection);
        unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Holds the activity through a WeakReference and handles a message only while that reference
     * is still set. Because of the weak reference, a queued message does not keep a destroyed
     * activity reachable.
     */
    private class MyHandler extends Handler {
        private WeakReference<NationalNewsActivity> mActivity;

        MyHandler(NationalNewsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null && mActivity.get() != null) {
                // what 1 is raw socket text: it is always logged to txtClientRcv, then parsed as
                // HeartBeatJsonBean. "login" and "ping" replies are logged with a prefix. A "say"
                // message is parsed again as ContentJsonBean, added to the list, and clears the
                // input box. what 2 text is only logged.
                switch (msg.what) {
                    case 1:
                        txtClientRcv.append(msg.obj.toString() + "\n");
                        HeartBeatJsonBean heartBeatJsonBean = GsonUtils.gsonFrom(msg.obj.toString(), HeartBeatJsonBean.class);
                        if (heartBeatJsonBean != null) {
                            String type = heartBeatJsonBean.getType();
                            if (type.equals("login")) {
                                txtClientSend.append("登录返回：" + msg.obj.toString() + "\n");
                            } else if (type.equals("ping")) {
                                txtClientSend.append("心跳返回：" + msg.obj.toString() + "\n");
                            } else if (type.equals("say")) {
                                ContentJsonBean contentJsonBean = GsonUtils.gsonFrom(msg.obj.toString(), ContentJsonBean.class);
                                String content = contentJsonBean.getContent();
                                txtClientSend.append(content + "\n");
                                Log.i("解析聊天数据：", content + "\n");
                                //把收到的聊天消息加入列表
                                setContentData(contentJsonBean);
                                editTcpClientSend.setText("");
                            }
                        }
                        break;
                    case 2:
                        txtClientSend.append(msg.obj.toString() + "\n");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 注册广播接收器，显示接收到的数据
     */
    private void bindReceiver() {
        // The action and the extra key share the name "tcpClientReceiver"; onReceive reads the
        // payload under that key.
        IntentFilter intentFilter = new IntentFilter("tcpClientReceiver");
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "tcpClientReceiver" action is forwarded, as a what 1 message, so text
            // parsing happens in MyHandler.
            switch (intent.getAction()) {
                case "tcpClientReceiver":
                    String rcv = intent.getStringExtra("tcpClientReceiver");
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = rcv;
                    myHandler.sendMessage(message);
                    break;

            }
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 has loaded, a pull-up sets page to 2 and appends that page.
        page = page + 1;
        requestUserAnno();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear jsonBeanList before it fills it.
        page = 1;
        requestUserAnno();
    }

    /**
     * 接收到消息解析内容数据
     */
    private void setContentData(ContentJsonBean contentJsonBean) {
        // Live messages are appended at the end, after any loaded history. Their created_at is
        // shown as received, unlike history rows, which go through timehms. No id is set.
        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
        jsonBeanRecycler.setTaskContent(contentJsonBean.getContent());
        jsonBeanRecycler.setNickName(contentJsonBean.getNickname());
        jsonBeanRecycler.setImageUrl(contentJsonBean.getHeadimgurl());
        jsonBeanRecycler.setDate(contentJsonBean.getCreated_at());
        jsonBeanList.add(jsonBeanRecycler);
        newsAdapter.notifyDataSetChanged();
        // Selects the last index to scroll there; example: with 10 rows, the selection is 9.
        listView.setSelection(newsAdapter.getCount() - 1);
    }

    /**
     * 确认花费钻石发送消息
     */
    private void showSendConfirmDialog() {
        // The dialog shows sysHorn as the cost. On confirm, isSengMsg is checked first, then the
        // trimmed input must be non-empty, and only then is requestPushAnno called. The dialog
        // closes in every case.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定要花费" + sysHorn + "个钻石发送消息？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                        if (isSengMsg) {
                            String content = editTcpClientSend.getText().toString().trim();
                            if (StringUtils.isEmpty(content)) {
                                T.showShort("请输入内容！");
                                return;
                            }
                            requestPushAnno(content);
                        } else {
                            T.showShort("服务器繁忙！");
                        }
                    }
                });
        // Cancel does nothing beyond the dialog's default dismissal.
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int i) {
                    }
                });
        builder.show();
    }
}
