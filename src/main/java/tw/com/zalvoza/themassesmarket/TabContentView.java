/*
 * Empty view with zero minimum size, used as each tab's content; the visible pages come from
 * AppActivity's ViewPager.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.Context;
import android.view.View;

final class TabContentView extends View {
  final AppActivity activity;
  TabContentView(AppActivity activity, Context context) {
    super(context);
    this.activity = activity;
    setMinimumWidth(0);
    setMinimumHeight(0);
  }
}
