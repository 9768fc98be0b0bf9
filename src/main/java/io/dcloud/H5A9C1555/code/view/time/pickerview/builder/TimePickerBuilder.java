/*
 * Collects settings and listeners in public fields for a TimePickerView, and build() passes the
 * builder itself to a new view. The view reads type and isDialog once, while it is being built. It
 * looks up the listeners each time a column changes or a button is clicked, so listener fields
 * changed later still apply.
 */
package io.dcloud.H5A9C1555.code.view.time.pickerview.builder;

import android.content.Context;
import android.view.View;

import io.dcloud.H5A9C1555.code.view.time.pickerview.listener.OnTimeSelectChangeListener;
import io.dcloud.H5A9C1555.code.view.time.pickerview.listener.OnTimeSelectListener;
import io.dcloud.H5A9C1555.code.view.time.pickerview.view.TimePickerView;

/**
 * TimePickerView 的构建器：确定回调必填，其余可选。
 */
public class TimePickerBuilder {
    public final Context context;
    /**
     * Required, because the confirm handler calls it without a null check.
     */
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    // 年 月 日 时 分 秒 各列是否显示
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * When false, the view creates no Dialog and its dismiss does nothing.
     */
    public boolean isDialog;
    public int itemsVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isAlphaGradient;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        this.isAlphaGradient = isAlphaGradient;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
