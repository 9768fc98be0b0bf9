package io.dcloud.H5A9C1555.code.login.bean;

/**
 * /api/m1/auth/pwd-login 与 /api/m1/auth/mobile-login 的返回：data.token 和 data.userInfo，字段同 LoginBean。
 */
public class PassWordLoginBean extends LoginBean {
}
