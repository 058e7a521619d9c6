/*
 * Keeps the opinion screen's questionType in step with the question spinner, taking the entry at
 * the selected position and resetting it to an empty string when nothing is selected.
 */
package tw.com.zalvoza.themassesmarket;

import android.view.View;
import android.widget.AdapterView;

final class OpinionTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final AppOpintionActivity activity;

	OpinionTypeSelectListener(AppOpintionActivity app) {
		activity = app;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.questionType = activity.questions.get(position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		activity.questionType = "";
	}
}
