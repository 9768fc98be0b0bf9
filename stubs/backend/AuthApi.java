// Stand-in for the app's backend (not the real server): the login/start paths (SMS code, image captcha, code login, profile edits).
package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

/**
 * /api/m1/auth/send, /api/m1/user/get-captcha, /api/m1/auth/check-user, /api/m1/auth/code-login
 * (all public: the app calls them before it has a token) and /api/m1/user/edit-user-info (session).
 * None of these calls carries a sign, so none is checked.
 */
final class AuthApi {

    /** The avatar a new user gets until it uploads one (a placeholder image on this server). */
    static final String DEFAULT_AVATAR = "/img/avatar.png";

    /** The app's own rule for a mobile number (utils/Utils.isMobileNO). */
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    /** Captcha characters: those that cannot be mistaken for one another (no 0/O, 1/I, 2/Z, 5/S, 8/B, Q). */
    private static final String CAPTCHA_CHARS = "ACDEFGHJKLMNPRTUVWXY34679";

    /** A 5×7 pixel pattern per captcha character, rows top to bottom joined by '/'. */
    private static final String[] GLYPHS = {
            ".###./#...#/#...#/#####/#...#/#...#/#...#", // A
            ".###./#...#/#..../#..../#..../#...#/.###.", // C
            "####./#...#/#...#/#...#/#...#/#...#/####.", // D
            "#####/#..../#..../####./#..../#..../#####", // E
            "#####/#..../#..../####./#..../#..../#....", // F
            ".###./#...#/#..../#.###/#...#/#...#/.###.", // G
            "#...#/#...#/#...#/#####/#...#/#...#/#...#", // H
            "..###/...#./...#./...#./...#./#..#./.##..", // J
            "#...#/#..#./#.#../##.../#.#../#..#./#...#", // K
            "#..../#..../#..../#..../#..../#..../#####", // L
            "#...#/##.##/#.#.#/#.#.#/#...#/#...#/#...#", // M
            "#...#/#...#/##..#/#.#.#/#..##/#...#/#...#", // N
            "####./#...#/#...#/####./#..../#..../#....", // P
            "####./#...#/#...#/####./#.#../#..#./#...#", // R
            "#####/..#../..#../..#../..#../..#../..#..", // T
            "#...#/#...#/#...#/#...#/#...#/#...#/.###.", // U
            "#...#/#...#/#...#/#...#/#...#/.#.#./..#..", // V
            "#...#/#...#/#...#/#.#.#/#.#.#/#.#.#/.#.#.", // W
            "#...#/#...#/.#.#./..#../.#.#./#...#/#...#", // X
            "#...#/#...#/.#.#./..#../..#../..#../..#..", // Y
            "#####/...#./..#../...#./....#/#...#/.###.", // 3
            "...#./..##./.#.#./#..#./#####/...#./...#.", // 4
            "..##./.#.../#..../####./#...#/#...#/.###.", // 6
            "#####/....#/...#./..#../.#.../.#.../.#...", // 7
            ".###./#...#/#...#/.####/....#/...#./.##..", // 9
    };

    /** Size of one pattern pixel in the image. */
    private static final int DOT = 4;

    private AuthApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // POST {mobile, type, id_code?} → makes a 6-digit code for (mobile, type) and prints it on the
        // console (the phone). type=login from CodeActivity carries id_code, the image captcha; the
        // register screen sends type=login without it, so it is checked only when sent.
        // Codes as CodePresenter reads them: 2 = wrong image code, 1 = not sent (msg says why).
        s.routePublic("/api/m1/auth/send", req -> {
            String mobile = req.get("mobile", "").trim();
            String type = req.get("type", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            if (type.isEmpty()) throw new Reply.Failure(1, "参数错误");
            if ("login".equals(type) && req.get("id_code") != null && !st.captchaMatches(req.get("id_code"))) {
                throw new Reply.Failure(2, "图形验证码错误");
            }
            // Binding or changing to a number another account already holds is refused.
            User holder = st.userByMobile(mobile);
            if (("bind_mobile".equals(type) || "change_mobile".equals(type))
                    && req.user != null && holder != null && holder != req.user) {
                throw new Reply.Failure(1, "该手机号已绑定其他账号");
            }
            String code = st.newSmsCode(mobile, type);
            System.out.println("[backend] SMS to " + mobile + " (" + type + "): " + code);
            return Reply.ok("发送成功", new JsonObject());
        });

        // POST {} → data = "data:image/png;base64,..." (MobileCodeBean.data is a String), a new
        // 4-character captcha that replaces the one issued before.
        s.routePublic("/api/m1/user/get-captcha", req -> {
            String text = st.randomText(CAPTCHA_CHARS, 4);
            st.keepCaptcha(text);
            return Reply.ok("data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(text)));
        });

        // POST {mobile} → code 0 = not registered yet (the app shows the invite-code row),
        // code 1 = registered (the app goes on to the SMS screen); 2 = bad number (msg shown).
        s.routePublic("/api/m1/auth/check-user", req -> {
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(2, "请输入正确的手机号");
            return st.userByMobile(mobile) == null
                    ? Reply.ok("请输入邀请码", new JsonObject())
                    : Reply.fail(1, "用户已注册");
        });

        // POST {mobile, verify_code, pcode, device_type, device_version, device_uuid} → checks and
        // uses up the code sent for (mobile, login); a new mobile becomes a new user (gender 0, so the
        // app opens its gender screen). data = {token, userInfo}. Any failure is code 1 (msg toasted).
        s.routePublic("/api/m1/auth/code-login", req -> {
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            if (!st.useSmsCode(mobile, "login", req.get("verify_code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            User u = st.userByMobile(mobile);
            if (u == null) {
                u = st.createUser(mobile, "用户" + mobile.substring(mobile.length() - 4));
                u.headimgurl = DEFAULT_AVATAR;
                u.pcode = req.get("pcode", "").trim();
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", st.issueToken(u));
            data.add("userInfo", userInfo(s, u));
            return Reply.ok("登录成功", data);
        });

        // POST {type, ...} → stores one profile field and echoes it in data (ChagePhotoBean):
        // gender {gender: 1|2} → {gender: int}; nickname {nickname} → {nickname};
        // headimgurl {headimgurl} → {headimgurl}; address {province, city, county} → the same three.
        s.route("/api/m1/user/edit-user-info", req -> {
            User u = req.user;
            JsonObject data = new JsonObject();
            switch (req.get("type", "")) {
                case "gender": {
                    int gender = req.getInt("gender", 0);
                    if (gender != 1 && gender != 2) throw new Reply.Failure(1, "请选择性别");
                    u.gender = gender;
                    data.addProperty("gender", u.gender);
                    break;
                }
                case "nickname": {
                    String nickname = req.get("nickname", "").trim();
                    if (nickname.isEmpty()) throw new Reply.Failure(1, "昵称不能为空");
                    u.nickname = nickname;
                    data.addProperty("nickname", u.nickname);
                    break;
                }
                case "headimgurl": {
                    String url = req.get("headimgurl", "").trim();
                    if (url.isEmpty()) throw new Reply.Failure(1, "头像不能为空");
                    u.headimgurl = url;
                    data.addProperty("headimgurl", s.abs(u.headimgurl));
                    break;
                }
                case "address":
                    u.province = req.get("province", "");
                    u.city = req.get("city", "");
                    u.county = req.get("county", "");
                    data.addProperty("province", u.province);
                    data.addProperty("city", u.city);
                    data.addProperty("county", u.county);
                    break;
                default:
                    throw new Reply.Failure(1, "参数错误");
            }
            return Reply.ok("修改成功", data);
        });
    }

    /** The userInfo of a login reply: uid int, gender a numeric string (the callers parseInt it). */
    static JsonObject userInfo(BackendServer s, User u) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", u.id);
        info.addProperty("head_img", s.abs(u.headimgurl));
        info.addProperty("nick_name", u.nickname);
        info.addProperty("gender", String.valueOf(u.gender));
        info.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        return info;
    }

    /** The captcha text drawn as a PNG from the pixel patterns above (needs no installed font). */
    static byte[] captchaPng(String text) {
        System.setProperty("java.awt.headless", "true");
        int cell = 5 * DOT + 8;
        int width = 10 + text.length() * cell;
        int height = 7 * DOT + 16;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random();
        g.setColor(new Color(0xF4F4F4));
        g.fillRect(0, 0, width, height);
        // A few light lines behind the text.
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(170 + r.nextInt(60), 170 + r.nextInt(60), 170 + r.nextInt(60)));
            g.drawLine(r.nextInt(width), r.nextInt(height), r.nextInt(width), r.nextInt(height));
        }
        for (int i = 0; i < text.length(); i++) {
            String[] rows = GLYPHS[CAPTCHA_CHARS.indexOf(text.charAt(i))].split("/");
            int x0 = 9 + i * cell;
            int y0 = 5 + r.nextInt(7);
            g.setColor(new Color(r.nextInt(110), r.nextInt(110), r.nextInt(110)));
            for (int y = 0; y < rows.length; y++) {
                for (int x = 0; x < rows[y].length(); x++) {
                    if (rows[y].charAt(x) == '#') g.fillRect(x0 + x * DOT, y0 + y * DOT, DOT, DOT);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the captcha image", e);
        }
        return out.toByteArray();
    }
}
