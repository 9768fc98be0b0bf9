/*
 * Gives the shop tests a signed-in user with a location fix, plus ways to read and tap screens as
 * a user sees them. signedInWithAFix stores the session in SPUtils and feeds the location manager
 * a fix, so it must run before any screen is built. shopTab and next then build screens, while
 * showsEventually, texts, tap and find all walk the shown views of a window's view tree
 * depth-first. showsAWord and rows read an image resource and a list adapter instead of the view
 * tree.
 */
package io.dcloud.H5A9C1555.code.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper for the shop screens: a signed-in user with a location fix, and reading and tapping what a screen shows. */
final class ShopScreens {
    private ShopScreens() {
    }

    static void signedInWithAFix(TestBackend backend, String mobile) {
        SPUtils.getInstance().setLoginFirst("first");
        // The session comes from the backend for this mobile, so requests the screens make later
        // are answered as that user.
        SPUtils.getInstance().setLoginToken(backend.sessionOf(mobile, 1));
        SPUtils.getInstance().setUserId(backend.userId(mobile)); // as a login stores it
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the GPS provider is enabled and the fix is
        // simulated.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** The main screen on its shop tab, once the catalogue has loaded. */
    static MainActivity shopTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(io.dcloud.H5A9C1555.R.id.rb_shop).performClick();
        showsEventually(main, "零食");
        return main;
    }

    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = TestBackend.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through create, start and resume until it is visible, all in one
        // step.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void showsEventually(Activity activity, String text) {
        try {
            TestBackend.until(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            // The rethrown error names the missing text and lists everything the screen showed at
            // that moment.
            throw new AssertionError("\"" + text + "\" not shown; the screen shows " + texts(activity));
        }
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not shown hides its whole subtree, so text inside a hidden container is
        // never collected.
        if (!v.isShown()) return;
        // Any TextView counts, which includes buttons and edit fields.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A person's pause between two taps (the screens ignore a second tap within half a second). */
    static void pause() {
        // Idling one second on the main looper runs every message due within that time and lets
        // the half-second window pass.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** How many rows the screen's list (R.id.swipe_target) holds. */
    static int rows(Activity activity) {
        // Counts the adapter's items, including rows that are not laid out on screen, and needs a
        // RecyclerView with an adapter at swipe_target.
        return ((android.support.v7.widget.RecyclerView) activity.findViewById(io.dcloud.H5A9C1555.R.id.swipe_target)).getAdapter().getItemCount();
    }

    /** Whether a picture-only button shows a word: the middle of the picture it shows is not one flat colour. */
    static boolean showsAWord(View button) throws java.io.IOException {
        // The drawable must have been created from a resource id, which is then read back as a raw
        // image file.
        int art = shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
        BufferedImage picture = ImageIO.read(RuntimeEnvironment.getApplication().getResources().openRawResource(art));
        int w = picture.getWidth(), h = picture.getHeight();
        // Scans the middle third of the rows and the middle half of the columns against that
        // area's top-left pixel. For a 120 by 90 picture, x runs from 30 to 89 and y from 30 to
        // 59, and each pixel is compared with the one at (30, 30).
        for (int y = h / 3; y < h * 2 / 3; y++) {
            for (int x = w / 4; x < w * 3 / 4; x++) {
                if (picture.getRGB(x, y) != picture.getRGB(w / 4, h / 3)) return true;
            }
        }
        // Every pixel in that area matched, so the middle of the picture is one flat colour.
        return false;
    }

    /** Taps the shown text the way a finger would: on the nearest view that takes the click. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(android.app.Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text + " on screen", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        // The whole text must match exactly, and the first match in depth-first order wins, so a
        // text shown twice finds its earlier copy.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
