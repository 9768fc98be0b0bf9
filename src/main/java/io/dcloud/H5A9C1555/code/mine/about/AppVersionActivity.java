/*
 * Shows the app's version screen: initData requests an invite-poster QR code from the server and
 * loads its image into appEqd, and it writes the string from Utils.getVersion into txVersion. The
 * base URL comes from SPUtils. Each of BaseCallback's three outcomes ends in either a toast or an
 * image load. One onClick handles every tap and uses the view id to close the screen or open the
 * version notes or the agreement screen. AppVersionActivity_ViewBinding fills the view fields by
 * looking each one up by id.
 */
package io.dcloud.H5A9C1555.code.mine.about;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.task.bean.RQBean;
import io.dcloud.H5A9C1555.code.login.activity.AgreementActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class AppVersionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;

    @BindView(R.id.app_eqd)
    ImageView appEqd;
    @BindView(R.id.version)
    TextView txVersion;
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tx_)
    TextView tx;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.view)
    ImageView view;

    @Override
    public int getLayout() {
        return R.layout.activity_my_app_version;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Only the QR image depends on the network, so the version text is shown whatever the
        // request's outcome.
        requestInvita();

        String version = Utils.getVersion(this);
        txVersion.setText(version);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        rlShow.setOnClickListener(this);
        tvDesc.setOnClickListener(this);
    }


    private void requestInvita() {

        String geturl = SPUtils.getInstance().getUrl();
        // The path is appended straight onto the stored base URL, so that URL must not end with a
        // slash or the path gets a doubled slash.
        geturl = geturl + "/api/m1/user/invite-poster";

        // An empty RequestParam is posted, so the request carries no fields.
        RequestParam requestParam = new RequestParam();

        OkHttpHelper.getInstance().post(this, geturl, requestParam, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String responseStr) {
                XLog.i(responseStr);
                // If GsonUtils returns null, the screen shows nothing for this response.
                RQBean rqBean = GsonUtils.gsonFrom(responseStr, RQBean.class);
                if (rqBean != null) {
                    //邀请海报获取成功 拿到二维码
                    if (rqBean.getCode() == 0) {
                        String qrcode = rqBean.getData().getQrcode();
                        // A null or empty qrcode leaves appEqd unchanged; otherwise Glide loads
                        // that address into it, tied to this activity.
                        if (!StringUtils.isEmpty(qrcode)) {
                            Glide.with(AppVersionActivity.this).load(qrcode).into(appEqd);
                        }
                    } else {
                        T.showShort(rqBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Response response, String error) {
                T.showShort(error);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // One Intent is created before the switch and gets its target class in each branch; the
        // left branch never uses it.
        Intent intent = new Intent();
        // Ids other than the three listed fall through with no action.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;

            case R.id.rl_show:
                intent.setClass(this, VersionIntroductionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_desc:
                intent.setClass(this, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }
}
