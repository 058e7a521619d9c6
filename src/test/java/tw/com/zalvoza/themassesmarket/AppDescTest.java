/*
 * Robolectric tests of the app detail screen reached by tapping grid cells in AppActivity. tap
 * clicks a freshly built cell, builds the AppDescActivity that click started, and waits for its
 * loading dialogs. The tests check the title, version, description and button text per app, and
 * that an unknown key still shows the title but leaves the description empty. They also check that
 * the status button downloads and installs, opens the market, or launches the app, depending on
 * the install state and the apk URL.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDescTest {
  // Taps the grid cell and opens the details screen it asks for, once its description has loaded
  static AppDescActivity tap(AppActivity app, int position) throws Exception {
    GridView grid = (GridView) app.findViewById(R.id.gridView1);
    // The adapter builds a new cell and the click runs its listener, so the grid need not be laid
    // out.
    grid.getAdapter().getView(position, null, grid).performClick();
    AppDescActivity desc = (AppDescActivity) Device.next(app).get();
    Device.waitForDialogs();
    return desc;
  }

  static String text(AppDescActivity desc, int id) {
    return ((TextView) desc.findViewById(id)).getText().toString();
  }

  @Test
  public void detailsScreenShowsEachAppsOwnDescription() throws Exception {
    Device.start();
    AppActivity app = (AppActivity) Device.launch().get();

    AppDescActivity booking = tap(app, 0);
    assertEquals("門診掛號", text(booking, R.id.appTitleText));
    // The first app is not installed, so the version line shows the not-installed label and the
    // button reads download.
    assertEquals("版本:尚未安裝", text(booking, R.id.versionNameText));
    assertEquals("線上預約門診，查詢看診進度。", text(booking, R.id.appDescText));
    assertEquals("下載", text(booking, R.id.statusBtn));
    ImageView icon = (ImageView) booking.findViewById(R.id.appImage1);
    // The icon loads off the main thread, so the test polls until a drawable is set.
    Device.waitFor(() -> icon.getDrawable() != null);

    AppDescActivity guide = tap(app, 2);
    assertEquals("院區導覽", text(guide, R.id.appTitleText));
    assertEquals("版本:v2.0_c2", text(guide, R.id.versionNameText));
    assertEquals("各院區樓層與交通資訊。", text(guide, R.id.appDescText));
    assertEquals("開啟", text(guide, R.id.statusBtn));

    // This copies the extras and changes only the key, so the title still comes from the extras
    // while the description lookup comes back empty.
    Intent unknownKey = new Intent(guide.getIntent()).putExtra("key", "unknown");
    AppDescActivity refused = Robolectric.buildActivity(AppDescActivity.class, unknownKey).setup().get();
    Device.waitForDialogs();
    assertEquals("", text(refused, R.id.appDescText));
    assertEquals("院區導覽", text(refused, R.id.appTitleText));
  }

  @Test
  public void statusButtonDownloadsOpensMarketOrLaunches() throws Exception {
    Device.start();
    AppActivity app = (AppActivity) Device.launch().get();

    // not installed, no apk URL: the file comes from the server and goes to the installer
    AppDescActivity booking = tap(app, 0);
    booking.findViewById(R.id.statusBtn).performClick();
    // The download runs in the background, so the test polls until the installer intent has been
    // started.
    Device.waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
    Intent install = shadowOf(booking).getNextStartedActivity();
    // The apk is saved under the external storage download folder, named after the package. Its
    // bytes are what the server supplied.
    File apk = new File(Environment.getExternalStorageDirectory(), "download/com.example.clinic.booking.apk");
    assertEquals("booking apk 3", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    assertEquals(Uri.fromFile(apk), install.getData());
    assertEquals("application/vnd.android.package-archive", install.getType());

    // out of date, with an apk URL: the market
    AppDescActivity reports = tap(app, 1);
    reports.findViewById(R.id.statusBtn).performClick();
    // This is read without waiting, so the market intent is started directly by the click.
    Intent market = shadowOf(reports).getNextStartedActivity();
    assertEquals(Uri.parse("market://details?id=com.example.clinic.reports"), market.getData());

    // installed and current: the app itself
    AppDescActivity guide = tap(app, 2);
    guide.findViewById(R.id.statusBtn).performClick();
    Intent launch = shadowOf(guide).getNextStartedActivity();
    assertNotNull(launch);
    // An installed, current app is started by its own package name.
    assertEquals("com.example.clinic.guide", launch.getComponent().getPackageName());
  }
}
