/*
 * Queries a device-risk service for the device id reported by the anti-fraud SDK and reduces the
 * JSON response to one int for a DeviceSucess listener. checkDeviceResult posts the request
 * through the OkHttpUtils singleton with this object as the callback, and OkKttpUtilsSucess parses
 * the reply. A result of 0 means normal; 1100 with risk labels and 1902 are passed through as is.
 * Codes 1901, 1903, 9100 and 9101 only log or toast, and unknown codes do nothing, so the listener
 * must be set before the response arrives.
 */
package io.dcloud.H5A9C1555.code.publish;

import com.ishumei.smantifraud.SmAntiFraud;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.map.wokegg.OkHttpUtils;
import io.dcloud.H5A9C1555.code.publicBean.SmAntizFraudBran;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.HashMap;
import java.util.List;

public class CheckDevice implements OkHttpUtils.itOkKttpUtilsSucess {


    private OkHttpUtils okHttpUtils;
    private DeviceSucess deviceListener;

    public CheckDevice() {
    }

    /**
     * This object is registered as the success/failure callback before every request, and the
     * singleton is fetched only once.
     */
    public void checkDeviceResult() {
        String deviceId = SmAntiFraud.getDeviceId();
        HashMap<String, String> map = new HashMap<>();
        map.put("accessKey", "YOUR_ACCESS_KEY");
        map.put("deviceId", deviceId);
        if (okHttpUtils == null) okHttpUtils = OkHttpUtils.getInstance();
        okHttpUtils.setOkKttpUtilsSucess(this);
        okHttpUtils.rquestDataFromePostJson("http://api-devicerisk-bj.fengkongcloud.com/devicerisk/v4", map);
    }

    @Override
    public void OkKttpUtilsSucess(String json) {
        XLog.i("数美 -- 数美设备风险查询结果");
        XLog.json(json);
        // If parsing yields null, nothing is logged beyond the raw JSON and the listener is not
        // called.
        SmAntizFraudBran smAntizFraudBran = GsonUtils.gsonFrom(json, SmAntizFraudBran.class);
        if (smAntizFraudBran != null) {
            int code = smAntizFraudBran.getCode();
            int userId = SPUtils.getInstance().getUserId();
            // For these two stored user ids, 0 is reported whatever code the service returned.
            if (userId == 223706 || userId == 47029) {
                setResult(0);
                return;
            }
            if (code == 1100) {//有风险标签即设备有风险
                List<SmAntizFraudBran.RiskLableBean> riskLable = smAntizFraudBran.getRiskLable();
                // Code 1100 with a null or empty label list counts as a normal device and reports
                // 0.
                if (riskLable == null || riskLable.size() == 0) {
                    setResult(0);
                    XLog.e("数美 -- 设备正常");
                    return;
                }
                // The listener is notified before the label details are logged, and only the first
                // label is read.
                setResult(code);
                String riskDescription = riskLable.get(0).getRiskDescription();
                if (riskDescription != null) XLog.e("数美 -- 风险描述：" + riskDescription);

                String riskLabel1 = riskLable.get(0).getRiskLabel1();
                if (riskLabel1 != null) XLog.e("数美 -- 一级风险标签标识：" + riskLabel1);

                String riskLabel2 = riskLable.get(0).getRiskLabel2();
                if (riskLabel2 != null) XLog.e("数美 -- 二级风险标签标识：" + riskLabel2);

                long timestamp = riskLable.get(0).getTimestamp();
                // The timestamp is divided by 1000 before formatting, e.g. 1234567 becomes 1234,
                // so it is taken as milliseconds and formatted as seconds.
                String time = Utils.timestamp2Date(timestamp / 1000);
                XLog.e("数美 -- 上次活跃时间：" + time);
            } else if (code == 1901) {
                XLog.e("数美 -- QPS超限");
                T.showShort("数美 -- QPS超限");
            } else if (code == 1902) {
                // 1902 is reported unchanged, with no log or toast.
                setResult(code);
            } else if (code == 1903) {
                T.showShort("数美 -- 服务失败");
                XLog.e("数美 -- 服务失败");
            } else if (code == 9100) {
                T.showShort("数美 -- 余额不足");
                XLog.e("数美 -- 余额不足");
            } else if (code == 9101) {
                T.showShort("数美 -- 无权限操作");
                XLog.e("数美 -- 无权限操作");
            }
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void setResult(int code) {
        if (deviceListener != null) {
            deviceListener.setDeviceSucess(code);
        }
    }

    @Override
    public void OkKttpUtilsFaile() {
        T.showShort("数美 -- 接口请求异常");
    }

    public void setDeviceListener(DeviceSucess deviceListener) {
        this.deviceListener = deviceListener;
    }

    public interface DeviceSucess {
        void setDeviceSucess(int code);
    }
}
