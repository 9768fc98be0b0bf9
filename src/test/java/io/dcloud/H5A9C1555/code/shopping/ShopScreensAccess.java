package io.dcloud.H5A9C1555.code.shopping;

import android.app.Activity;

import backend.TestBackend;

import java.util.List;

/** Test helper: the shop screens' helpers for tests in other packages. */
public final class ShopScreensAccess {
    private ShopScreensAccess() {
    }

    public static void signedInWithAFix(TestBackend backend, String mobile) {
        ShopScreens.signedInWithAFix(backend, mobile);
    }

    public static void showsEventually(Activity activity, String text) {
        ShopScreens.showsEventually(activity, text);
    }

    public static void tap(Activity activity, String text) {
        ShopScreens.tap(activity, text);
    }

    public static List<String> texts(Activity activity) {
        return ShopScreens.texts(activity);
    }
}
