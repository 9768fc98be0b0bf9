/*
 * Drives the about flow against a fake backend. It signs in, builds the about screen, taps 版本说明
 * and builds the version list from the intent that tap started. It checks which versions the list
 * shows, then taps one and checks that version's feature notes. Robolectric does not launch
 * started activities, so each hop reads TestBackend.nextStarted() and builds the target activity
 * by hand. Every test gets a fresh backend, started before it and stopped after it.
 */
package io.dcloud.H5A9C1555.code.mine.about;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.shopping.activity.FunctionalDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About and version: the version notes the server lists for Android, and one version's feature notes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class VersionNotesTest {
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theNotesListTheServersVersionsAndOneOpensItsFeatures() {
        ShopScreensAccess.signedInWithAFix(backend, "13300002930");
        // MineFragment's 关于我们 entry starts the about screen with no extras
        AppVersionActivity about = Robolectric.buildActivity(AppVersionActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        ShopScreensAccess.tap(about, "版本说明");
        Intent toList = TestBackend.nextStarted();
        assertEquals(VersionIntroductionActivity.class.getName(), toList.getComponent().getClassName());
        VersionIntroductionActivity list = Robolectric.buildActivity(VersionIntroductionActivity.class, toList).setup().get();

        // the Android versions, newest first; 0.9.1 was an iOS release
        showsEventually(list, "1.0.0");
        // The date is taken as the text that comes right after "1.0.0" in the screen's text order,
        // so this relies on the row listing version then date. indexOf cannot be -1 here, because
        // the showsEventually call above has already waited for "1.0.0".
        assertEquals("2019-06-20", texts(list).get(texts(list).indexOf("1.0.0") + 1));
        showsEventually(list, "0.9.2");
        showsEventually(list, "0.9.0");
        // Absence is only checked after both neighbouring versions have appeared, so a missing
        // 0.9.1 can't just be a row that hasn't loaded yet.
        assertFalse(texts(list).contains("0.9.1"));

        ShopScreensAccess.tap(list, "0.9.2");
        Intent toNotes = TestBackend.nextStarted();
        assertEquals(FunctionalDetailsActivity.class.getName(), toNotes.getComponent().getClassName());
        FunctionalDetailsActivity notes = Robolectric.buildActivity(FunctionalDetailsActivity.class, toNotes).setup().get();
        showsEventually(notes, "1. 新增有奖问答和线上任务");
        showsEventually(notes, "2. 钱包支持提现到微信");
        showsEventually(notes, "3. 优化红包领取速度");
        // A third note with other wording must be absent, so the details screen shows 0.9.2's own
        // notes and no others.
        assertFalse(texts(notes).contains("3. 修复已知问题"));
    }
}
