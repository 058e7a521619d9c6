/*
 * Robolectric tests of the app grid and of how an install state is chosen. The first test reads
 * every cell's name and status and the badge on each of the two tabs after a launch. The second
 * installs a package with versionCode 4 and resolves three AppInfo objects against it, checking
 * the state and the version label each one gets.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;
import tw.com.zalvoza.themassesmarket.c.AppInfo;
import tw.com.zalvoza.themassesmarket.c.InstallState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppGridTest {
  @Test
  public void gridShowsEachAppWithItsStatusAndTabsShowBadges() throws Exception {
    Device.start();
    AppActivity app = (AppActivity) Device.launch().get();

    GridView grid = (GridView) app.findViewById(R.id.gridView1);
    List<String> cells = new ArrayList<String>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      // Every cell is built fresh through the adapter and reads name and status as one string.
      View cell = grid.getAdapter().getView(i, null, grid);
      cells.add(((TextView) cell.findViewById(R.id.appNameText)).getText() + " "
          + ((TextView) cell.findViewById(R.id.appStatusText)).getText());
    }
    // The cells follow the list order, and the three apps cover DownLoad, UpDate and Open, shown
    // as their status texts.
    assertEquals(Arrays.asList("門診掛號 下載", "檢驗報告 更新", "院區導覽 開啟"), cells);
    for (int tab = 0; tab < 2; tab++) {
      TextView badge = (TextView) app.indicators.get(tab).findViewById(R.id.myIndicator_hotNews);
      assertEquals(View.VISIBLE, badge.getVisibility());
      // Tab 0 counts apps with an update (one), tab 1 counts unread messages (two).
      assertEquals(String.valueOf(tab + 1), badge.getText().toString()); // 1 update, 2 unread
    }
  }

  @Test
  public void installStateComparesInstalledVersionCode() {
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    installed.versionCode = 4;
    installed.versionName = "1.4";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

    // The constructor arguments are package, name, icon, apk, version, sign and id, in the order
    // AppListUpdateTask passes them. Version 5 against installed code 4 gives UpDate.
    AppInfo newer = new AppInfo("com.example.installed", "n", "", "", "5", "", "1");
    assertEquals(InstallState.UpDate, newer.resolveInstallState(RuntimeEnvironment.getApplication().getPackageManager()));
    // The label comes from the installed package, as v + versionName + _c + versionCode, here
    // v1.4_c4.
    assertEquals("v1.4_c4", newer.versionLabel);
    AppInfo same = new AppInfo("com.example.installed", "s", "", "", "4", "", "2");
    // Equal version codes, 4 and 4, give Open.
    assertEquals(InstallState.Open, same.resolveInstallState(RuntimeEnvironment.getApplication().getPackageManager()));
    AppInfo absent = new AppInfo("com.example.absent", "a", "", "", "1", "", "3");
    assertEquals(InstallState.DownLoad, absent.resolveInstallState(RuntimeEnvironment.getApplication().getPackageManager()));
    // A package that is not installed gives DownLoad, and the label is the version_state string.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.version_state), absent.versionLabel);
  }
}
