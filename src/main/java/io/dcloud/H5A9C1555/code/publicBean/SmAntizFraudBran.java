/*
 * Read-only reply model: a status code and a list of risk labels, each with a description, two
 * label strings and a timestamp.
 */
package io.dcloud.H5A9C1555.code.publicBean;

import java.util.List;

/**
 * 数美设备风险查询（devicerisk/v4）的返回：code 1100 为查询成功，riskLable 有内容即设备有风险。
 */
public class SmAntizFraudBran {

    // 1100 成功；1901 QPS超限；1902 参数不合法；1903 服务失败；9100 余额不足；9101 无权限
    private int code;
    // 风险标签，设备正常时为空
    private List<RiskLableBean> riskLable;

    /**
     * An unset code reads 0, which is not 1100, so a model never filled counts as failed.
     */
    public int getCode() {
        return code;
    }

    /**
     * Test for null as well as empty, since nothing initializes the list.
     */
    public List<RiskLableBean> getRiskLable() {
        return riskLable;
    }

    /**
     * 一条风险标签：描述、一级与二级标签标识、设备上次活跃时间（毫秒）。
     */
    public static class RiskLableBean {

        private String riskDescription;
        private String riskLabel1;
        private String riskLabel2;
        private long timestamp;

        public String getRiskDescription() {
            return riskDescription;
        }

        public String getRiskLabel1() {
            return riskLabel1;
        }

        public String getRiskLabel2() {
            return riskLabel2;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
