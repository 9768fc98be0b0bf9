package io.dcloud.H5A9C1555.code.publish.release;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;

import org.robolectric.Robolectric;

/** Opens MainActivity's 发布 tab and one of ReleaseFragment's pages by its tab, as a user does. */
public final class PublishTab {
    private PublishTab() {
    }

    /** The page of the given type after tapping the 发布 tab and the page's own tab (0 packet, 1 question, 2 task). */
    public static <T extends Fragment> T open(Class<T> type, int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_release).performClick();
        TestBackend.until(() -> release(main) != null && release(main).getView() != null);
        ReleaseFragment release = release(main);
        ViewPager pager = release.getView().findViewById(R.id.viewpager);
        // the pager gets its pages once the base config has come
        TestBackend.until(() -> pager.getAdapter() != null);
        RadioGroup tabs = release.getView().findViewById(R.id.radiogroup);
        tabs.getChildAt(tab).performClick();
        TestBackend.until(() -> pager.getCurrentItem() == tab);
        for (Fragment f : release.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the Publish tab");
    }

    private static ReleaseFragment release(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReleaseFragment) return (ReleaseFragment) f;
        }
        return null;
    }
}
