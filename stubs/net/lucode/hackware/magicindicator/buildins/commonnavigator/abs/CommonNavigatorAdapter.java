// Stand-in for CommonNavigatorAdapter (net.lucode.hackware.magicindicator, not served here): supplies the titles and the indicator of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    // 标题个数
    public abstract int getCount();

    // 第 index 个标题（须是 View）
    public abstract IPagerTitleView getTitleView(Context context, int index);

    // 指示器（须是 View），返回 null 表示不画
    public abstract IPagerIndicator getIndicator(Context context);
}
