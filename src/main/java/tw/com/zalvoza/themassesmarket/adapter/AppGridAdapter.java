/*
 * Binds a list of AppInfo to grid cells and opens the detail screen for a tapped app. Each cell
 * shows the app's name and install state as text, and its icon is loaded through the image loader
 * and listener that AppDescActivity holds statically. A tap packs the app's fields, its position,
 * and the member number and key from UserInfo into extras, then starts AppDescActivity with them.
 * The adapter keeps the list it was given and reads it on every call.
 */
package tw.com.zalvoza.themassesmarket.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

import tw.com.zalvoza.themassesmarket.AppDescActivity;
import tw.com.zalvoza.themassesmarket.R;
import tw.com.zalvoza.themassesmarket.c.AppInfo;
import tw.com.zalvoza.themassesmarket.c.InstallState;
import tw.com.zalvoza.themassesmarket.common.UserInfo;

/**
 * One cell per app: icon, name and install status. A tap opens the app's detail screen.
 */
public class AppGridAdapter extends BaseAdapter {
  private final Context context;
  /**
   * Held by reference, so getCount and getView see later changes to this list; the grid only
   * redraws them after notifyDataSetChanged.
   */
  private final List<AppInfo> items;

  public AppGridAdapter(Context context, List<AppInfo> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id names a different app once the list order changes.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A recycled cell still carries the previous app's views; every field below, the click
    // listener included, is overwritten, so nothing from the old app is left.
    View view = convertView != null ? convertView
        : LayoutInflater.from(context).inflate(R.layout.app_grid_item, parent, false);
    final AppInfo app = items.get(position);
    // No display options are passed (null), and AppDescActivity.loadingListener receives the
    // loading callbacks for every cell.
    AppDescActivity.imageLoader.displayImage(app.iconUrl, new ImageViewAware((ImageView) view.findViewById(R.id.appIconImg)),
        null, AppDescActivity.loadingListener);
    ((TextView) view.findViewById(R.id.appNameText)).setText(app.appName);
    ((TextView) view.findViewById(R.id.appStatusText)).setText(app.installState.toString());
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // appList_index is the app's place in MarketData's list, which the items copy in order.
        Bundle bundle = new Bundle();
        bundle.putInt("appList_index", position);
        // True for DownLoad and UpDate, false for any other state, such as Open.
        bundle.putBoolean("downApk",
            app.installState == InstallState.DownLoad || app.installState == InstallState.UpDate);
        bundle.putString("status", app.installState.toString());
        // The member number and key are read when the tap happens, not when the cell is built, so
        // a key that arrives after the grid was drawn is still sent.
        bundle.putString("memberId", UserInfo.getToken());
        bundle.putString("key", UserInfo.getPassword());
        bundle.putString("appId", app.appId);
        bundle.putString("appName", app.appName);
        bundle.putString("versionName", app.versionLabel);
        bundle.putString("downloadURL", app.apkUrl);
        bundle.putString("packageName", app.packageName);
        bundle.putString("appIcon", app.iconUrl);
        context.startActivity(new Intent(context, AppDescActivity.class).putExtras(bundle));
      }
    });
    return view;
  }
}
