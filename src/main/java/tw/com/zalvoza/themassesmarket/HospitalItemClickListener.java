/*
 * Opens AboutActivity's description panel for the tapped hospital, taking its title, description
 * and link from the map at the clicked position.
 */
package tw.com.zalvoza.themassesmarket;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;

final class HospitalItemClickListener implements AdapterView.OnItemClickListener {

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.descView.setVisibility(View.VISIBLE);
    // While the panel is open, the list below stops taking focus and clicks.
    if (activity.descView.getVisibility() == View.VISIBLE) {
      activity.listView.setHorizontalFadingEdgeEnabled(false);
      activity.listView.setFocusable(false);
      activity.listView.setClickable(false);
    }
    activity.titleText.setText(activity.hospitals.get(position).get("hospName").toString());
    // The description and link are wrapped in HTML and rendered with Html.fromHtml, so the link
    // becomes a tappable anchor.
    activity.descText.setText(Html.fromHtml("<!doctype html><html><head><meta charset=utf-8></head><body><p>"
        + activity.hospitals.get(position).get("hospDesc")
        + "</p><br><p>"
        + "網站: <a href="
        + activity.hospitals.get(position).get("link")
        + ">"
        + activity.hospitals.get(position).get("link") + "</a></p></body></html>"));

    activity.descText.setMovementMethod(LinkMovementMethod.getInstance()); // <a>
    // Scroll resets to the top so that a new entry does not open at the previous entry's offset.
    activity.descText.scrollTo(0, 0);
  }

  HospitalItemClickListener(AboutActivity activity) {
    super();
    this.activity = activity;
  }
  final AboutActivity activity;
}
