package io.dcloud.H5A9C1555.code.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewIsVisible {


    /**
     * True when the view counts as covered: not on screen, less than a ninth of its measured area
     * visible, an ancestor not VISIBLE, or a later visible sibling of the view or an ancestor
     * overlapping at least half its measured area. For a 90x90 view that means visible area under
     * 900, or an overlap of 4050 or more.
     */
    public boolean isCover(View view) {
//view为被监测的View
        //view的可见面积存储在rect中
        //可见面积与原始面积的九分之一作比较
        Rect rect = new Rect();
        boolean isVisibility = view.getGlobalVisibleRect(rect);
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
                int start = indexOfViewInParent(curView, curViewParent);
                for (int i = start + 1; i < curViewParent.getChildCount(); i++) {
                    Rect rect1 = new Rect();
                    view.getGlobalVisibleRect(rect1);
                    View viewcur = curViewParent.getChildAt(i);
                    if (viewcur.getVisibility() == View.VISIBLE) {
                        Rect rect2 = new Rect();
                        viewcur.getGlobalVisibleRect(rect2);
                        if(Rect.intersects(rect1,rect2)){
                            int xOverlap = Math.max(0,Math.min(rect1.right,rect2.right)-Math.max(rect1.left,rect2.left));
                            int yOverlap = Math.max(0,Math.min(rect1.bottom,rect2.bottom)-Math.max(rect1.top,rect2.top));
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






    /**
     * Stricter variant: any clipping counts as covered. Any later sibling whose rectangle touches
     * the view also counts, whatever that sibling's visibility.
     */
    public static boolean isViewCovered(final View view) {
        view.getLocalVisibleRect(new Rect());
        view.getGlobalVisibleRect(new Rect());

        Rect rect = new Rect();
        boolean isVisibility = view.getGlobalVisibleRect(rect);
        boolean isSizeVisibilityW = rect.bottom-rect.top >= view.getMeasuredHeight();
        boolean isSizeVisibilityH = rect.right-rect.left >= view.getMeasuredWidth();

        if (!(isVisibility && isSizeVisibilityW && isSizeVisibilityH)) {
            return true;
        }

        for (View curView = view; curView.getParent() instanceof ViewGroup; curView = (View) curView.getParent()) {
            ViewGroup curViewParent = (ViewGroup) curView.getParent();
            if (curViewParent.getVisibility() != View.VISIBLE) {
                return true;
            }
            int start = indexOfViewInParent(curView, curViewParent);
            for (int i = start + 1; i < curViewParent.getChildCount(); i++) {
                Rect rect2 = new Rect();
                view.getGlobalVisibleRect(rect2);
                View viewcur = curViewParent.getChildAt(i);
                    Rect rect3 = new Rect();
                    viewcur.getGlobalVisibleRect(rect3);
                    if(Rect.intersects(rect2,rect3)){
                        return true;
                    }
            }
        }
        return false;
    }









    /**
     * Returns the child count when view is not found, so the caller's loop then checks nothing.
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
