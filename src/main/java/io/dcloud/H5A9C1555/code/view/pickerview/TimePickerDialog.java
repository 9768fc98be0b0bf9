/*
 * Builds a picker dialog in code and shows it along the bottom of the screen: a colored bar with
 * cancel, title and confirm labels sits above a row of NumberPicker columns. All texts, colors,
 * limits and the callback live in the Builder, which build() attaches by reference. The dialog
 * reads the Builder when its view is created and again when confirm is clicked. Confirm turns the
 * column values into a timestamp, moves it into the next year when the year column is hidden,
 * clamps it to the optional min and max, passes it to the listener and dismisses. A fragment that
 * the system recreates has no Builder and dismisses itself in onCreate.
 */
package io.dcloud.H5A9C1555.code.view.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import io.dcloud.H5A9C1555.code.view.pickerview.data.Type;
import io.dcloud.H5A9C1555.code.view.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 时间选择弹框（DialogFragment）：每列一个 NumberPicker（年、月、日、时、分，按 Type 显示），
 * 点"确定"把选中的时间（毫秒）交给 OnDateSetListener。用 Builder 创建。
 */
public class TimePickerDialog extends DialogFragment {
    /**
     * Set only by Builder.build(); it is the only source of texts, limits and the callback.
     */
    private Builder builder;
    /**
     * Created only for Type.ALL and null otherwise, which getCurrentMillSeconds checks before
     * reading it.
     */
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 被系统重建（如旋转屏幕）时没有 Builder 和回调，不再显示
        if (builder == null) {
            // With showsDialog off, DialogFragment does not call onCreateDialog, whose createView
            // would otherwise dereference the null builder.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(createView());
        if (dialog.getWindow() != null) {
            // Bottom gravity with full width and wrapped height lays the dialog out as a sheet
            // along the bottom edge of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 标题栏：取消 标题 确定
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.themeColor);
        TextView cancel = text(builder.cancelString, Color.WHITE);
        TextView title = text(builder.titleString, Color.WHITE);
        title.setGravity(Gravity.CENTER);
        TextView sure = text(builder.sureString, Color.WHITE);
        bar.addView(cancel);
        // Zero width with weight 1 gives the title all the space left between the two labels.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(builder.currentMillseconds);
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        if (builder.type == Type.ALL) {
            Calendar min = Calendar.getInstance();
            // When no minimum is set (0), the year column starts at the year of the epoch in the
            // local time zone.
            min.setTimeInMillis(builder.minMillseconds);
            Calendar max = Calendar.getInstance();
            // 没设最大时间时，年份列到当前时间（currentMillseconds）那年
            max.setTimeInMillis(builder.maxMillseconds > 0 ? builder.maxMillseconds : builder.currentMillseconds);
            // Taking the larger year keeps max at or above min. For example, a minimum in 2030
            // with no max and current 2024 gives a single-year column 2030, and column() raises
            // the initial 2024 to 2030.
            yearPicker = column(wheels, min.get(Calendar.YEAR), Math.max(min.get(Calendar.YEAR), max.get(Calendar.YEAR)),
                    current.get(Calendar.YEAR), builder.yearText);
        }
        monthPicker = column(wheels, 1, 12, current.get(Calendar.MONTH) + 1, builder.monthText);
        // Always 1 to 31 whatever the month; an impossible date is clamped when confirm is
        // pressed.
        dayPicker = column(wheels, 1, 31, current.get(Calendar.DAY_OF_MONTH), builder.dayText);
        hourPicker = column(wheels, 0, 23, current.get(Calendar.HOUR_OF_DAY), builder.hourText);
        minutePicker = column(wheels, 0, 59, current.get(Calendar.MINUTE), builder.minuteText);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millseconds = getCurrentMillSeconds();
                // The callback is optional; the dialog closes whether or not one is set.
                if (builder.callBack != null) {
                    builder.callBack.onDateSet(TimePickerDialog.this, millseconds);
                }
                dismiss();
            }
        });
        return root;
    }

    // 选中的时间；不选年时取从现在起下一次到达的这个时刻，结果限制在最小、最大时间之间
    private long getCurrentMillSeconds() {
        Calendar now = Calendar.getInstance();
        Calendar picked = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the result always falls on a whole minute.
        picked.clear();
        picked.set(Calendar.YEAR, yearPicker != null && builder.type == Type.ALL ? yearPicker.getValue() : now.get(Calendar.YEAR));
        picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
        // Year and month are set first, so getActualMaximum returns that month's length; for
        // example, day 31 in February 2023 becomes 28.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        picked.set(Calendar.MINUTE, minutePicker.getValue());
        // Example with the year hidden: now is 2024-12-20 10:00 and the pick is 01-05 08:00. That
        // gives 2024-01-05, which is already past, so it becomes 2025-01-05. Calendar.add changes
        // 29 February to 28 when the next year is not a leap year.
        if (builder.type != Type.ALL && picked.before(now)) {
            picked.add(Calendar.YEAR, 1);
        }
        long millseconds = picked.getTimeInMillis();
        // A value of 0 means no limit for either bound. The clamp runs after the year roll, so a
        // rolled date past max is brought back to max.
        if (builder.minMillseconds > 0 && millseconds < builder.minMillseconds) millseconds = builder.minMillseconds;
        if (builder.maxMillseconds > 0 && millseconds > builder.maxMillseconds) millseconds = builder.maxMillseconds;
        return millseconds;
    }

    /**
     * Adds one picker to the row, followed directly by its unit label; the order of the calls sets
     * the column order.
     */
    private NumberPicker column(LinearLayout wheels, int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamping first keeps a starting value that lies outside the range, such as a current
        // year outside min and max, inside the column.
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(builder.cyclic);
        wheels.addView(picker);
        // A transparent selector color would make the unit label invisible, so dark gray is used
        // instead.
        wheels.addView(text(unit, builder.wheelItemTextSelectorColor == Color.TRANSPARENT ? Color.DKGRAY : builder.wheelItemTextSelectorColor));
        return picker;
    }

    /**
     * Used for both the bar labels and the unit labels, so wheelItemTextSize also sets the size of
     * cancel, title and confirm.
     */
    private TextView text(String label, int color) {
        TextView tv = new TextView(getActivity());
        tv.setText(label);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.wheelItemTextSize);
        // 10dp converted to pixels with the screen density; for example, density 3 gives 30px on
        // every side.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * The dialog reads these fields when it needs them. Setters called after build() still take
     * effect until the view is created, and the callback can still change until confirm is
     * clicked.
     */
    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "选择时间";
        private String yearText = "年";
        private String monthText = "月";
        private String dayText = "日";
        private String hourText = "时";
        private String minuteText = "分";
        private boolean cyclic = true;
        /**
         * For both minMillseconds and maxMillseconds, 0 means unset; this applies to the year
         * range and to the final clamp.
         */
        private long minMillseconds;
        private long maxMillseconds;
        /**
         * Captured when the Builder is created, not when the dialog is shown.
         */
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = 0xffe94f4f;
        private Type type = Type.ALL;
        private int wheelItemTextSelectorColor = Color.DKGRAY;
        private int wheelItemTextSize = 16;

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            this.cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            this.sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.titleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            this.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            this.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            this.dayText = day;
            return this;
        }

        public Builder setHourText(String hour) {
            this.hourText = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            this.minuteText = minute;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            this.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            // 未选中项不单独着色
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            // No arguments Bundle is set, so none of the Builder's settings survive a recreation.
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
