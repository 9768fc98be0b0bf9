// Stand-in for IPagerIndicator (net.lucode.hackware.magicindicator, not served here): the mark a CommonNavigator moves under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    // 各标题在标题栏中的位置（布局完成后给出）
    void onPositionDataProvide(List<Rect> dataList);
}
