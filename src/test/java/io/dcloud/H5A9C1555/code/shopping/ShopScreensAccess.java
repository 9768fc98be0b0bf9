/*
 * Makes the package-private ShopScreens helpers public for tests in other packages, with each
 * method passing its arguments straight through.
 */
package io.dcloud.H5A9C1555.code.shopping;

import android.app.Activity;
import android.view.View;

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

    /** The shown view with this text, or null. */
    public static View shown(Activity activity, String text) {
        // Searches the whole window from its decor view, skipping hidden subtrees, and returns the
        // first exact match.
        return ShopScreens.find(activity.getWindow().getDecorView(), text);
    }

    public static boolean showsAWord(View button) throws java.io.IOException {
        return ShopScreens.showsAWord(button);
    }
}
