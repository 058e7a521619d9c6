/*
 * Robolectric tests of the About screen opened from AppActivity. The first test checks that
 * tapping a hospital row shows that hospital's title, description and link in one panel. The close
 * button or the first Back hides the panel, and only the second Back finishes the screen. The
 * second test checks that the opinion form refuses to send while a field is empty, and otherwise
 * starts a mailto SENDTO intent that keeps the user's text intact. openAbout clicks the view
 * labelled with the about string and builds the activity that click started via Device.next.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
  static AboutActivity openAbout(AppActivity app) throws Exception {
    ArrayList<View> aboutButtons = new ArrayList<View>();
    // The search covers the whole window, and the first view with that label is clicked.
    app.getWindow().getDecorView().findViewsWithText(aboutButtons, app.getString(R.string.about),
        View.FIND_VIEWS_WITH_TEXT);
    aboutButtons.get(0).performClick();
    return (AboutActivity) Device.next(app).get();
  }

  @Test
  public void tappedHospitalShowsItsOwnPanelUntilClosedOrBack() throws Exception {
    AboutActivity about = openAbout(Robolectric.buildActivity(AppActivity.class).setup().get());
    ListView hospitals = (ListView) about.findViewById(R.id.listView1);
    assertEquals(6, hospitals.getAdapter().getCount());

    // Each row lists a list position, its title string and its description string. Rows 1 and 4
    // are tapped in turn, to show that the panel follows the latest tap.
    int[][] tapped = {{1, R.string.tmh, R.string.tmh_desc}, {4, R.string.ks, R.string.ks_desc}};
    for (int[] hospital : tapped) {
      hospitals.performItemClick(null, hospital[0], hospital[0]);
      assertEquals(View.VISIBLE, about.descView.getVisibility());
      assertEquals(about.getString(hospital[1]), about.titleText.getText().toString());
      String panel = about.descText.getText().toString();
      assertTrue(panel, panel.contains(about.getString(hospital[2])));
      // The link is built from position + 1, so position 4 expects hospital5.
      assertTrue(panel, panel.contains("http://www.hospital" + (hospital[0] + 1) + ".example/"));
    }
    about.closeButton.performClick();
    assertEquals(View.GONE, about.descView.getVisibility());

    hospitals.performItemClick(null, 0, 0);
    // The first Back only hides the panel, so the activity must not be finishing yet.
    about.onBackPressed();
    assertEquals(View.GONE, about.descView.getVisibility());
    assertFalse(about.isFinishing());
    about.onBackPressed();
    assertTrue(about.isFinishing());
  }

  @Test
  public void opinionFormRefusesMissingFieldsAndMailsTheReport() throws Exception {
    // Unlike the first test, this one starts Device before launching, and AppActivity comes from
    // Device.launch.
    Device.start();
    AboutActivity about = openAbout((AppActivity) Device.launch().get());
    about.otherOpinionText.performClick();
    AppOpintionActivity form = (AppOpintionActivity) Device.next(about).get();
    form.questionSpinner.setSelection(2);
    form.appNameSpinner.setSelection(2);
    // The pending main-looper work runs here, so the spinner selections take effect and fill the
    // version label before it is read.
    ShadowLooper.idleMainLooper();
    assertEquals("v1.4_c4", form.appVersionLabel.getText().toString());

    form.submitButton.performClick();
    // With the description empty, the form shows a toast and starts no activity.
    assertEquals("資料尚未填妥", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(form).getNextStartedActivity());

    // &, # and ? in the text stay in the body
    form.descEdit.setText("cannot open & retry? #3");
    form.submitButton.performClick();
    Intent mail = shadowOf(form).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    // Splitting at ? and & gives exactly three parts (address, subject, body) only if the & and ?
    // typed into the description were encoded.
    String[] parts = mail.getData().getEncodedSchemeSpecificPart().split("[?&]");
    assertEquals(3, parts.length);
    assertEquals("mobile@support.example", parts[0]);
    // Question 2 and app 2 make up the subject, which ends with the same version label read above.
    assertEquals("subject=[意見回饋]無法安裝-檢驗報告(v1.4_c4)", Uri.decode(parts[1]));
    assertEquals("body=裝置:" + Build.MODEL + "\n系統版本:" + Build.VERSION.SDK_INT + "\n程式版本:" + form.versionName
        + "\n問題描述:\ncannot open & retry? #3", Uri.decode(parts[2]));
  }
}
