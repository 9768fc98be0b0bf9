/*
 * Gson model for one draw: code and msg around a DataBean with the prize id, its name and the
 * result type, all as text.
 */
package io.dcloud.H5A9C1555.code.home.draw.bean;

/**
 * /api/m1/lottery/lottery 的返回：这次抽中的奖品
 */
public class DrawnBean {
    // 0 为成功，其他值时提示 msg
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null when the response has no data field; check code first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        // 抽中奖品的id，对应 TurnTableBean 里奖品的 id
        private String prize_id;
        // 奖品名称
        private String prize;
        // 中奖类型："1" 未中奖；"2"、"3" 记在"已兑换"里；其他记在"未兑换"里，待兑换
        private String type;

        /**
         * Matched against TurnTableBean prize ids as text, so both sides must use the same string
         * form.
         */
        public String getPrize_id() {
            return prize_id;
        }

        public void setPrize_id(String prize_id) {
            this.prize_id = prize_id;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getType() {
            // A String, so the values in the field comment are compared as "1", "2" and "3", not
            // as numbers.
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
