/*
 * Robolectric test of a pushed message. After launch the notifications badge reads 2. A push
 * through Device raises it to 3 and posts a system notification titled with the app name and
 * carrying the message text. After a pause and resume, the notifications list holds three messages
 * with the pushed one first.
 */
package tw.com.zalvoza.themassesmarket.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Device;
import standin.StandInServer;
import tw.com.zalvoza.themassesmarket.AppActivity;
import tw.com.zalvoza.themassesmarket.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
  @Test
  public void pushedMessageRaisesBadgeNotifiesAndJoinsTheList() throws Exception {
    // The server returned here supplies the two messages the badge shows at launch, and it also
    // delivers the push below.
    StandInServer server = Device.start();
    ActivityController<?> controller = Device.launch();
    AppActivity app = (AppActivity) controller.get();
    // The badge is found through the TabWidget's second tab view rather than through
    // app.indicators.
    TextView badge = (TextView) ((TabWidget) app.findViewById(android.R.id.tabs)).getChildTabViewAt(1)
        .findViewById(R.id.myIndicator_hotNews);
    assertEquals("2", badge.getText().toString());

    Device.push(server, "夜間門診延長至十點。", "2026/12/16 18:00", AppActivity.class);
    Device.waitForDialogs();

    assertEquals(View.VISIBLE, badge.getVisibility());
    // The push adds one unread message to the two already counted.
    assertEquals("3", badge.getText().toString());
    NotificationManager manager = (NotificationManager) app.getSystemService("notification");
    // The first posted notification is taken to be the one for this push.
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("夜間門診延長至十點。", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

    // a tap on the notification brings AppActivity to the front again
    controller.pause().resume();
    Device.waitForDialogs();
    ((TabHost) app.findViewById(android.R.id.tabhost)).setCurrentTab(1);
    ListView list = (ListView) app.findViewById(R.id.listView1);
    assertEquals(3, list.getAdapter().getCount()); // only the message after the last one stored was added
    assertEquals("夜間門診延長至十點。", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.msgText)).getText().toString());
  }
}
