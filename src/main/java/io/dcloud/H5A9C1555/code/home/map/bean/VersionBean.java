/*
 * Holds the version-check response: code, msg and a data object with the package url, the update
 * notes and the update type, all as strings.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/version/check 的返回：最新安装包。
 */
public class VersionBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 版本信息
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 版本信息。
     */
    public static class DataBean {

        // 安装包地址，倒数第二段作为文件名
        private String url;
        // 更新说明，"\\n" 换行
        private String description;
        // 1 为强制更新
        private String type;

        /**
         * After split("/"), take the second-to-last element. For example, a url ending in
         * /app.apk/dl gives app.apk; a url with fewer than two segments has no such element.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The text holds a backslash followed by n, not a newline, so replace "\\n" with "\n"
         * before display.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Compare with "1".equals(getType()) so that null or any other value means the update is
         * optional.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
