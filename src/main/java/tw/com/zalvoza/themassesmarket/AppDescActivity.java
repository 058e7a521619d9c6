/*
 * Shows the details of one app passed in the intent extras: title, version, icon and a status
 * button. onCreate copies the extras into fields, starts AppDescFetchTask on a background thread
 * behind a loading dialog, and loads the icon through the shared ImageLoader. On the first resume
 * it asks UpdateThread for a version check, and AppDescStatusHandler handles the replies through
 * the messenger.
 */
package tw.com.zalvoza.themassesmarket;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

import tw.com.zalvoza.themassesmarket.b.UpdateState;
import tw.com.zalvoza.themassesmarket.b.UpdateTarget;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;
import tw.com.zalvoza.themassesmarket.webservice.SoapRequest;

public class AppDescActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_desc);
    titleText = (TextView) findViewById(R.id.appTitleText);
    descText = (TextView) findViewById(R.id.appDescText);
    infoText = (TextView) findViewById(R.id.infoText);
    statusButton = (Button) findViewById(R.id.statusBtn);
    versionText = (TextView) findViewById(R.id.versionNameText);
    appImage = (ImageView) findViewById(R.id.appImage1);

    // The intent must carry extras, or the first getInt call fails on a null bundle.
    Bundle bundle = this.getIntent().getExtras();
    appListIndex = bundle.getInt("appList_index");
    // 是否下載APK
    downloadApk = bundle.getBoolean("downApk");
    status = bundle.getString("status");
    memberId = bundle.getString("memberId");
    key = bundle.getString("key");
    appId = bundle.getString("appId");
    appName = bundle.getString("appName");
    appDate = bundle.getString("appDate");
    versionName = bundle.getString("versionName");
    downloadUrl = bundle.getString("downloadURL");
    packageName = bundle.getString("packageName");
    appIcon = bundle.getString("appIcon");
    // show loading when loading data
    ProgressDialog progressDialog =
        ProgressDialog.show(this, "載入資料中", "載入資料中", true, false);
    Thread appDescThread = new Thread(new AppDescFetchTask(this,progressDialog, this));
    appDescThread.start();

    // One placeholder drawable stands in while loading, for an empty URI and on failure, and
    // images are cached in memory and on disk. The options are static and are rebuilt on each
    // onCreate.
    imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.showmaji_holder)
        .showImageForEmptyUri(R.drawable.showmaji_holder)
        .showImageOnFail(R.drawable.showmaji_holder)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();

    // The loader and the listener are static, so all instances share them, and UILApplication must
    // have initialized the loader first.
    imageLoader.displayImage(appIcon, new ImageViewAware(appImage),
        imageOptions, loadingListener);
    titleText.setText(appName);
    versionText.setText("版本:"+versionName);
    // The info header is the info string padded with twenty dashes on each side.
    infoText.setText("--------------------"+(String)getResources().getString(R.string.info)+"--------------------");
    Typeface font = Typeface.createFromAsset(getAssets(),"fonts/savoye-plain-1361513236.ttf");
    infoText.setTypeface(font);
    statusButton.setText(status);
    statusButton.setOnClickListener(new AppDescClickListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    // The started flag makes the version check run once per activity instance rather than on every
    // resume.
    if (!started) {
      started = true;
      // The target is dispatched before the message is queued, and replyTo routes the result to
      // AppDescStatusHandler.
      UpdateThread.dispatchTarget(UpdateTarget.Update1);
      Message msg = UpdateThread.getHandler().obtainMessage();
      msg.what = checkVersionWhat;
      msg.replyTo = messenger;
      msg.sendToTarget();
    }
  }

  ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();

  // Messages for the UI
  static final int checkVersionWhat = UpdateState.CheckVersion.ordinal();
  SoapRequest progressHelper = new SoapRequest();
  String status;
  String appName;
  String versionName;
  String downloadUrl;
  String packageName;
  TextView titleText;
  TextView descText;
  TextView infoText;
  String appId;
  String appSummary;
  String appDate;
  String appNote;
  int appListIndex;
  boolean downloadApk;
  String memberId;
  String key;
  TextView versionText;
  ImageView appImage;
  String appIcon;
  public static ImageLoader imageLoader = ImageLoader.getInstance();
  static DisplayImageOptions imageOptions;
  public static ImageLoadingListener loadingListener = new FadeInImageListener();
  Button statusButton;
  boolean started = false;
  Messenger messenger = new Messenger(new Handler(new AppDescStatusHandler(this)));
}
