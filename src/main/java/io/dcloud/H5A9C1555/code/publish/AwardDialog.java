package io.dcloud.H5A9C1555.code.publish;

/**
 * 签到奖励弹框。SignInActivity只声明了这个类型的字段，到账提示实际用的是utils.CustomNewDialog，
 * 所以这里没有成员。
 */
public class AwardDialog {
}
