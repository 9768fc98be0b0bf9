/*
 * Runs the chat connection as an Android service that can be both started and bound.
 * onStartCommand starts one reader thread that connects, logs in, schedules the ping and then
 * turns every incoming line into a broadcast until the stream ends or fails. Outgoing lines go
 * through a single-thread writer, so login, pings and say messages never interleave on the socket.
 * The static instance lets sendContent reach the live service without binding, and onDestroy
 * clears it so the reader's finally block can tell a deliberate stop from a dropped link.
 */
package io.dcloud.H5A9C1555.code.home.socket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;

import io.dcloud.H5A9C1555.code.home.socket.bean.LoginBean;
import io.dcloud.H5A9C1555.code.home.socket.common.EventMsg;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 全国消息的聊天连接：TCP长连接，每条消息一行JSON。
 * 连上后发 login（昵称、头像），每30秒发一次 ping，sendContent 发 say；
 * 收到的每一行以广播 tcpClientReceiver（extra 同名）交给页面。
 * 连上后发出粘性 EventMsg(true) 和 MessageEvents tcpClientReceiver（data：可以发送，dataInfo：reconnect），
 * 连接中/连接失败发出 isConnection（tag "true"/"false"）。
 * 服务器地址：系统属性 app.chat（host:port）设置时连它，否则连占位地址 chat.example:7272。
 */
public class SocketService extends Service {
    public static final String PROPERTY = "app.chat";
    private static final String CHAT_ADDRESS = "chat.example:7272";
    /**
     * Set on every start and cleared in onDestroy only if it still points here, so an older
     * service's teardown never wipes a newer instance.
     */
    private static SocketService instance;
    private final SocketBinder binder = new SocketBinder();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService heartBeat = Executors.newSingleThreadScheduledExecutor();
    private final Gson gson = new Gson();
    private Socket socket;
    private Thread reader;
    private ScheduledFuture<?> ping;

    public class SocketBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        // The reader field blocks a second connection when the service is started again while one
        // is live; a start with no intent carries no login data and is skipped.
        if (reader == null && intent != null) {
            String nickName = intent.getStringExtra("nickName");
            String headImageUrl = intent.getStringExtra("head_imageurl");
            String reconnect = intent.getStringExtra("reconnect");
            reader = new Thread(() -> connect(nickName, headImageUrl, reconnect), "chat-socket");
            reader.start();
        }
        return START_NOT_STICKY;
    }

    private void connect(String nickName, String headImageUrl, String reconnect) {
        EventBus.getDefault().post(new MessageEvents("true", "isConnection"));
        // With the property unset the default is used; "myhost:7272" splits at the last colon into
        // host "myhost" and port 7272, while a value with no colon makes substring throw, which
        // the catch reports as a failed connection.
        String address = System.getProperty(PROPERTY, CHAT_ADDRESS);
        int colon = address.lastIndexOf(':');
        try {
            Socket s = new Socket();
            // The 15000 ms timeout bounds only the connect; reads afterwards block with no timeout
            // until a line or end of stream arrives.
            s.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 15000);
            socket = s;
            LoginBean login = new LoginBean();
            login.setType("login");
            login.setClient_type("android");
            login.setRoom_id(1);
            login.setClient_name(nickName);
            login.setHeadimgurl(headImageUrl);
            // Login is queued before the ping is scheduled and the writer runs tasks in order, so
            // the server always sees login first.
            send(gson.toJson(login));
            ping = heartBeat.scheduleAtFixedRate(() -> send("{\"type\":\"ping\"}"), 30, 30, TimeUnit.SECONDS);
            EventMsg eventMsg = new EventMsg();
            eventMsg.setTag(true);
            EventBus.getDefault().postSticky(eventMsg);
            EventBus.getDefault().post(new MessageEvents("tcpClientReceiver", "tcpClientReceiver", true, reconnect));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Each line becomes its own broadcast limited to this app's package; null from
            // readLine means the server closed the stream and ends the loop normally.
            while ((line = in.readLine()) != null) {
                Intent intent = new Intent("tcpClientReceiver");
                intent.setPackage(getPackageName());
                intent.putExtra("tcpClientReceiver", line);
                sendBroadcast(intent);
            }
        } catch (IOException | RuntimeException e) {
            XLog.e("聊天服务器连接失败：" + e.getMessage());
            // The socket field is set only after connect succeeds, so this branch covers only
            // connect failures; once connected, the finally block reports the drop instead, giving
            // the page one false either way.
            if (socket == null) EventBus.getDefault().post(new MessageEvents("false", "isConnection"));
        } finally {
            if (ping != null) {
                ping.cancel(false);
                ping = null;
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                socket = null;
                // Not when onDestroy closed it (a stop or a deliberate reconnect).
                if (instance == this) EventBus.getDefault().post(new MessageEvents("false", "isConnection"));
            }
            // Cleared last so a later onStartCommand can open a fresh connection.
            reader = null;
        }
    }

    //发一行消息（在写线程里）
    private void send(final String json) {
        // The socket is read inside the task, so a message queued after the link closes meets a
        // null socket, and the exception is only logged.
        writer.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | RuntimeException e) {
                XLog.e("聊天消息发送失败：" + e.getMessage());
            }
        });
    }

    /**
     * 把已付费的全国消息发给聊天服务器，由它转给所有在线用户
     */
    public static void sendContent(String content) {
        // Drops the message without notice when no service is running or it is not connected yet;
        // callers get no failure signal.
        if (instance == null || instance.socket == null) return;
        Map<String, String> say = new HashMap<>();
        say.put("type", "say");
        say.put("content", content);
        instance.send(instance.gson.toJson(say));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
        // shutdownNow also stops a pending ping and queued writes; closing the socket then makes
        // the reader's blocked readLine throw, which sends it through its catch and finally.
        heartBeat.shutdownNow();
        writer.shutdownNow();
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }
}
