/*
 * Reacts to the app spinner on the opinion screen. It shows the chosen app's version and builds
 * appName as the name plus the version in parentheses, so "Foo" and "1.2" give "Foo(1.2)". When
 * nothing is selected, appName is emptied.
 */
package tw.com.zalvoza.themassesmarket;

import android.view.View;
import android.widget.AdapterView;

final class OpinionItemSelectListener implements AdapterView.OnItemSelectedListener {
	final AppOpintionActivity activity;

	OpinionItemSelectListener(AppOpintionActivity app) {
		activity = app;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		String version = (String) activity.appVersions.get(position);
		activity.appVersionLabel.setText(version);
		activity.appName = (String) activity.appNames.get(position) + "(" + version + ")";
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		activity.appName = "";
	}
}
