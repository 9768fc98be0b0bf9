/*
 * Immutable pair of two string identifiers, an id and a uId, fixed at construction and read back
 * through getters.
 */
package io.dcloud.H5A9C1555.code.home.video.videoclass;

/**
 * 加载更多的
 */

public class LoadMoreBean {

    private final String id;
    private final String uId;

    public String getuId() {
        return uId;
    }

    public String getId() {
        return id;
    }

    public LoadMoreBean (String id, String uId) {
        this.id = id;
        this.uId = uId;
    }
}
