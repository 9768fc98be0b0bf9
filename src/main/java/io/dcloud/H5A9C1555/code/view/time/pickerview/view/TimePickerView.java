/*
 * Everything is built in the constructor: a button bar, six NumberPickers kept in FIELDS order in
 * pickers and, if requested, a Dialog around the content. Every picker exists and keeps a value
 * even when its column is hidden, so getTime can rebuild a full Calendar from all six. Hidden
 * columns keep the values taken when the view was built. Listeners are looked up on the builder
 * when each event happens.
 */
package io.dcloud.H5A9C1555.code.view.time.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import io.dcloud.H5A9C1555.code.view.time.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：按 setType 的六个开关显示 年 月 日 时 分 秒 列（每列一个 NumberPicker），
 * "确定"把选中的时间交给 OnTimeSelectListener，任一列变化时回调 OnTimeSelectChangeListener。
 * isDialog(true) 时装在一个从底部弹出的 Dialog 里（getDialog()），否则 getDialog() 为 null。
 */
public class TimePickerView {
    /**
     * Runs in parallel with UNITS and with the builder's type flags: index i selects the field,
     * its label and whether its column is shown.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final TimePickerBuilder builder;
    private final LinearLayout contentContainer;
    private final List<NumberPicker> pickers = new ArrayList<>();
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        TextView sure = button(context, "确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        contentContainer.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            // Ranges: year runs from the current year to ten years later, day 1 to 31, hour 0 to
            // 23, and minute and second 0 to 59. The month's 0 to 11 is replaced by 1 to 12 below.
            int min = field == Calendar.YEAR ? now.get(Calendar.YEAR) : field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max = field == Calendar.YEAR ? min + 10 : field == Calendar.MONTH ? 11 : field == Calendar.DAY_OF_MONTH ? 31
                    : field == Calendar.HOUR_OF_DAY ? 23 : 59;
            picker.setMinValue(field == Calendar.MONTH ? 1 : min);
            picker.setMaxValue(field == Calendar.MONTH ? 12 : max);
            // Calendar.MONTH is zero-based, so the displayed month adds 1; for example, March is
            // stored as 2 and shown as 3.
            picker.setValue(field == Calendar.MONTH ? now.get(field) + 1 : now.get(field));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    // Each change rebuilds the time from all six pickers, not only from the one
                    // that moved.
                    if (TimePickerView.this.builder.timeSelectChangeListener != null) {
                        TimePickerView.this.builder.timeSelectChangeListener.onTimeSelectChanged(getTime().getTime());
                    }
                }
            });
            // Added to pickers before the visibility check, so the indexes in pickers always match
            // FIELDS.
            pickers.add(picker);
            if (builder.type.length > i && builder.type[i]) {
                columns.addView(picker);
                TextView unit = new TextView(context);
                unit.setText(UNITS[i]);
                columns.addView(unit);
            }
        }
        contentContainer.addView(columns);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.builder.cancelListener != null) {
                    TimePickerView.this.builder.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the clicked confirm view as its second argument.
                TimePickerView.this.builder.timeSelectListener.onTimeSelect(getTime().getTime(), v);
                dismiss();
            }
        });

        // Without a dialog, callers must place the container from getDialogContainerLayout
        // themselves, because nothing here attaches it.
        if (builder.isDialog) {
            mDialog = new Dialog(context);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mDialog.setContentView(frame);
        }
    }

    // 各列当前的值拼成的时间（没显示的列取现在的值）
    private Calendar getTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        // Day 1 is set before the loop so that getActualMaximum, which resolves the fields set so
        // far, sees the chosen month. If today were the 31st and April were chosen, it would
        // resolve to May 1 and allow 31.
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            int value = pickers.get(i).getValue();
            if (FIELDS[i] == Calendar.MONTH) value -= 1;
            // Clamped to the real month length: 31 in April gives 30, and 29 February in a
            // non-leap year gives 28.
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            c.set(FIELDS[i], value);
        }
        return c;
    }

    private void dismiss() {
        // Only a dialog that is showing is closed; with isDialog false, both buttons run their
        // callbacks and leave the view in place.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    // 选择器内容的父布局，调用方可改它的 LayoutParams
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
