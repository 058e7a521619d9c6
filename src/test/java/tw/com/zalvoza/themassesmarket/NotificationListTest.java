/*
 * Robolectric tests of the notifications tab and the message provider. The first test opens tab 1
 * and checks that the list shows the newest message, that the message is marked read, that no
 * unread rows remain and that the badge is hidden. It also checks that paging the ViewPager moves
 * the tab with it. The second test drives the provider directly, through both the table Uri and a
 * row Uri, and checks that other Uris are refused.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;
import tw.com.zalvoza.themassesmarket.db.ShowMarketContentProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
  /**
   * This is the same table Uri that CheckingTask and NotificationTask use.
   */
  static final Uri messages = Uri.parse(ShowMarketContentProvider.contentUri + "/message_data");

  @Test
  public void notificationsTabListsMessagesAndMarksThemRead() throws Exception {
    Device.start();
    AppActivity app = (AppActivity) Device.launch().get();
    TabHost tabHost = (TabHost) app.findViewById(android.R.id.tabhost);
    ViewPager pager = (ViewPager) app.findViewById(R.id.viewpager);

    // Switching to tab 1 also shows pager page 1 and marks its messages read.
    tabHost.setCurrentTab(1);

    assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
    ListView list = (ListView) app.findViewById(R.id.listView1);
    assertEquals(2, list.getAdapter().getCount());
    View newest = list.getAdapter().getView(0, null, list);
    assertEquals("檢驗報告可下載 PDF。", ((TextView) newest.findViewById(R.id.msgText)).getText().toString());
    assertEquals("2026/12/10 14:30", ((TextView) newest.findViewById(R.id.msgDateText)).getText().toString());
    // The newest message now shows 0, its read flag, and the provider holds no unread row.
    assertEquals("0", ((TextView) newest.findViewById(R.id.msgHot)).getText().toString());
    assertEquals(View.INVISIBLE, app.indicators.get(1).findViewById(R.id.myIndicator_hotNews).getVisibility());
    Cursor hot = app.getContentResolver().query(messages, null, "isHot = 1", null, null);
    assertEquals(0, hot.getCount());
    hot.close();

    // Paging back to 0 moves the tab back too, so tab and pager stay in step both ways.
    pager.setCurrentItem(0);
    assertEquals(0, tabHost.getCurrentTab());
  }

  @Test
  public void providerWorksByTableAndByIdAndRefusesOtherUris() {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    ContentValues values = new ContentValues();
    values.put("sno", "1");
    values.put("isHot", 1);
    // Each insert returns a row Uri. The second is kept to query and to insert against below.
    Uri first = resolver.insert(messages, values);
    values.put("sno", "2");
    Uri second = resolver.insert(messages, values);

    Cursor byId = resolver.query(second, new String[] {"sno"}, null, null, null);
    byId.moveToFirst();
    assertEquals("2", byId.getString(0));
    assertEquals(1, byId.getCount());
    byId.close();
    values.put("isHot", 0);
    // A row Uri with a selection changes just that row, and the table update that follows finds
    // only the second row still unread.
    assertEquals(1, resolver.update(first, values, "isHot = ?", new String[] {"1"}));
    assertEquals(1, resolver.update(messages, values, "isHot = 1", null));
    // Deleting by row id removes the first row, so the table delete that follows removes only the
    // second.
    assertEquals(1, resolver.delete(first, null, null));
    assertEquals(1, resolver.delete(messages, null, null));

    Uri other = Uri.parse(ShowMarketContentProvider.contentUri + "/other");
    assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
    // Insert takes only the table Uri, so a row Uri is refused.
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(second, values));
    assertThrows(IllegalArgumentException.class, () -> resolver.update(other, values, null, null));
    assertThrows(IllegalArgumentException.class, () -> resolver.delete(other, null, null));
  }
}
