package io.dcloud.H5A9C1555.code.home.reddetails.bean;

/**
 * 留言的一条回复。CommentExpandAdapter 只声明了这种列表，回复实际用 CommentListBean.DataBean.ListBean.ChildlistBean。
 */
public class ReplyDetailBean {
}
