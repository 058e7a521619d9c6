/*
 * Opens the feedback screen from AboutActivity and passes the activity's appTag under the TAG
 * extra; the intent and bundle are kept in the activity's fields.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpinionClickListener implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    activity.intent=new Intent();
    activity.intent.setClass(activity, AppOpintionActivity.class);
    activity.bundle=new Bundle();
    activity.bundle.putString("TAG", activity.appTag);
    activity.intent.putExtras(activity.bundle);
    activity.startActivity(activity.intent);
  }
  
  OpinionClickListener(AboutActivity activity) {
    super();
    this.activity = activity;
  }
  
  final AboutActivity activity;
}
