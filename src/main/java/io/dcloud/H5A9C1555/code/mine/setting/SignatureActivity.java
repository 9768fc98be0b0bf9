/*
 * Screen for editing the user's signature. The right-hand title button sends the trimmed text to
 * the edit-signature endpoint. On a reply with code 0 it shows the server message, reports result
 * code 2 to the caller and closes.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.SignatureBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ed_sig)
    EditText edSig;

    @Override
    public int getLayout() {
        return R.layout.activity_signature;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // tvRight is the submit button and rlFinish is the back button; both route through onClick
        // below.
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_right:
                chageSignature();
                break;
        }
    }

    private void chageSignature() {
        // Leading and trailing whitespace is dropped, so input of only spaces counts as empty and
        // is rejected below without a request.
        final String signature = edSig.getText().toString().trim();
        if (StringUtils.isEmpty(signature)) {
            T.showShort("请输入签名");
            return;
        }

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("signature", signature);
        // The activity is passed along with the request, and the three callbacks below handle a
        // parsed reply, an error and a failure.
        OkHttpHelper.getInstance().post(this, "/api/m1/user/edit-signature", requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String response_string) {
                SignatureBean signatureBean = GsonUtils.gsonFrom(response_string, SignatureBean.class);
                // A reply that fails to parse or carries a nonzero code shows nothing and leaves
                // the screen open, so the user can retry.
                if (signatureBean != null && signatureBean.getCode() == 0) {
                    T.showShort(signatureBean.getMsg());
                    Intent intent = new Intent();
                    //setResult返回这些信息给启动本Activity的Activity
                    setResult(2, intent);
                    // Closing right after setResult delivers result code 2 to the activity that
                    // started this one for a result.
                    finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Shows a fixed network-failure message, while the exception text goes only to the
                // log.
                T.showShort("网络连接失败");
                XLog.e(String.valueOf(e));
            }
        });
    }

}
