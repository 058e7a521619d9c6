/*
 * Robolectric test of a start with no server. Ten unread messages are stored first, and then the
 * launcher is run. AppActivity comes up with its progress fragment gone and both tab titles set.
 * The first badge is hidden and the second shows N, because the stored messages still load while
 * the app list stays empty. The screen has exactly one About button.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;
import tw.com.zalvoza.themassesmarket.db.ShowMarketContentProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  // No server is started here, so no service answers: the update still ends and stored data shows.
  @Test
  public void launcherOpensAppActivityAndUpdateEndsWithoutService() throws Exception {
    // The ten rows are stored before launch, so CheckingTask finds them without any service.
    for (int i = 1; i <= 10; i++) {
      ContentValues stored = new ContentValues();
      stored.put("sno", String.valueOf(i));
      stored.put("message", "stored before");
      stored.put("isHot", 1);
      RuntimeEnvironment.getApplication().getContentResolver()
          .insert(Uri.parse(ShowMarketContentProvider.contentUri + "/message_data"), stored);
    }

    // Device.start is not called, so every service call in the update fails.
    AppActivity app = (AppActivity) Device.launch().get();

    // A null progress fragment shows that the update chain reached its end.
    assertNull(app.progressFragment);
    assertEquals(app.getString(R.string.appOnline),
        ((TextView) app.indicators.get(0).findViewById(R.id.myIndicator_title)).getText().toString());
    assertEquals(app.getString(R.string.appNotification),
        ((TextView) app.indicators.get(1).findViewById(R.id.myIndicator_title)).getText().toString());
    // no app to update hides the first badge; ten unread messages show N
    assertEquals(View.INVISIBLE, app.indicators.get(0).findViewById(R.id.myIndicator_hotNews).getVisibility());
    TextView badge = (TextView) app.indicators.get(1).findViewById(R.id.myIndicator_hotNews);
    assertEquals(View.VISIBLE, badge.getVisibility());
    // With ten unread messages the badge shows N rather than a digit.
    assertEquals("N", badge.getText().toString());
    // The app-list call failed, so MarketData keeps its initial empty list and the grid has no
    // cells.
    assertEquals(0, ((GridView) app.findViewById(R.id.gridView1)).getAdapter().getCount());
    ArrayList<View> aboutButtons = new ArrayList<View>();
    app.getWindow().getDecorView().findViewsWithText(aboutButtons, app.getString(R.string.about),
        View.FIND_VIEWS_WITH_TEXT);
    assertEquals(1, aboutButtons.size());
  }
}
