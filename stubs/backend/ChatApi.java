// Stand-in for the app's backend (not the real server): the IM login's user signature.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * /api/m1/chat/create-user-sig {identifier}: the user signature that IMLogin hands to TUIKit.login. The
 * identifier must be the session's own user id (a signature is only issued for oneself); the signature is
 * an HMAC-SHA256, under a key made when the server starts, of identifier, issue time and expiry (180 days),
 * sent as {userSig} (base64 of "identifier:issued:expire:mac").
 */
final class ChatApi {

    private static final long SIG_SECONDS = 180L * 24 * 3600;

    private ChatApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);

        s.route("/api/m1/chat/create-user-sig", req -> {
            String identifier = req.get("identifier", "").trim();
            if (!identifier.equals(String.valueOf(req.user.id))) {
                throw new Reply.Failure(1, "账号不符，无法登录聊天");
            }
            long issued = st.now();
            String body = identifier + ":" + issued + ":" + (issued + SIG_SECONDS);
            JsonObject data = new JsonObject();
            data.addProperty("userSig", Base64.getUrlEncoder().withoutPadding().encodeToString(
                    (body + ":" + hmac(key, body)).getBytes(StandardCharsets.UTF_8)));
            return Reply.ok(data);
        });
    }

    private static String hmac(byte[] key, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
