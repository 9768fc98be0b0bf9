/*
 * Checks whether a view is hidden from the user; both checks return true for "covered". Each first
 * compares the view's global visible rectangle with its measured size. It then climbs the parent
 * chain, treating a non-visible ancestor as covering and testing later siblings, which are drawn
 * after the current view by default, for overlap. isCover tolerates partial clipping and small
 * overlaps, while isViewCovered wants the whole view on screen and counts any intersection. Both
 * rely on measured sizes, so the view must have been laid out.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewIsVisible {


    public boolean isCover(View view) {
//view为被监测的View
        //view的可见面积存储在rect中
        //可见面积与原始面积的九分之一作比较
        Rect rect = new Rect();
        boolean isVisibility = view.getGlobalVisibleRect(rect);
        // The visible area must be at least a ninth of the measured area; a 90x90 view needs 900
        // visible pixels.
        boolean isSizeVisibility = (rect.bottom-rect.top)*(rect.right-rect.left) >= view.getMeasuredHeight()*view.getMeasuredWidth()/9;
        if (!(isVisibility && isSizeVisibility)) {
            return true;
        }
        else {
//开始比较同一父亲的层叠视图间矩形重叠
            for (View curView = view; curView.getParent() instanceof ViewGroup; curView = (View) curView.getParent()) {
                ViewGroup curViewParent = (ViewGroup) curView.getParent();
                if (curViewParent.getVisibility() != View.VISIBLE) {
                    return true;
                }
                // Only siblings after the current child can draw over it, so the scan starts one
                // past its index.
                int start = indexOfViewInParent(curView, curViewParent);
                for (int i = start + 1; i < curViewParent.getChildCount(); i++) {
                    Rect viewRect = new Rect();
                    // The rectangle is always the original view's, not curView's, so overlap at
                    // every level is measured against the monitored view.
                    view.getGlobalVisibleRect(viewRect);
                    View sibling = curViewParent.getChildAt(i);
                    if (sibling.getVisibility() == View.VISIBLE) {
                        Rect siblingRect = new Rect();
                        sibling.getGlobalVisibleRect(siblingRect);
                        if(Rect.intersects(viewRect,siblingRect)){
                            int xOverlap = Math.max(0,Math.min(viewRect.right,siblingRect.right)-Math.max(viewRect.left,siblingRect.left));
                            int yOverlap = Math.max(0,Math.min(viewRect.bottom,siblingRect.bottom)-Math.max(viewRect.top,siblingRect.top));
                            // Covered when the overlap is at least half the measured area: a
                            // 100x100 view under a 60x90 overlap gives 5400*2 = 10800 >= 10000,
                            // which is true.
                            if(xOverlap*yOverlap*2 >= view.getMeasuredHeight()*view.getMeasuredWidth()){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }






    public static boolean isViewCovered(final View view) {
        view.getLocalVisibleRect(new Rect());
        view.getGlobalVisibleRect(new Rect());

        Rect rect = new Rect();
        boolean isVisibility = view.getGlobalVisibleRect(rect);
        // Both the full measured height and width must be visible, so any clipping counts as
        // covered.
        boolean isSizeVisibilityH = rect.bottom-rect.top >= view.getMeasuredHeight();
        boolean isSizeVisibilityW = rect.right-rect.left >= view.getMeasuredWidth();

        if (!(isVisibility && isSizeVisibilityH && isSizeVisibilityW)) {
            return true;
        }

        for (View curView = view; curView.getParent() instanceof ViewGroup; curView = (View) curView.getParent()) {
            ViewGroup curViewParent = (ViewGroup) curView.getParent();
            if (curViewParent.getVisibility() != View.VISIBLE) {
                return true;
            }
            int start = indexOfViewInParent(curView, curViewParent);
            for (int i = start + 1; i < curViewParent.getChildCount(); i++) {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                View sibling = curViewParent.getChildAt(i);
                    // Any intersection with a later sibling's visible rectangle counts as covered,
                    // with no area threshold and no check of the sibling's visibility.
                    Rect siblingRect = new Rect();
                    sibling.getGlobalVisibleRect(siblingRect);
                    if(Rect.intersects(viewRect,siblingRect)){
                        return true;
                    }
            }
        }
        return false;
    }









    /**
     * Returns the child's index, or getChildCount() when it is absent, which leaves the caller's
     * sibling loop empty.
     */
    private static int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view)
                break;
        }
        return index;
    }
}
