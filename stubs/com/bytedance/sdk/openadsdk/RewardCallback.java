// Stand-in for the Pangle ad platform's server (not served here): its server-to-server reward callback, which tells the developer's server that a user watched a reward video and asks whether the reward is valid.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;
import java.util.UUID;

/**
 * The callback address set in the platform's console is the developer's server (system property
 * app.backend, the backend replacement) + PATH; it gets user_id (the AdSlot's user id as the app set
 * it), trans_id, reward_amount, reward_name and sign = SHA-256 hex of "KEY:trans_id", and answers
 * whether the reward is valid. With no server set, or no user id on the slot, there is no callback and
 * the reward counts as valid.
 */
final class RewardCallback {
    private static final String TAG = "TTAdSdk";
    static final String PROPERTY = "app.backend";
    static final String PATH = "/api/m1/ad/reward-verify";
    // 平台控制台里设置的回调密钥（占位）
    private static final String KEY = "stand-in-reward-key";

    private RewardCallback() {
    }

    /** Asks the developer's server; blocks, so call it off the main thread. */
    static boolean verify(String userId, int amount, String name) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || userId == null || userId.isEmpty()) {
            return true;
        }
        String trans = UUID.randomUUID().toString().replace("-", "");
        try {
            String form = "user_id=" + enc(userId) + "&trans_id=" + trans + "&reward_amount=" + amount
                    + "&reward_name=" + enc(name) + "&sign=" + sha256Hex(KEY + ":" + trans);
            HttpURLConnection c = (HttpURLConnection) new URL(server.replaceAll("/$", "") + PATH).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                body = sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
            }
            boolean valid = body.replace(" ", "").contains("\"isValid\":true");
            Log.i(TAG, "stand-in: reward callback for " + userId + " -> " + (valid ? "valid" : "not valid"));
            return valid;
        } catch (Exception e) {
            Log.w(TAG, "stand-in: reward callback failed: " + e);
            return false;
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String sha256Hex(String text) throws java.security.NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
