/*
 * Holds the test helpers the Publish tab tests share. open builds MainActivity, taps the 发布 radio
 * button, waits for ReleaseFragment and its pager adapter, taps the page's own radio button, and
 * returns the child fragment of the requested class. The other helpers walk view trees depth
 * first: find matches a shown TextView by exact text, rowOf climbs from such a view to the row
 * that holds a picture grid, pickers and gridView collect widgets by type, and pickTomorrow fills
 * a four-wheel time dialog. Every wait goes through TestBackend.until, so the helpers expect a
 * running backend.
 */
package io.dcloud.H5A9C1555.code.publish.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Opens MainActivity's 发布 tab and one of ReleaseFragment's pages by its tab, as a user does; finds views on them. */
public final class PublishTab {
    /**
     * Static helpers only, so the class is never instantiated.
     */
    private PublishTab() {
    }

    /** The page of the given type after tapping the 发布 tab and the page's own tab (0 packet, 1 question, 2 task). */
    public static <T extends Fragment> T open(Class<T> type, int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_release).performClick();
        // The fragment is added only after the tab click, and both the fragment and its view must
        // exist before the pager can be looked up.
        TestBackend.until(() -> release(main) != null && release(main).getView() != null);
        ReleaseFragment release = release(main);
        ViewPager pager = release.getView().findViewById(R.id.viewpager);
        // the pager gets its pages once the base config has come
        TestBackend.until(() -> pager.getAdapter() != null);
        RadioGroup tabs = release.getView().findViewById(R.id.radiogroup);
        // The tab index is the child position in the radio group, so reordering the buttons in the
        // layout changes which page opens.
        tabs.getChildAt(tab).performClick();
        TestBackend.until(() -> pager.getCurrentItem() == tab);
        // Returns the first child fragment of the requested class. If there is none, the test
        // fails with an AssertionError naming the type.
        for (Fragment f : release.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the Publish tab");
    }

    /**
     * Returns null until MainActivity's fragment manager holds a ReleaseFragment, which is the
     * condition open polls for.
     */
    private static ReleaseFragment release(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReleaseFragment) return (ReleaseFragment) f;
        }
        return null;
    }

    /** The list row that shows this text: the nearest ancestor holding a picture grid. */
    public static View rowOf(Activity activity, String text) {
        // find returns null when no shown view carries the text, and assertNotNull turns that into
        // a failure.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(v);
        while (v.findViewById(R.id.layout_nine_grid) == null) v = (View) v.getParent();
        return v;
    }

    public static View find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        // Hidden subtrees are pruned, because isShown is false when the view or any ancestor is
        // not visible. Gone or hidden labels therefore never match.
        if (!v.isShown()) return null;
        // Matches only the exact whole text. A label with a prefix or extra spaces is not found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            // Searches the children in order and returns the first match found depth first.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Sets the month/day/hour/minute picker dialog to this time tomorrow and confirms it. */
    public static void pickTomorrow(Dialog time) {
        // Takes the default time zone and the current moment, so the target is this minute
        // tomorrow. add rolls over month ends: for example, 31 January becomes 1 February.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        List<NumberPicker> wheels = pickers(time.getWindow().getDecorView());
        // The dialog must hold exactly four NumberPickers, in tree order month, day, hour, minute.
        assertEquals(4, wheels.size());
        // Calendar months run from 0 to 11, so 1 is added: December's 11 becomes 12 on the wheel.
        wheels.get(0).setValue(tomorrow.get(Calendar.MONTH) + 1);
        wheels.get(1).setValue(tomorrow.get(Calendar.DAY_OF_MONTH));
        wheels.get(2).setValue(tomorrow.get(Calendar.HOUR_OF_DAY));
        wheels.get(3).setValue(tomorrow.get(Calendar.MINUTE));
        // The confirm button is found by its label, so it must be shown when this runs.
        find(time, "确定").performClick();
    }

    public static List<NumberPicker> pickers(View v) {
        List<NumberPicker> out = new ArrayList<>();
        // A picker is collected without searching inside it. Groups are searched in child order,
        // which yields the wheel order pickTomorrow relies on.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(pickers(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    public static GridView gridView(View view) {
        // Returns the first GridView found depth first, or null if the tree has none.
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = gridView(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }
}
