/*
 * Wraps one value into a TagAliasOperatorHelper request, either as the alias or as a one-element
 * tag set. It then hands the request to the shared helper under a new sequence number.
 */
package io.dcloud.H5A9C1555.code.utils;

import java.util.LinkedHashSet;
import java.util.Set;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.library.receiver.TagAliasOperatorHelper;

/**
 * 给极光推送设置别名或标签
 */
public class SetJPushTagOrAlias {

    /**
     * @param value         别名或标签（用户id）
     * @param action        TagAliasOperatorHelper.ACTION_*，2为覆盖设置
     * @param isAliasAction true设置别名，false设置标签
     */
    public void setJPushTagOrAlias(String value, int action, boolean isAliasAction) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        tagAliasBean.isAliasAction = isAliasAction;
        // Only the field matching isAliasAction is filled, and the other one is left unset on the
        // new bean.
        if (isAliasAction) {
            tagAliasBean.alias = value;
        } else {
            Set<String> tags = new LinkedHashSet<String>();
            tags.add(value);
            tagAliasBean.tags = tags;
        }
        // The shared counter is raised before the call, so this request carries a number different
        // from the previous one.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(MyApplication.applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }
}
