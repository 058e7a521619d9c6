/*
 * Hosts two tabs, an app grid and a notification list, kept in step with a two-fragment ViewPager:
 * a page swipe selects the tab, and a tab change moves the pager. Each resume, and each local
 * broadcast on its action, calls startUpdate. startUpdate asks UpdateThread to run an update,
 * shows a progress dialog and queues a finish message, whose reply reaches TabBadgeCallback
 * through the messenger. That callback redraws the tab badges, dismisses the dialog and clears the
 * updating flag, so only one update runs at a time. Opening the notification tab marks hot
 * messages read and hides its badge.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tw.com.zalvoza.themassesmarket.adapter.FragmentAdapter;
import tw.com.zalvoza.themassesmarket.service.MarketData;
import tw.com.zalvoza.themassesmarket.b.UpdateState;
import tw.com.zalvoza.themassesmarket.b.UpdateTarget;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;
import tw.com.zalvoza.themassesmarket.d.ProgressFragment;
import tw.com.zalvoza.themassesmarket.db.ShowMarketContentProvider;

public class AppActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
    TabHost.OnTabChangeListener, TabHost.TabContentFactory{

  // Keep the selected tab in step with the selected page
  @Override
  public final void onPageSelected(int position) {
    tabHost.setCurrentTab(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  public void aboutBtnOnClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("TAG", tag);
    startActivity(new Intent().putExtras(bundle).setClass(this, AboutActivity.class));
  }

  /**
   * The updating flag drops repeat requests until TabBadgeCallback clears it on the finish reply.
   * The finish message is queued on UpdateThread's handler after the dispatch, and its replyTo
   * routes the answer back here.
   */
  final void startUpdate() {
    if (!updating) {
      updating = true;
      UpdateThread.dispatchTarget(UpdateTarget.Update1);
      // Start progress dialog
      if (progressFragment == null) {
        progressFragment =
            ProgressFragment.newInstance(UpdateThread.getUpdateState().toString());
        progressFragment.show(getSupportFragmentManager(), "AppActivityProgress");
      }
      Message msg = UpdateThread.getHandler().obtainMessage();
      msg.what = finishCode;
      msg.replyTo = messenger;
      msg.sendToTarget();
    }
  }

  @Override
  public View createTabContent(String tag) {
    final TabContentView view = new TabContentView(this, this);
    return view;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_list);
    tabHost = (TabHost) findViewById(android.R.id.tabhost);
    tabHost.setup();
    tabHost.addTab(tabHost.newTabSpec("0").setIndicator("").setContent(this));
    tabHost.addTab(tabHost.newTabSpec("1").setIndicator("").setContent(this));
    TabWidget tabWidget = tabHost.getTabWidget();
    // Each of the two tabs gets at least half the screen width; for example, 1080 pixels >> 1
    // gives 540.
    int tabMinimunWidth = (new ScreenMetrics(this)).widthPixels >> 1;
    for (int i = 0; i < 2; ++i) {
      tabWidget.getChildTabViewAt(i).setMinimumWidth(tabMinimunWidth);
    }
    String indicatorStrings[] =
        new String[] {
            getResources().getString(R.string.appOnline),
            getResources().getString(R.string.appNotification) };
    // Indicators are indexed by tab, 0 then 1, and TabBadgeCallback and onTabChanged look up the
    // badges by these indexes.
    indicators.clear(); // delete possible older items
    for (int i = 0; i < 2; ++i) {
      // Get the tab handle
      ViewGroup handle = (ViewGroup) tabHost.getTabWidget().getChildTabViewAt(i);
      if (null == handle)
        continue;
      ViewGroup group =
          (ViewGroup) getLayoutInflater().inflate(R.layout.my_indicator, tabHost, false);
      indicators.add(group);
      TextView title = (TextView) group.findViewById(R.id.myIndicator_title);
      title.setText(indicatorStrings[i]);
      // The tab view's default content is replaced by the inflated indicator, which holds the
      // title and the hot-news badge.
      handle.removeAllViews();
      handle.addView(group);
      handle.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    tabHost.setOnTabChangedListener(this);
    tabHost.setCurrentTab(0);

    // Fragment order must match tab order, because page and tab indexes are used interchangeably.
    fragments.add(Fragment.instantiate(this, AppGridFragment.class.getName()));
    fragments.add(Fragment.instantiate(this, NotificationListFragment.class.getName()));
    FragmentAdapter fa = new FragmentAdapter(getSupportFragmentManager(), fragments);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(fa);
    viewPager.setOnPageChangeListener(this);

  }

  @Override
  protected void onPause() {
    // The receiver is registered only between onResume and onPause, so broadcasts sent while
    // paused do not start updates.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each resume requests an update; startUpdate ignores the request if one is still running.
    startUpdate();
    LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver,
        new IntentFilter("tw.com.zalvoza.themassesmarket.AppActivity.BROADCASTRECEIVER"));
  }

  @Override
  public void onTabChanged(String tabId) {
    int i = tabHost.getCurrentTab();
    viewPager.setCurrentItem(i);
    // Reset hot news when the tab is Notification
    if (i == 1 && 0 < markMessagesRead()) { // Notification tab
      ViewGroup handle = indicators.get(i); // Get the tab handle
      TextView hot = (TextView) handle.findViewById(R.id.myIndicator_hotNews);
      hot.setVisibility(View.INVISIBLE);
      hot.setText("0");
    }
  }

  /**
   * Mark all the 'show' records read
   * 
   * @return updated count of records
   */
  private int markMessagesRead() {
    // Sets isHot from 1 to 0 through the content provider, then mirrors that change in
    // MarketData's in-memory message list while holding the list's lock. The return value is the
    // provider's count of changed rows; a count of zero skips the in-memory pass.
    ContentValues values = new ContentValues();
    values.put("isHot", 0);
    Uri uri = Uri.parse(ShowMarketContentProvider.contentUri + "/message_data");
    int count = getContentResolver().update(uri, // Uri
        values, // ContentValues
        "isHot = 1 ", // where clause
        null // selectionArgs
        );
    if (0 < count) {
      List<HashMap<String, Object>> messages = MarketData.getMessages(false);
      synchronized (messages) {
        for (Iterator<HashMap<String, Object>> iter = messages.iterator(); iter
            .hasNext();) {
          HashMap<String, Object> item = iter.next();
          item.put("isHot", 0);
        }
      }
    }
    return count;
  }

  private TabHost tabHost;
  private ViewPager viewPager;
  private String tag = "tw.com.zalvoza.themassesmarket.AppActivity";
  List<Fragment> fragments = new ArrayList<Fragment>();
  List<ViewGroup> indicators = new ArrayList<ViewGroup>();

  /**
   * TabBadgeCallback treats any message whose what is at or above this ordinal as the end of an
   * update.
   */
  static final int finishCode = UpdateState.Finish.ordinal();
  BroadcastReceiver updateReceiver = new UpdateReceiver(this);
  boolean updating = false;
  ProgressFragment progressFragment;

  /**
   * Replies from UpdateThread arrive on the main thread's handler and are processed by
   * TabBadgeCallback.
   */
  Messenger messenger = new Messenger(new Handler(new TabBadgeCallback(this)));
}
