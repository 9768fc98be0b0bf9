/*
 * Starts the anti-fraud SDK only when the stored login-first value equals "first" and the running
 * process's name equals the package name. getCurProcessName finds the process name by matching
 * this process's pid against the running app processes.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.ishumei.smantifraud.SmAntiFraud;

import io.dcloud.H5A9C1555.code.utils.SPUtils;

public class InitSmAntiFraud {

    /**
     * Logs the package and process names, then builds the SDK options and calls create only when
     * both conditions hold; otherwise it does nothing.
     */
    public static void init(Context context) {

        String loginFirst = SPUtils.getInstance().getLoginFirst();

        String packageName = context.getPackageName();
        String curProcessName = getCurProcessName(context);

        Log.e("InitSmAntiFraud", "init: " + packageName + "-----" + curProcessName);

        // 只在主进程中初始化
        if (loginFirst.equals("first") && context.getPackageName().equals(getCurProcessName(context))) {

            Log.e("InitSmAntiFraud", "init: " + packageName + "-----" + curProcessName);

            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();

            option.setOrganization("YOUR_ORGANIZATION");
            option.setAppId("default");
            option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMTkxMjMwMDgwNjA1WhcNMzkxMjI1MDgwNjA1WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCvR+4ihO46p32XCBnehii13sxLJdy5vXYD0svRH8Nq2P5GSOFnUQ+x3cszyGrLi1nNn2fP9ZDdU64IGdNb3gLiETupdZfpBpJ39a6s90zp9FMk59PjE44Zt/xJ1C2er/ZRpPRP7YYUqN4dq53csrJ6yXqjYadAwWGlGUGr4R19V3NhU9tOXAhuQAUScKjIXPP5C2h3nx2SCKW+ri92LiYY9L6tW+Hpwc3dvHR6n71wXjOTdzB7fgXimsZLlwfDPnoI4SqslsQMmx1G1cITA4CxZzF4Ag4ukgSnjQTNsuvoOndVdwbd1zVE9TWr1YfyEaGlsvX9JsmA7LLBzCNNc0ZxAgMBAAGjUDBOMB0GA1UdDgQWBBQvDbTXHSk2eEIuc9aJTXGISfQ8NjAfBgNVHSMEGDAWgBQvDbTXHSk2eEIuc9aJTXGISfQ8NjAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQCay2WIctTDqRiJ/2LfR/bP7316eF+hM2JcD5vSQjO8kIp4tJo8oOEW3zmPBoYjFk3A9sTpfk+IgfZGK5hecaNEkx9AH9R0FyU/CTiqAM2utrCRezAaUx/0ZEzIZqTNfBMxWtONfgBh4yQrHkDSuWOPXoxh8bS8ApJnhRNOh6WgXnP/Yim9kMlzJQWAlzv/GJyTRuigrUe1Vl2OFpYnwIPl6ygev6OY1B1PzQ715CwkndZ8XLHTWNd6waRv8lHejWOwC5+0vzl4LlnuM9dlKROP05LTLPwM0Mzjpz5HVtRskQWbOfIY27J2GTnlr5Hgc76oqeIVaNQWE+9oubxkkVzU");

            option.setAinfoKey("YOUR_AINFO_KEY");

            // The SDK is created with the organization, app id, public key and ainfo key set
            // above.
            SmAntiFraud.create(context, option);
        }
    }

    /**
     * Walks the running app processes and returns the name of the first one whose pid matches this
     * process; returns null when none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
