// Stand-in for the app's backend (not the real server): the login/start paths (SMS code, image captcha, code/password/WeChat login, register, phone bind, password, profile edits).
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
 * /api/m1/auth/send, /api/m1/user/get-captcha, /api/m1/auth/check-user, /api/m1/auth/code-login,
 * /api/m1/auth/pwd-login, /api/m1/auth/mobile-login, /api/m1/auth/register, /api/m1/auth/check-we-chat,
 * /api/m1/auth/login, /api/m1/auth/we-chat-bind-mobile (all public: the app calls them before it has a
 * token) and /api/m1/user/edit-user-info, /api/m1/sms/bind, /api/m1/user/set-password (session).
 * None of these calls carries a sign, so none is checked.
 */
final class AuthApi {

    /** The avatar a new user gets until it uploads one (a placeholder image on this server). */
    static final String DEFAULT_AVATAR = "/img/avatar.png";

    /** The nickname of a WeChat user whose login carries none (CodeActivity's re-login sends only the ids). */
    static final String WECHAT_NICKNAME = "微信用户";

    /** The shortest password the app's own screens accept (RegisterActivity, SettingPswdActivity). */
    private static final int MIN_PASSWORD = 6;

    /** The characters of a password salt (hex). */
    private static final String HEX = "0123456789abcdef";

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

        // POST {mobile, password, device_type, device_version, device_uuid} → data = {token, userInfo
        // {uid, head_img, nick_name, gender, mobile, is_member}} (PassWordLoginBean). Any failure is
        // code 1; MobilePswdPresenter toasts the msg of every non-zero code.
        s.routePublic("/api/m1/auth/pwd-login", req -> {
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            User u = st.userByMobile(mobile);
            if (u != null && !u.hasPassword()) throw new Reply.Failure(1, "该账号未设置密码，请使用验证码登录");
            if (u == null || !u.passwordMatches(req.get("password", ""))) {
                throw new Reply.Failure(1, "账号或密码错误");
            }
            return loginReply(s, u, "登录成功");
        });

        // POST {mobile, verify_code} → LoginActivity's test login (PassWordLoginBean): checks and uses
        // up the code sent for (mobile, login) and logs in the user registered with that mobile; it
        // registers nobody. Any failure is code 1 (LoginPresenter shows its msg).
        s.routePublic("/api/m1/auth/mobile-login", req -> {
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            User u = st.userByMobile(mobile);
            if (u == null) throw new Reply.Failure(1, "该手机号未注册");
            if (!st.useSmsCode(mobile, "login", req.get("verify_code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            return loginReply(s, u, "登录成功");
        });

        // POST {mobile, verify_code, password, password_agin} → RegisterActivity, whose code was sent
        // as type=login. Checks the number, the two passwords (equal, at least 6 characters, as the
        // screen itself checks), that the number is not registered yet, then uses up the code. The new
        // user has that password, gender 0 and the default avatar. data = {token, userInfo} with uid
        // as a numeric string (RegisterBean.UserInfoBean.uid is a String the screen parseInt's).
        // Any failure is code 1 (msg toasted).
        s.routePublic("/api/m1/auth/register", req -> {
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            String password = checkNewPassword(req);
            if (st.userByMobile(mobile) != null) throw new Reply.Failure(1, "该手机号已注册，请直接登录");
            if (!st.useSmsCode(mobile, "login", req.get("verify_code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            User u = st.createUser(mobile, "用户" + mobile.substring(mobile.length() - 4));
            u.headimgurl = DEFAULT_AVATAR;
            u.setPassword(password, st.randomText(HEX, 32));
            JsonObject info = userInfo(s, u);
            info.addProperty("uid", String.valueOf(u.id));
            JsonObject data = new JsonObject();
            data.addProperty("token", st.issueToken(u));
            data.add("userInfo", info);
            return Reply.ok("注册成功", data);
        });

        // POST {password, password_agin} (SettingPswdActivity, PublicBean) → sets or replaces the
        // session user's password (same rules as register). Code 0 opens the success dialog; code 1
        // toasts the msg.
        s.route("/api/m1/user/set-password", req -> {
            req.user.setPassword(checkNewPassword(req), st.randomText(HEX, 32));
            return Reply.ok("设置成功", new JsonObject());
        });

        // POST {mobile, code} (BindPhoneActivity; CodeModel.bindPhoneNum also sends pcode, ignored)
        // → checks and uses up the code sent for (mobile, bind_mobile) and stores the number on the
        // session user. A number another user holds is refused. PublicBean: code 0 = bound, code 1 =
        // not bound (msg toasted).
        s.route("/api/m1/sms/bind", req -> {
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            User holder = st.userByMobile(mobile);
            if (holder != null && holder != req.user) throw new Reply.Failure(1, "该手机号已绑定其他账号");
            if (!st.useSmsCode(mobile, "bind_mobile", req.get("code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            req.user.mobile = mobile;
            return Reply.ok("绑定成功", new JsonObject());
        });

        // POST {unionid} (LoginPresenter.checkWeChat, PublicBean) → code 1 = a user with this unionid
        // has a mobile: the app goes on to the WeChat userinfo and /auth/login. Code 0 = no such user
        // yet, or one without a mobile: the app opens the phone-bind screen, whose
        // we-chat-bind-mobile answers code 2 for a unionid nobody logged in with yet (see below).
        // Code 2 = no unionid (the app toasts the msg).
        s.routePublic("/api/m1/auth/check-we-chat", req -> {
            String unionid = req.get("unionid", "").trim();
            if (unionid.isEmpty()) throw new Reply.Failure(2, "微信授权失败，请重新登录");
            User u = st.userByUnionid(unionid);
            return u != null && u.mobile != null && !u.mobile.isEmpty()
                    ? Reply.fail(1, "已绑定手机号")
                    : Reply.ok("请绑定手机号", new JsonObject());
        });

        // POST {userinfo[unionid], userinfo[openid], userinfo[access_token], userinfo[nickname],
        // userinfo[headimgurl], userinfo[sex], userinfo[city], userinfo[country], userinfo[province],
        // userinfo[device_type], userinfo[device_version], userinfo[device_uuid]} → the WeChat login.
        // Finds the user by unionid or creates one (nickname and headimgurl from the fields, sex 1/2 as
        // the gender, otherwise 0 so the app opens its gender screen); an existing user keeps its
        // profile. CodeActivity's re-login after a bind sends only the three ids. access_token is not
        // checked: WeChat's servers are outside this machine. data = {token, userInfo{uid, head_img,
        // nick_name, gender, mobile, is_member}} (LoginBean; CodeActivity.getUserI reads the same
        // names with org.json getString, so none of them is ever null). Code 1 = no unionid.
        s.routePublic("/api/m1/auth/login", req -> {
            String unionid = req.get("userinfo[unionid]", "").trim();
            if (unionid.isEmpty()) throw new Reply.Failure(1, "微信授权失败，请重新登录");
            String openid = req.get("userinfo[openid]", "").trim();
            User u = st.userByUnionid(unionid);
            if (u == null) {
                u = st.createUser(null, req.get("userinfo[nickname]", WECHAT_NICKNAME).trim());
                u.headimgurl = req.get("userinfo[headimgurl]", DEFAULT_AVATAR).trim();
                int sex = req.getInt("userinfo[sex]", 0);
                u.gender = sex == 1 || sex == 2 ? sex : 0;
                u.province = req.get("userinfo[province]", "");
                u.city = req.get("userinfo[city]", "");
                u.unionid = unionid;
            }
            if (!openid.isEmpty()) u.openid = openid;
            return loginReply(s, u, "登录成功");
        });

        // POST {mobile, code, unionid} (CodeActivity var=bind_mobile, PublicBean) → binds the number
        // to the WeChat user of this unionid. Codes as CodePresenter/CodeActivity read them:
        // 0 = bound (the app stores the number and logs in again with /auth/login by the ids);
        // 2 = nobody logged in with this unionid yet (the app fetches the WeChat userinfo, logs in with
        //     /auth/login, which creates the user, then sends this same request again, so the SMS code
        //     is checked only after this test and is still unused then);
        // 1 = refused, msg toasted (no unionid, bad number, number held by another user, the WeChat
        //     user already bound to another number, wrong code). Code 3 (silent in the app) is not used.
        s.routePublic("/api/m1/auth/we-chat-bind-mobile", req -> {
            String unionid = req.get("unionid", "").trim();
            if (unionid.isEmpty()) throw new Reply.Failure(1, "微信授权失败，请重新登录");
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            User u = st.userByUnionid(unionid);
            if (u == null) return Reply.fail(2, "请先完成微信登录");
            if (u.mobile != null && !u.mobile.isEmpty() && !u.mobile.equals(mobile)) {
                throw new Reply.Failure(1, "该微信已绑定其他手机号");
            }
            User holder = st.userByMobile(mobile);
            if (holder != null && holder != u) throw new Reply.Failure(1, "该手机号已绑定其他账号");
            if (!st.useSmsCode(mobile, "bind_mobile", req.get("code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            u.mobile = mobile;
            return Reply.ok("绑定成功", new JsonObject());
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

    /**
     * The userInfo of a login reply: uid int, gender a numeric string (the callers parseInt it),
     * mobile "" when none, is_member int (read by LoginBean and PassWordLoginBean, ignored elsewhere).
     */
    static JsonObject userInfo(BackendServer s, User u) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", u.id);
        info.addProperty("head_img", s.abs(u.headimgurl));
        info.addProperty("nick_name", u.nickname);
        info.addProperty("gender", String.valueOf(u.gender));
        info.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        info.addProperty("is_member", u.isMember);
        return info;
    }

    /** A new token for the user and its userInfo: data = {token, userInfo}. */
    private static Reply loginReply(BackendServer s, User u, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("token", s.state().issueToken(u));
        data.add("userInfo", userInfo(s, u));
        return Reply.ok(msg, data);
    }

    /**
     * The new password of {password, password_agin}: both present, equal and at least 6 characters
     * (the app trims both before sending). Otherwise code 1 with the reason.
     */
    private static String checkNewPassword(Req req) {
        String password = req.get("password", "");
        String again = req.get("password_agin", "");
        if (password.trim().isEmpty() || again.trim().isEmpty()) throw new Reply.Failure(1, "请输入密码");
        if (password.length() < MIN_PASSWORD) throw new Reply.Failure(1, "密码最少为6位");
        if (!password.equals(again)) throw new Reply.Failure(1, "两次输入密码不同，请重新输入");
        return password;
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
