/*
 * Changes the nickname in two stages. The model posts the new name, and only when the reply parses
 * and carries code 0 does the presenter store the name in SPUtils and push the stored head image
 * URL and nickname to the Tencent IM self profile. The IM result, not the server result, decides
 * which View callback fires, so the screen hears success only after both stages succeed. A
 * non-zero server code passes the server message to T.showShort and stops there.
 */
package io.dcloud.H5A9C1555.code.mine.setting.name;

import android.app.Activity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.ChagePhotoBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class ChageNamePresenter extends ChageNameContract.Presenter {

    @Override
    public void chagePersionInfo(Activity activity, String nickname) {
        mModel.chagePersionInfo(activity, nickname, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                // The reply is parsed with ChagePhotoBean, and only its code and msg are read
                // here.
                ChagePhotoBean photoBean = GsonUtils.gsonFrom(result, ChagePhotoBean.class);
                if (photoBean == null) {
                    return;
                }
                if (photoBean.getCode()==0){
                    // Stored first because updateProfileHead reads the nickname back from SPUtils
                    // rather than taking it as an argument.
                    SPUtils.getInstance().setNickName(nickname);
                    updateProfileHead();
                }else {
                    T.showShort(photoBean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String msg) {
                T.showShort(msg);
                XLog.e(msg);
            }
        });
    }

    /**
     * 同步头像和昵称到 IM 资料
     */
    private void updateProfileHead() {
        // Image and nickname are sent together, so the IM head image is rewritten with whatever
        // URL SPUtils holds at this moment.
        HashMap<String, Object> profile = new HashMap<>();
        String headimgurl = SPUtils.getInstance().getHeadimgurl();
        profile.put("Tag_Profile_IM_Image", headimgurl);
        XLog.i("IM 设置头像：" + headimgurl);

        String nickname = SPUtils.getInstance().getNickName();
        profile.put("Tag_Profile_IM_Nick", nickname);
        XLog.i("IM 设置昵称：" + nickname);

        profile.put("Tag_Profile_IM_Location","sz");
        profile.put("Tag_Profile_IM_AllowType","AllowType_Type_AllowAny");


        // On failure the IM code and description are logged and passed to ToastUtil before
        // updateHeadError runs. On success updateHeadSucess runs.
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                XLog.e("modifySelfProfile err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                mView.updateHeadError();
            }

            @Override
            public void onSuccess() {
                XLog.i("modifySelfProfile success");
                mView.updateHeadSucess();
            }
        });
    }
}
