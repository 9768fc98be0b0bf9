// Stand-in for the app's chat server (not the real server): the nationwide messages' TCP server.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One JSON message a line, as SocketService writes them, on 127.0.0.1. login {client_name,
 * headimgurl} is answered with {type login, client_name}; ping with {type ping}; say {content} goes
 * to every logged-in client as {type say, content, nickname, headimgurl, created_at (HH:mm:ss)}.
 */
final class ChatServer {
    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    private static final class Client {
        final Socket socket;
        String nickname;
        String headimgurl;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String line) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException ignored) {
                // the client has gone; its reader removes it
            }
        }
    }

    ChatServer() {
        try {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen for the chat", e);
        }
        Thread accept = new Thread(this::accept, "chat-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** host:port, e.g. "127.0.0.1:43122". */
    String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
            for (Client c : clients) c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                Thread t = new Thread(() -> serve(c), "chat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Client c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject msg;
                try {
                    msg = new JsonParser().parse(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                String type = ShopApi.str(msg, "type");
                JsonObject reply = new JsonObject();
                reply.addProperty("type", type);
                if ("login".equals(type)) {
                    c.nickname = ShopApi.str(msg, "client_name");
                    c.headimgurl = ShopApi.str(msg, "headimgurl");
                    clients.add(c);
                    reply.addProperty("client_name", c.nickname);
                    c.send(reply.toString());
                } else if ("ping".equals(type)) {
                    c.send(reply.toString());
                } else if ("say".equals(type) && clients.contains(c)) {
                    reply.addProperty("content", ShopApi.str(msg, "content"));
                    reply.addProperty("nickname", c.nickname);
                    reply.addProperty("headimgurl", c.headimgurl);
                    reply.addProperty("created_at", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
                    for (Client other : clients) other.send(reply.toString());
                }
            }
        } catch (IOException ignored) {
            // connection closed
        } finally {
            clients.remove(c);
        }
    }
}
