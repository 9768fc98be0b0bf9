package io.dcloud.H5A9C1555.code.mobile.bean;

import io.dcloud.H5A9C1555.code.login.bean.LoginBean;

/**
 * /api/m1/auth/code-login（短信验证码登录）的返回：data.token 和 data.userInfo，字段同 LoginBean。
 */
public class CodeLoginBean extends LoginBean {
}
