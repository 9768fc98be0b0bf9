package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;

/**
 * 聊天组件里页面的基类（聊天页ChatFragment继承它）
 */
public class BaseFragment extends Fragment {
}
