/*
 * Carries one flag, show, set once in the constructor and read through getShow.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

/**
 * token失效事件
 */
public class TokenEvent {
    private boolean show;

    public TokenEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
