package io.dcloud.H5A9C1555.code.view.pickerview.data;

/**
 * TimePickerDialog 显示哪些列。
 */
public enum Type {
    // 年月日时分
    ALL,
    // 月日时分（不选年：取下一次到达的这个时刻）
    MONTH_DAY_HOUR_MIN
}
