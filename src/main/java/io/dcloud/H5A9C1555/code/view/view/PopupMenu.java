/*
 * Wraps a ViewGroup in a focusable PopupWindow sized to its content and treats each direct child
 * of that layout as one menu item. The constructor wires every child once. A touch listener swaps
 * the child's background between the normal and pressed colors. A click listener closes the popup
 * and then reports the child's zero-based position to the registered listener. Children added to
 * the layout after construction get no listeners. show places the popup below an anchor, and
 * isShowing and dismiss forward to the window.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉菜单：菜单布局的每个子View是一个菜单项，点击后关闭菜单并回调该项的序号（从0开始）
 */
public class PopupMenu {
    /**
     * The same layout is both the popup's content and the source of the items, so the order of its
     * children defines the item indexes.
     */
    private final ViewGroup menuLayout;
    private final PopupWindow popupWindow;
    /**
     * ARGB. This default is opaque white.
     */
    private int itemBackgroundColor = 0xffffffff;
    /**
     * ARGB. This default is black at 0x22 alpha, drawn over the item while it is pressed.
     */
    private int itemHoverBackgroundColor = 0x22000000;
    /**
     * Null until set. A click still dismisses the menu when no listener is set.
     */
    private OnMenuItemSelectedListener listener;

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int index, View view);
    }

    public PopupMenu(ViewGroup menuLayout) {
        this.menuLayout = menuLayout;
        // The final true makes the window focusable, so it takes key input while it is shown.
        popupWindow = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 有背景时点击菜单外部才能关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            // Copied into a final local so that each anonymous listener captures its own position
            // rather than the loop variable.
            final int index = i;
            final View item = menuLayout.getChildAt(i);
            item.setBackgroundColor(itemBackgroundColor);
            // 按下时显示按下颜色，抬起或取消时恢复
            item.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // The field is read when the event arrives, so a later call to
                            // setMenuItemHoverBackgroundColor takes effect on the next press.
                            v.setBackgroundColor(itemHoverBackgroundColor);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            v.setBackgroundColor(itemBackgroundColor);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's normal handling
                    // still runs and the click listener below can fire.
                    return false;
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the menu is already closed when the listener runs.
                    dismiss();
                    if (listener != null) {
                        listener.onMenuItemSelected(index, v);
                    }
                }
            });
        }
    }

    /**
     * Repaints every current child at once. The color also becomes the one restored on ACTION_UP
     * and ACTION_CANCEL.
     */
    public void setMenuItemBackgroundColor(int color) {
        itemBackgroundColor = color;
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            menuLayout.getChildAt(i).setBackgroundColor(color);
        }
    }

    /**
     * Nothing is repainted here. The new color shows on the next ACTION_DOWN.
     */
    public void setMenuItemHoverBackgroundColor(int color) {
        itemHoverBackgroundColor = color;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 显示在anchor下方，x、y为相对anchor左下角的偏移
     */
    public void show(View anchor, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        // The isShowing check turns a second dismiss call into a no-op, for example a caller
        // dismissing again after an item click already closed the menu.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
