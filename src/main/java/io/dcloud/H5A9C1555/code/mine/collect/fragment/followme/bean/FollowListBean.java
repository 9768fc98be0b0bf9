/*
 * An empty bean type with no fields or methods.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme.bean;

public class FollowListBean {
}
