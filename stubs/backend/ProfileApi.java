// Stand-in for the app's backend (not the real server): the profile screen's own paths (signature, province and
// city, phone number change, password check, account deletion).
package backend;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * /api/m1/user/edit-signature, /api/m1/user/edit-province-city, /api/m1/user/check-mobile,
 * /api/m1/user/change-mobile, /api/m1/user/check-pwd and /api/m1/user/log-off (all with a session, none
 * signed). The nickname, gender and avatar go through AuthApi's edit-user-info, a new password through its
 * set-password, and every SMS code through its auth/send (types change_mobile and logoff here). The app
 * reads code and msg only (PublicBean, SignatureBean, EditLocationBean), so data is an empty object; code 1
 * is a refusal whose msg the app shows.
 */
final class ProfileApi {

    /** The longest signature kept (the app's field allows 30 characters). */
    private static final int MAX_SIGNATURE = 30;

    /** The app's own rule for a mobile number (utils/Utils.isMobileNO). */
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    private ProfileApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        // The users who proved their current number with check-mobile and have not changed it since.
        Set<Integer> provedMobile = new HashSet<>();

        // POST {signature} (SignatureActivity) → stores the trimmed text; empty or too long: code 1.
        s.route("/api/m1/user/edit-signature", req -> {
            String signature = req.get("signature", "").trim();
            if (signature.isEmpty()) throw new Reply.Failure(1, "请输入签名");
            if (signature.codePointCount(0, signature.length()) > MAX_SIGNATURE) {
                throw new Reply.Failure(1, "签名最多" + MAX_SIGNATURE + "个字");
            }
            req.user.signature = signature;
            return Reply.ok("修改成功", new JsonObject());
        });

        // POST {province, city} (PersonalInformationActivity's city picker) → stores both; the district
        // kept by edit-user-info type=address no longer belongs to them and is cleared. Either empty: code 1.
        s.route("/api/m1/user/edit-province-city", req -> {
            String province = req.get("province", "").trim();
            String city = req.get("city", "").trim();
            if (province.isEmpty() || city.isEmpty()) throw new Reply.Failure(1, "请选择省市");
            req.user.province = province;
            req.user.city = city;
            req.user.county = "";
            return Reply.ok("修改成功", new JsonObject());
        });

        // POST {mobile, verify_code} (ChageMobileActivity) → the number typed must be the user's own and
        // the code the one sent to it for change_mobile; then the user may set a new number once.
        s.route("/api/m1/user/check-mobile", req -> {
            String mobile = req.get("mobile", "").trim();
            if (req.user.mobile == null || !req.user.mobile.equals(mobile)) {
                throw new Reply.Failure(1, "请输入当前绑定的手机号");
            }
            if (!st.useSmsCode(mobile, "change_mobile", req.get("verify_code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            provedMobile.add(req.user.id);
            return Reply.ok("验证成功", new JsonObject());
        });

        // POST {mobile, verify_code} (SettingMobileActivity var=change_mobile) → after check-mobile, the
        // new number (valid, not the current one, held by nobody else) with the code sent to it for
        // change_mobile replaces the user's number. From then on the user logs in with the new number.
        s.route("/api/m1/user/change-mobile", req -> {
            User u = req.user;
            if (!provedMobile.contains(u.id)) throw new Reply.Failure(1, "请先验证当前手机号");
            String mobile = req.get("mobile", "").trim();
            if (!mobile.matches(MOBILE)) throw new Reply.Failure(1, "请输入正确的手机号");
            if (mobile.equals(u.mobile)) throw new Reply.Failure(1, "新手机号不能与当前手机号相同");
            User holder = st.userByMobile(mobile);
            if (holder != null && holder != u) throw new Reply.Failure(1, "该手机号已绑定其他账号");
            if (!st.useSmsCode(mobile, "change_mobile", req.get("verify_code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            u.mobile = mobile;
            provedMobile.remove(u.id);
            return Reply.ok("手机号修改成功", new JsonObject());
        });

        // POST {password} (ChagePswdActivity) → code 0 when it is the user's password (the app then opens
        // the set-password screen), code 1 otherwise (the app's "wrong password" dialog).
        s.route("/api/m1/user/check-pwd", req -> {
            if (!req.user.passwordMatches(req.get("password", ""))) throw new Reply.Failure(1, "原密码错误");
            return Reply.ok("验证成功", new JsonObject());
        });

        // POST {mobile, verify_code} (PersonalInformationActivity's delete-account dialog) → the number
        // must be the user's own and the code the one sent to it for logoff. The account is then closed:
        // its number, WeChat ids and password are taken off (nobody can log in to it again; the number is
        // free for a new registration) and every token it holds stops working.
        s.route("/api/m1/user/log-off", req -> {
            User u = req.user;
            String mobile = req.get("mobile", "").trim();
            if (u.mobile == null || !u.mobile.equals(mobile)) throw new Reply.Failure(1, "请输入当前账号绑定的手机号");
            if (!st.useSmsCode(mobile, "logoff", req.get("verify_code", "").trim())) {
                throw new Reply.Failure(1, "验证码错误");
            }
            u.mobile = null;
            u.unionid = null;
            u.openid = null;
            u.passwordHash = null;
            u.passwordSalt = null;
            provedMobile.remove(u.id);
            st.revokeTokens(u);
            return Reply.ok("账号已注销", new JsonObject());
        });
    }
}
