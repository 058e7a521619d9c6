/*
 * Collects user feedback and hands it to a mail app. onCreate fills two spinners, one of question
 * types and one of app names from MarketData, and shows the OS level, the device model and this
 * package's version. OpinionSubmitListener is wired to the submit button. sendOpinion builds a
 * mailto URI whose subject carries the question type and app name and whose body carries the
 * device, OS, version and typed description, then starts an ACTION_SENDTO intent.
 */
package tw.com.zalvoza.themassesmarket;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.com.zalvoza.themassesmarket.c.AppInfo;
import tw.com.zalvoza.themassesmarket.service.MarketData;

public class AppOpintionActivity extends Activity {
  /**
   * Subject and body each pass through Uri.encode, so spaces, newlines and reserved characters
   * survive in the mailto query. questionType and appName hold whatever the selection listeners
   * last stored, and are empty strings by default.
   */
  public final void sendOpinion() {
    Uri uri =
        Uri
            .parse("mailto:mobile@support.example" + "?subject=" + Uri.encode("[" + getString(R.string.opintion_que) + "]"
                + questionType + "-" + appName) + "&body=" + Uri.encode(resources.getString(R.string.device)
                + Build.MODEL + "\n" + resources.getString(R.string.os) + Build.VERSION.SDK_INT
                + "\n" + resources.getString(R.string.appversion) + versionName + "\n"
                + resources.getString(R.string.opintion_desc) + "\n" + descEdit.getText().toString()));
    mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
    startActivity(mailIntent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_opinion);
    // get resources
    questions.clear();
    appNames.clear();
    resources = getResources();
    // The intent must carry extras; TAG names the screen that opened this one.
    extras = getIntent().getExtras();
    sourceTag = extras.getString("TAG");
    // findViewById
    questionSpinner = (Spinner) findViewById(R.id.questionSpinner);
    appNameSpinner = (Spinner) findViewById(R.id.appNameSpinner);
    appVersionLabel = (TextView) findViewById(R.id.appVerionText);
    osText = (TextView) findViewById(R.id.osText);
    appVersionText = (TextView) findViewById(R.id.appversionText);
    deviceText = (TextView) findViewById(R.id.deviceTest);
    descEdit = (EditText) findViewById(R.id.descEdit);
    submitButton = (Button) findViewById(R.id.sumitBtn);
    // app version
    PackageInfo pinfo;
    // If the package lookup fails, versionName stays an empty string and the version line shows
    // only its label.
    try {
      pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      versionName = pinfo.versionName;
    } catch (PackageManager.NameNotFoundException nnfex) {
      nnfex.printStackTrace();
    }
    // put text to textview
    osText.setText(new StringBuilder(resources.getString(R.string.os)).append(" ")
        .append(String.valueOf(Build.VERSION.SDK_INT)).toString());
    appVersionText.setText(new StringBuilder(resources.getString(R.string.appversion))
        .append(" ").append(versionName).toString());
    deviceText.setText(new StringBuilder(resources.getString(R.string.device)).append(" ").append(
        Build.MODEL).toString());
    // Index 0 is the default prompt entry, so real question types start at 1.
    String questionStrings[] =
        new String[] { resources.getString(R.string.spinner_deful),
            resources.getString(R.string.question1), resources.getString(R.string.question2),
            resources.getString(R.string.question3), resources.getString(R.string.question4) };
    for (int i = 0; i < questionStrings.length; ++i) {
      questions.add(questionStrings[i]);
    }
    questionAdapter =
        new ArrayAdapter<String>(this, R.layout.list_item_onetext,
            questions);
    questionSpinner.setAdapter(questionAdapter);
    questionSpinner.setOnItemSelectedListener(new OpinionTypeSelectListener(this));
    // appNames and appVersions are parallel: index 0 holds a placeholder in both, and app i from
    // MarketData sits at i + 1 in each, so the second app is at index 2.
    appNames.add("請選擇");
    appVersions.add(resources.getString(R.string.version_state));
    List<AppInfo> apps = MarketData.getApps(false);
    for (int i = 0, count = apps.size(); i < count; ++i) {
      String appName = apps.get(i).appName;
      String appVer = apps.get(i).versionLabel;
      appNames.add(appName);
      appVersions.add(appVer);
    }
    appAdapter = new ArrayAdapter<String>(this, R.layout.list_item_onetext, appNames);
    appNameSpinner.setAdapter(appAdapter);
    appNameSpinner.setOnItemSelectedListener(new OpinionItemSelectListener(this));

    // Submitting is delegated to OpinionSubmitListener, which holds this activity.
    submitButton.setOnClickListener(new OpinionSubmitListener(this));
  }

  Intent mailIntent;
  String sourceTag = "";
  String appName = "";
  String questionType = "";
  String contactInfo = "";
  String versionName = "";
  ArrayList<String> questions = new ArrayList<String>();
  ArrayList<String> appNames = new ArrayList<String>();
  ArrayList<String> appVersions = new ArrayList<String>();
  TextView appVersionLabel;
  TextView osText;
  TextView appVersionText;
  TextView deviceText;
  EditText descEdit;
  Spinner questionSpinner;
  Spinner appNameSpinner;
  Resources resources;
  ArrayAdapter<String> questionAdapter;
  ArrayAdapter<String> appAdapter;
  Button submitButton;
  Bundle extras;
}
