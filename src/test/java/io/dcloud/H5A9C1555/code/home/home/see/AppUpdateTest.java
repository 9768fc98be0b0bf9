/*
 * Checks the update flow on MainActivity against a local TestBackend. The installed version name
 * is set below the one the server offers, storage and install permissions are granted, and the
 * user is signed in before the activity is built. The test then waits for the update dialog and
 * taps its button. It checks the resulting ACTION_VIEW intent for an APK, the dialog's finished
 * state, and that the file behind the intent's URI holds exactly the bytes the backend served.
 */
package io.dcloud.H5A9C1555.code.home.home.see;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** App update: the Home tab's version check offers the server's newer version, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * The same number is given to the backend sign-in and to SPUtils, so the server session and
     * the app's stored mobile name one user.
     */
    private static final String MOBILE = "13100002020";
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
    public void aNewerVersionIsOfferedAndItsPackageDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // installed 0.9.0; the server names 1.0.0 (seed.json "version")
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        // These grants and the install-request flag are set before MainActivity is built, since
        // nothing in the test answers a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
        Robolectric.buildActivity(MainActivity.class).setup();

        // A one-slot array lets the lambda below store the dialog it finds, because a lambda may
        // only capture effectively final locals.
        Dialog[] update = new Dialog[1];
        // The condition both looks up the dialog and tests it, so when until returns, update[0]
        // holds the shown update dialog.
        TestBackend.until(() -> (update[0] = updateDialog()) != null);
        assertEquals("发现新版本 星光1.0.0", text(update[0], R.id.tv_update_title));
        assertTrue(text(update[0], R.id.tv_update_content).contains("修复已知问题"));
        update[0].findViewById(R.id.tv_update_ok).performClick();

        // Robolectric records started activities rather than running them; nextStarted hands back
        // the installer intent the tap led to.
        Intent install = TestBackend.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // By the time the install intent exists, the dialog shows the download complete and the
        // button offers installing.
        assertEquals("100%", text(update[0], R.id.tv_update_progress));
        assertEquals("立即安装", text(update[0], R.id.tv_update_ok));
        // the installer gets the file through the app's FileProvider (its apk/ folder)
        assertEquals("io.dcloud.H5A9C1555.fileprovider", install.getData().getAuthority());
        // The file is resolved from the URI's last path segment inside the app's external "apk"
        // directory, the folder the FileProvider serves.
        File apk = new File(app.getExternalFilesDir("apk"), install.getData().getLastPathSegment());
        assertArrayEquals(backend.served("/apk/1.0.0/app-release.apk"), Files.readAllBytes(apk.toPath()));
    }

    /**
     * Returns the first showing dialog that contains the update button, or null, so until keeps
     * polling while no such dialog is up.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_update_ok) != null) return d;
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
