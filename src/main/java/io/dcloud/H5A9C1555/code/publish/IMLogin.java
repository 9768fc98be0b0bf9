/*
 * Keeps one shared instance that signs the user in to IM and answers pending friend requests.
 * initPendency fetches the first page of pending requests; an error with code 6014, or any error
 * while the stored login flag is false, starts requestUserSig, which fetches a signature from the
 * backend and passes it to loginIm. A successful login saves the login flags, calls initPendency
 * again with code 0 and uploads the stored avatar and nickname. When requests are returned, only
 * the first one is answered through doResponse. loginIm and the dialog helpers read the activity
 * and code stored by the last initPendency call.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.SigBean;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.TUIKit;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class IMLogin {

    /**
     * The loading dialog this instance currently owns; showLoading replaces it and dismissLoading
     * hides it.
     */
    private LoadDialog dialog;
    private Activity activity;
    private static IMLogin imLogin;
    /**
     * Caller flag stored by initPendency; loginIm shows the loading dialog only when it is 1, and
     * the re-run after a successful login sets it to 0.
     */
    private int code;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static IMLogin getInstance() {
        if (imLogin == null) {
            synchronized (IMLogin.class) {
                if (imLogin == null) {
                    imLogin = new IMLogin();
                }
            }
        }
        return imLogin;
    }

    /**
     * Latest non-empty page of pending requests; it is cleared and refilled on each successful
     * fetch that returns items.
     */
    private List<TIMFriendPendencyItem> mList = new ArrayList<>();
    /**
     * Saves the activity and code for the later login and dialog steps, then asks for pending
     * requests; only one page of at most 10 items is requested and no further pages are fetched.
     */
    public void initPendency(final Activity activity, final int code) {

        this.code = code;
        this.activity = activity;

        TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();

        request.setTimPendencyGetType(1);
        request.setSeq(0);
        request.setTimestamp(0);
        /**
         * 每页大小
         */
        request.setNumPerPage(10);


        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                XLog.e("getPendencyList err code = " + code + ", desc = " + desc);
                boolean login = SPUtils.getInstance().getLogin();
                // Example: code 6014 always leads to a new signature and login; with the login
                // flag false, any code does. Otherwise codes 7501, 9502 and 9520 are only logged,
                // and any other code is also shown as a toast.
                if (code == 6014 || !login) {
                    requestUserSig();
                } else if (code != 7501 && code != 9502 && code != 9520) {
                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                }
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse result) {
                dismissLoading();
                XLog.i("getPendencyList success result = " + result.toString());

                // A null or empty page returns before clearing, so mList keeps the previous items.
                if (result.getItems() == null || result.getItems().size() == 0) {
                    return;
                }
                mList.clear();
                mList.addAll(result.getItems());
                // Only the first item is answered; any others stay pending until a later call.
                doResponse(mList.get(0));
            }
        });
    }

    /**
     * Posts the stored user id as identifier; a reply with code 0 and data hands its signature to
     * loginIm. A non-zero code or missing data ends silently, an error reply is shown as a toast,
     * and a failure is only logged.
     */
    public void requestUserSig(){

        int identifier = SPUtils.getInstance().getUserId();

        RequestParam requestParam = new RequestParam();

        requestParam.putInt("identifier",identifier);

        OkHttpHelper.getInstance().postNoLoading("/api/m1/chat/create-user-sig", requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String responseResult) {

                SigBean bean = GsonUtils.gsonFrom(responseResult, SigBean.class);
                if (bean != null && bean.getCode() == 0) {
                    SigBean.DataBean data = bean.getData();
                    if (data != null) {
                        loginIm(data.getUserSig());
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                XLog.e("requestUserSig failure: " + e);

            }
        });
    }

    private void loginIm(String sign) {

        if (code == 1) {

            showLoading();
        }

        // Logs in with the same stored user id that was sent to the signature endpoint.
        TUIKit.login(String.valueOf(SPUtils.getInstance().getUserId()), sign, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                dismissLoading();
                // The toast and the retry run on the stored activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 6208 shows no toast and instead fetches a new signature, which
                        // retries the login; 7501, 9502 and 9520 are only logged.
                        if (code != 7501 && code != 9502 && code != 9520 && code != 6208) {
                            ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                        }

                        if (code == 6208){
                            IMLogin.this.requestUserSig();
                        }

                    }
                });
                XLog.e("imLogin errorCode = " + code + ", errorInfo = " + desc);
            }

            @Override
            public void onSuccess(Object o) {

                // Login success is recorded twice: in SPUtils and as auto_login in the userInfo
                // preferences; commit writes synchronously.
                SPUtils.getInstance().setLogin(true);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("auto_login", true);
                edit.commit();

                // Re-runs the fetch now that the user is logged in, so pending requests get
                // answered. Because the login flag is now true, only code 6014 from that fetch
                // starts another login.
                initPendency(activity, 0);
                updateProfileHead();
            }
        });
    }

    /**
     * 更新头像
     */
    private void updateProfileHead() {
        // Builds the profile update from the stored avatar URL and nickname, plus a fixed location
        // and allow type.
        HashMap<String, Object> profileMap = new HashMap<>();
        String headimgurl = SPUtils.getInstance().getHeadimgurl();
        profileMap.put("Tag_Profile_IM_Image", headimgurl);
        XLog.i("IM 设置头像：" + headimgurl);

        String nickName = SPUtils.getInstance().getNickName();
        profileMap.put("Tag_Profile_IM_Nick", nickName);
        XLog.i("IM 设置昵称：" + nickName);

        profileMap.put("Tag_Profile_IM_Location", "sz");
        profileMap.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny");

        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onSuccess() {
                XLog.i("modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                XLog.e("modifySelfProfile err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }
        });
    }


    /**
     * Sends a response of type 1 for the pending request from item's identifier; success is only
     * logged, and an error is logged and shown as a toast.
     */
    private void doResponse(TIMFriendPendencyItem item) {
        TIMFriendResponse response = new TIMFriendResponse();
        response.setIdentifier(item.getIdentifier());
        response.setResponseType(1);
        TIMFriendshipManager.getInstance().doResponse(response, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onSuccess(TIMFriendResult result) {
                XLog.i("deleteFriends success");
            }

            @Override
            public void onError(int code, String desc) {
                XLog.e("deleteFriends err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }
        });
    }


    /**
     * Closes any existing dialog before creating a new one, so one instance never shows two.
     * Finishing is checked again before show, and any exception is logged instead of thrown.
     */
    protected void showLoading() {
        if (!activity.isFinishing()) {
            try {
                dismissLoading();
                dialog = new LoadDialog(activity);
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                XLog.e("LoadDialog显示失败");
            }
        }
    }

    /**
     * Does nothing when there is no dialog or it is hidden, and swallows dismissal exceptions, so
     * every callback can call it unconditionally.
     */
    protected void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
