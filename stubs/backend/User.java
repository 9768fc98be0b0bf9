// Stand-in for the app's backend (not the real server): one registered user, held in memory.
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user of the stand-in backend. The field names are the JSON names the app's beans read, so
 * endpoints may put these values straight into their replies.
 */
final class User {
    final int id;
    String mobile;
    String nickname;
    /** 0 = not chosen yet (the app then opens its gender screen), 1 = male, 2 = female. */
    int gender;
    /** A path on this server ("/img/...") or a full URL. */
    String headimgurl;
    /** The invite code entered when the user registered ("" when none). */
    String pcode = "";
    /** Set by edit-user-info type=address; "" until then. */
    String province = "";
    String city = "";
    String county = "";
    /** The signature (edit-signature); "" until set. */
    String signature = "";
    /** The WeChat ids of a user who logged in with WeChat (/api/m1/auth/login); null otherwise. */
    String unionid;
    String openid;
    /** 0 = not a member, 1 = member (is_member in the app's beans). */
    int isMember;
    /** The end of the membership bought (epoch seconds; 0 = none); past it, State sets isMember back to 0. */
    long memberUntil;
    /** The level of the title bought last (VipApi; title_level in the app's replies); 0 = no title. */
    int titleLevel;
    /**
     * The gold-coin balance (2 decimals), what shop orders are paid with; a new user starts with
     * seed.json "wallet" start_gold (State.createUser).
     */
    BigDecimal gold = BigDecimal.ZERO.setScale(2);
    /**
     * The money balance (2 decimals), "user_nums" in the app's replies: claimed red packets add to it.
     * A new user starts with seed.json "wallet" start_money.
     */
    BigDecimal money = BigDecimal.ZERO.setScale(2);
    /** Diamonds, "ad_money" in the app's replies: what tips are paid with (seed.json "wallet" start_diamonds). */
    int diamonds;
    /** The day (yyyy-MM-dd, Beijing time) that claimsToday counts; null before the first claim. */
    String claimDay;
    /** Red packets claimed on claimDay (the daily allowance is seed.json "redbag" daily_claims). */
    int claimsToday;
    /** The day (yyyy-MM-dd, Beijing time) that videosToday counts; null before the first video. */
    String videoDay;
    /** Reward videos of the task screen paid for on videoDay (SignInApi; at most base_config video_send_times). */
    int videosToday;
    /** The day (yyyy-MM-dd, Beijing time) of the last daily sign-in (SignInApi); null before the first. */
    String signInDay;
    /**
     * The account records of changes the state keeps nowhere else ({epoch seconds, record}; AccountApi.book):
     * diamonds, gold, rewards and purchases. Packets claimed and sent and withdrawals are worked out from the state.
     */
    final List<Object[]> records = new ArrayList<>();
    /** The day that withdrawVideos counts (WithdrawApi); null before the first video. */
    String withdrawVideoDay;
    /** Videos of the withdrawal screen's task watched on withdrawVideoDay (at most WithdrawApi.VIDEOS). */
    int withdrawVideos;
    /** When the user registered (epoch seconds, the server's clock; 0 for a seed user). */
    long registeredAt;
    /** The agent rebates collected into money (AgentApi), oldest first; each is one account record. */
    final List<Rebate> rebates = new ArrayList<>();
    /** What the last /api/m1/user/collect-device-info sent, field name → value. */
    final Map<String, String> device = new LinkedHashMap<>();
    /** Salted SHA-256 of the password (hex) and its salt; both null until a password is set. */
    String passwordHash;
    String passwordSalt;

    User(int id, String mobile, String nickname) {
        this.id = id;
        this.mobile = mobile;
        this.nickname = nickname;
        this.headimgurl = "";
    }

    /** One collection of the agent rebate: when (epoch seconds) and how much money (2 decimals). */
    static final class Rebate {
        final long time;
        final BigDecimal amount;

        Rebate(long time, BigDecimal amount) {
            this.time = time;
            this.amount = amount;
        }
    }

    boolean hasPassword() {
        return passwordHash != null;
    }

    /** Keeps the password as SHA-256(salt + password), never the password itself. */
    void setPassword(String password, String salt) {
        passwordSalt = salt;
        passwordHash = sha256Hex(salt + password);
    }

    /** True if a password is set and this one matches it. */
    boolean passwordMatches(String password) {
        if (passwordHash == null || password == null) return false;
        return MessageDigest.isEqual(passwordHash.getBytes(StandardCharsets.US_ASCII),
                sha256Hex(passwordSalt + password).getBytes(StandardCharsets.US_ASCII));
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
