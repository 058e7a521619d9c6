/*
 * Close-button handler that hides AboutActivity's description panel and leaves the hospital list
 * showing.
 */
package tw.com.zalvoza.themassesmarket;

import android.view.View;

final class DescCloseListener implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    activity.descView.setVisibility(View.GONE);
  }

  DescCloseListener(AboutActivity activity) {
    super();
    this.activity = activity;
  }
  final AboutActivity activity;
}
