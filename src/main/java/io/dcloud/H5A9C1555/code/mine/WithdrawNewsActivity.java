package io.dcloud.H5A9C1555.code.mine;

import io.dcloud.H5A9C1555.code.login.activity.AgreementActivity;

/**
 * 个人信息页"用户协议"一行打开的页面：就是用户协议页（不带 type，显示用户协议）。
 */
public class WithdrawNewsActivity extends AgreementActivity {
}
