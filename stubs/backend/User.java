// Stand-in for the app's backend (not the real server): one registered user, held in memory.
package backend;

/**
 * A user of the stand-in backend. The field names are the JSON names the app's beans read, so later
 * endpoints may put these values straight into their replies. Later issues add the fields they need.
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

    User(int id, String mobile, String nickname) {
        this.id = id;
        this.mobile = mobile;
        this.nickname = nickname;
        this.headimgurl = "";
    }
}
