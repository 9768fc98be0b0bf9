/*
 * main picks the graphics mode, runs the single test through JUnit and exits with its outcome. The
 * test wires the app to a local server and a simulated GPS fix, then builds each activity the
 * previous one started, at most eight, idling the looper after each. It reports only the last
 * screen reached and stops the server at the end.
 */
package io.dcloud.H5A9C1555;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import io.dcloud.H5A9C1555.code.home.socket.service.SocketService;
import io.dcloud.H5A9C1555.code.net.BackendHost;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the backend replacement on this machine, points the app at it
 * (app.backend), gives the device a simulated position, launches the launcher activity under
 * Robolectric and follows the screens it opens, runs the main looper for app.seconds, prints the
 * texts on screen and, in NATIVE graphics mode, writes the PNG named by -Dapp.png.
 * Not a test (surefire skips the name): mvn -q test-compile exec:exec@run
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  /** Where the simulated device stands (Shenzhen). */
  static final double LATITUDE = 22.5431, LONGITUDE = 114.0579;

  public static void main(String[] args) {
    String mode = System.getProperty("robolectric.graphicsMode", "");
    // This is set before JUnit builds the Robolectric runner. An unset or empty mode becomes
    // NATIVE, which the screenshot needs; a mode that is given is kept.
    System.setProperty("robolectric.graphicsMode", mode.isEmpty() ? "NATIVE" : mode);
    Result r = new JUnitCore().run(LaunchApp.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    // The exit code is 0 only when the test passed, and each failure's trace goes to stderr first.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    // Port 0 lets the system pick a free port. Both properties are set before the first activity
    // is built, so the app reads the replacement's addresses from its start.
    BackendServer server = BackendServer.start(0);
    System.setProperty(BackendHost.PROPERTY, server.url());
    System.setProperty(SocketService.PROPERTY, server.chatAddress());
    System.out.println("Backend replacement at " + server.url() + ", chat at " + server.chatAddress());
    Context app = RuntimeEnvironment.getApplication();
    LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(LATITUDE);
    fix.setLongitude(LONGITUDE);
    fix.setTime(System.currentTimeMillis());
    // The GPS provider is enabled before the fix is simulated, so the launched screens find this
    // position.
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(lm).simulateLocation(fix);

    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    Activity activity = null;
    // At most eight hops keeps a screen that keeps starting others from looping forever. When the
    // loop ends, activity holds the last screen built.
    for (int hop = 0; intent != null && hop < 8; hop++) {
      Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println("Launching " + cls.getName());
      activity = Robolectric.buildActivity(cls, intent).setup().get();
      // app.seconds defaults to 3 and is real time spent on each screen, not on the whole run.
      idle(Long.getLong("app.seconds", 3));
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // An implicit intent with no component cannot be built here, so following stops at the
      // current screen.
      if (intent != null && intent.getComponent() == null) intent = null;
    }

    View decor = activity.getWindow().getDecorView();
    System.out.println("Screen " + decor.getWidth() + "x" + decor.getHeight() + ": " + activity.getClass().getSimpleName());
    print(decor, "");
    // Only the most recent dialog is printed, and only while it is still showing.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog:");
      print(dialog.getWindow().getDecorView(), " ");
    }

    String png = System.getProperty("app.png");
    // Drawing needs native graphics, so in any other mode no file is written even when app.png is
    // given.
    if (png != null && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      decor.draw(canvas);
      if (dialog != null && dialog.isShowing()) {
        View d = dialog.getWindow().getDecorView();
        // Centres the dialog over the screen: a 1080x1920 screen with a 900x600 dialog shifts the
        // canvas by (90, 660).
        canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
        d.draw(canvas);
      }
      try (FileOutputStream out = new FileOutputStream(png)) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot: " + png);
    }
    server.stop();
  }

  /** Runs the main looper while the backend answers on its own thread. */
  private static void idle(long seconds) throws InterruptedException {
    // Each pass moves the looper's clock on 100 ms but sleeps only 50 ms so the server thread can
    // answer. The looper's clock therefore runs ahead of wall time, roughly twice as fast.
    long end = System.currentTimeMillis() + seconds * 1000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(50);
    }
  }

  private static void print(View v, String indent) {
    // Hidden views, and views with no part on screen, are skipped together with all their
    // children.
    if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Each level of depth adds one space to the indent.
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + " ");
    }
  }
}
