// Stand-in for IPagerTitleView (net.lucode.hackware.magicindicator, not served here): a title of a CommonNavigator, told when it is selected, left or entered.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    // 被选中
    void onSelected(int index, int totalCount);

    // 取消选中
    void onDeselected(int index, int totalCount);

    // 离开：leavePercent 从 0 到 1
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    // 进入：enterPercent 从 0 到 1
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
