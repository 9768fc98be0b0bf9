/*
 * Holds a marker id paired with an integer type; both are plain mutable fields set by the
 * constructor and changeable through setters.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

public class Markerbean {
    private int markerId;
    private int type;

    public Markerbean(int markerId, int type) {
        this.markerId = markerId;
        this.type = type;
    }

    public int getMarkerId() {
        return markerId;
    }

    public void setMarkerId(int markerId) {
        this.markerId = markerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
