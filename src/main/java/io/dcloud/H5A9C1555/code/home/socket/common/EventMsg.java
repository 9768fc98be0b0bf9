/*
 * Holds one boolean flag, Tag, which reads false until setTag is called.
 */
package io.dcloud.H5A9C1555.code.home.socket.common;

public class EventMsg {

    private boolean Tag;

    public boolean getTag() {
        return Tag;
    }

    public void setTag(boolean tag) {
        Tag = tag;
    }
}
