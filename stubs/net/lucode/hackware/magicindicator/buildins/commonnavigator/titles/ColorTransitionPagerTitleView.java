// Stand-in for ColorTransitionPagerTitleView (net.lucode.hackware.magicindicator, not served here): a SimplePagerTitleView
// whose text colour blends between the normal and the selected colour while the pager is dragged.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    // 离开：选中色渐变到普通色
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(clamp(leavePercent), mSelectedColor, mNormalColor));
    }

    // 进入：普通色渐变到选中色
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(clamp(enterPercent), mNormalColor, mSelectedColor));
    }

    private static float clamp(float f) {
        return f < 0f ? 0f : (f > 1f ? 1f : f);
    }
}
