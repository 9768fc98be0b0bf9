/*
 * Shows a form where the user enters a cooperation proposal and a phone number, then posts both to
 * the server. BaseActivity supplies the layout through getLayout, and initData wires the two click
 * listeners. The submit click checks the trimmed inputs in order: content must not be empty,
 * contact must not be empty, and contact must be 11 characters long. Only when all three checks
 * pass does it call cooperationMehrod. The trimmed values are stored in fields so the request can
 * read them.
 */
package io.dcloud.H5A9C1555.code.mine.join;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

public class CooperationActivity extends BaseActivity {
    @BindView(R.id.left1)
    ImageView left1;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.tx_hz)
    TextView txHz;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.tx_type)
    TextView txType;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.rl_edit2)
    RelativeLayout rlEdit2;
    @BindView(R.id.ok)
    ImageView ok;
    private String content;
    private String contact;

    @Override
    public void initView() {

    }
    @Override
    public void initData() {
        // A tap anywhere on the title bar closes the screen, not just a tap on the back icon.
        tltle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes first, so input made only of spaces counts as empty.
                content = edit.getText().toString().trim();
                contact = edit2.getText().toString().trim();
                if (content.equals("")) {
                    T.showShort("请输入您的合作意向");
                    return;
                }
                if(contact.equals("")){
                    T.showShort("请输入您的联系方式");
                    return;
                }
                else if(contact.length()!=11){
                    T.showShort("请输入您正确的手机号");
                    return;
                }
                cooperationMehrod();
            }
        });
    }
    /**
     * 加入合作
     */
    private void cooperationMehrod() {
        // The endpoint is the base URL stored in SPUtils with this fixed path appended.
        String cooperationUrl = SPUtils.getInstance().getUrl() + "/api/m1/business/cooperation";
        RequestParam param = new RequestParam();
        param.putStr("content", content);
        param.putStr("contact", contact);
        OkHttpHelper.getInstance().post(this, cooperationUrl, param, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                PublicBean bean = GsonUtils.gsonFrom(data, PublicBean.class);
                // If the reply cannot be parsed into PublicBean, nothing is shown and the screen
                // stays open.
                if(bean!=null){
                    if(bean.getCode()==0){
                        T.showShort(bean.getMsg());
                        finish();
                    }
                    else {
                        T.showShort(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String msg) {
                T.showShort(msg);
                XLog.i(msg);
            }
        });
    }

    @Override
    public void initListener() {

    }
    @Override
    public int getLayout() {
        return R.layout.activity_cooperation;
    }
}
