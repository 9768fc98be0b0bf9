/*
 * Pairs a name with a long expiration time in two public, mutable fields that the constructor
 * fills.
 */
package io.dcloud.H5A9C1555.code.mine.audit.entity;

public class TimerItem {
    public String name;
    public long expirationTime;

    public TimerItem(String name, long expirationTime) {
        this.name = name;
        this.expirationTime = expirationTime;
    }
}
