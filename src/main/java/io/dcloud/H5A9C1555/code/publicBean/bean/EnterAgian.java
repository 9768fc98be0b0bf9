/*
 * Event object that carries one boolean, fixed when it is constructed and read back through
 * getShow.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

/**
 * 重新登录事件：登录失效退出后发出，true 表示需要再次打开登录
 */
public class EnterAgian {
    private boolean show;

    public EnterAgian(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
