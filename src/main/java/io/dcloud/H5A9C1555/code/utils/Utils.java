/*
 * Static helpers shared across the app: resource and context access through MyApplication's
 * application context, running work on the main thread, click throttling, star rows, price text
 * styling, and format checks for URLs and phone numbers. Only the click throttle keeps state, a
 * static timestamp.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import io.dcloud.H5A9C1555.code.MyApplication;

/**
 * 通用工具类：上下文、资源、线程切换、防重复点击、格式校验等
 */
public class Utils {
    //两次有效点击的最小间隔（毫秒）
    private static final int MIN_CLICK_DELAY_TIME = 500;
    //上一次有效点击的时间
    private static long lastClickTime;

    //获取全局的Application上下文
    public static Context getContext() {
        // getColor, getString, closeBar and KeyGuardManager all read this context, so
        // MyApplication must have set it before they are called.
        return MyApplication.applicationContext;
    }

    //根据资源id获取颜色值
    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    //根据资源id获取字符串
    public static String getString(int stringId) {
        return getContext().getResources().getString(stringId);
    }

    //在主线程执行：已在主线程则直接执行，否则投递到主线程Handler
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        // Uses the application's shared Handler when it is set and otherwise a fresh main-looper
        // Handler; either way the runnable runs after this method returns.
        Handler handler = MyApplication.myHanlder != null ? MyApplication.myHanlder : new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    //防止快速重复点击：距上次有效点击超过500毫秒返回true（本次可以执行），否则返回false
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        // A rejected tap does not update lastClickTime, so the window counts from the last
        // accepted tap: after a tap accepted at 1000 ms, a tap at 1300 returns false and one at
        // 1500 returns true. The second check resets the throttle when the stored time is ahead of
        // the clock.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME || curClickTime < lastClickTime) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    //口碑推荐星级：清空容器后按总数添加星星，前currentNum个点亮，其余置灰
    public static void setReputationRecommended(Context context, int allNum, int currentNum, LinearLayout linearLayout) {
        if (context == null || linearLayout == null) return;
        linearLayout.removeAllViews();
        // The star size is 12 dp and the gap is 2 dp; at density 3 they become 36 px and 6 px.
        int size = dipTopx(context, 12);
        int margin = dipTopx(context, 2);
        // An allNum of zero or less leaves the row empty, and a currentNum above allNum lights
        // every star.
        for (int i = 0; i < allNum; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(i < currentNum ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
            linearLayout.addView(imageView);
        }
    }

    //价格文字：小数点及之后的部分缩小显示，如"12.50"中的".50"
    public static SpannableString changTVsize(String value) {
        SpannableString spannableString = new SpannableString(value);
        // Only the first dot counts: in "12.50" the ".50" part (indices 2 to 5) is drawn at 70%
        // size. Text without a dot is returned unstyled.
        int index = value.indexOf(".");
        if (index >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7f), index, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    //去掉数组中的null和空字符串，返回新数组（如"a***b".split("[***]")得到的空项）
    public static String[] removeArrayEmptyTextBackNewArray(String[] strArray) {
        List<String> list = new ArrayList<>();
        if (strArray != null) {
            for (String str : strArray) {
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        }
        // A null array gives an empty array, not null.
        return list.toArray(new String[0]);
    }

    //收起下拉通知栏等系统弹窗（如全屏广告前调用）
    public static void closeBar() {
        Context context = getContext();
        if (context == null) return;
        try {
            // Any exception from the broadcast is printed and swallowed, so none reaches the
            // caller.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否处于锁屏状态
    public static boolean KeyGuardManager() {
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    //字符串中是否含有英文字母
    public static boolean isContainsLetter(String str) {
        return str != null && Pattern.compile("[a-zA-Z]").matcher(str).find();
    }

    //保留两位小数，不足补0，如5 -> "5.00"
    public static String doubleToString(double num) {
        // Uses the default locale's symbols and DecimalFormat's half-even rounding, so 0.125 gives
        // "0.12".
        return new DecimalFormat("0.00").format(num);
    }

    //dp转px（四舍五入）
    public static int dipTopx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5 instead of 4.
        return (int) (dpValue * scale + 0.5f);
    }

    //是否为合法的http/https链接
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String trim = url.trim();
        String lower = trim.toLowerCase(Locale.getDefault());
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return false;
        return Patterns.WEB_URL.matcher(trim).matches();
    }

    //是否为大陆11位手机号（1开头，第二位3-9）
    public static boolean isMobileNO(String mobile) {
        // Requires exactly 11 digits: a 1, a digit from 3 to 9, then nine more digits. Spaces,
        // dashes or a +86 prefix make the check fail.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    //获取应用版本名，获取失败返回空字符串
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //秒级时间戳转日期字符串 yyyy-MM-dd HH:mm:ss
    public static String timestamp2Date(long seconds) {
        // Seconds are multiplied into milliseconds and shown in the device's default time zone; a
        // new formatter is built on each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
