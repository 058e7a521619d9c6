/*
 * Shows a list of six hospitals, each with a title and an image, and a description panel that
 * opens over the list when an item is tapped. onCreate builds one map per hospital from parallel
 * resource arrays and binds those maps to the list through a SimpleAdapter. The listener classes
 * read and write this activity's package-private fields, so onCreate must assign the view fields
 * before any click arrives. Back closes an open panel first and only then finishes the activity.
 */
package tw.com.zalvoza.themassesmarket;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AboutActivity extends Activity {
  @Override
  public void onBackPressed() {
    // Back acts in two steps: an open description panel is hidden first, and a second press
    // finishes the activity.
    if (descView.getVisibility() == View.VISIBLE) {
      descView.setVisibility(View.GONE);
    } else {
      this.finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about);
    resources = getResources();
    listView = (ListView) findViewById(R.id.listView1);
    descView = findViewById(R.id.descView);
    // The panel starts hidden; HospitalItemClickListener shows it, and DescCloseListener or the
    // back key hides it again.
    descView.setVisibility(View.GONE);
    titleText = (TextView) findViewById(R.id.hospTitleText);
    closeButton = (Button) findViewById(R.id.closeBtn);
    descText = (TextView) findViewById(R.id.descText);
    otherOpinionText = (TextView) findViewById(R.id.otherOpintionText);
    otherOpinionText.setOnClickListener(new OpinionClickListener(this));
    final String hospTitles[] =
        new String[] {
            resources.getString(R.string.scmh), resources.getString(R.string.tmh),
            resources.getString(R.string.tpshow), resources.getString(R.string.csshow),
            resources.getString(R.string.ks), resources.getString(R.string.cbshow) };
    final String hospDesc[] =
        new String[] {
            resources.getString(R.string.scmh_desc), resources.getString(R.string.tmh_desc),
            resources.getString(R.string.tpshow_desc), resources.getString(R.string.csshow_desc),
            resources.getString(R.string.ks_desc), resources.getString(R.string.cbshow_desc) };
    final String hospLinks[] =
        new String[] { "http://www.hospital1.example/", "http://www.hospital2.example/",
            "http://www.hospital3.example/", "http://www.hospital4.example/", "http://www.hospital5.example/",
            "http://www.hospital6.example/", "http://www.hospital7.example/branch/" };
    final int[] images =
        new int[] { R.drawable.hospital_scmh, R.drawable.hospital_tmh, R.drawable.taipei_show,
            R.drawable.hospital_csshow, R.drawable.hospital_ks, R.drawable.hospital_cbshow };

    // Index i joins the i-th entry of each parallel array into one map, so the arrays must list
    // the hospitals in the same order.
    for (int i = 0; i < 6; i++) {
      HashMap<String, Object> mapItem = new HashMap<String, Object>();
      mapItem.put("hospName", hospTitles[i]);
      mapItem.put("hospDesc", hospDesc[i]);
      mapItem.put("link", hospLinks[i]);
      mapItem.put("pic", images[i]);
      hospitals.add(mapItem);
    }
    // Only the hospName and pic keys are drawn in each row; hospDesc and link stay in the map for
    // HospitalItemClickListener.
    adapter =
        new SimpleAdapter(this, // activity
            hospitals, // list data
            R.layout.about_grid_item, // layout item
            new String[] { "hospName", "pic" }, // keys in list data
            new int[] { R.id.locationText, R.id.locationImg });// layout item's children IDs
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new HospitalItemClickListener(this));
    closeButton.setOnClickListener(new DescCloseListener(this));
  }

  // when back key pressed
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every key is reported as handled; only the first, non-repeated back press is passed on to
    // onBackPressed.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return true;
  }

  String appTag = "tw.com.zalvoza.showmarketandroid.AppActivity";
  ArrayList<HashMap<String, Object>> hospitals = new ArrayList<HashMap<String, Object>>();
  TextView titleText;
  TextView descText;
  TextView otherOpinionText;
  Button closeButton;
  ListView listView;
  View descView;
  SimpleAdapter adapter;
  Intent intent;
  Bundle bundle;
  Resources resources;
}
