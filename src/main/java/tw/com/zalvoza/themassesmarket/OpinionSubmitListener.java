/*
 * Validates the opinion form, then calls sendOpinion or shows a long "not filled in" toast. The
 * description text is copied into contactInfo before the checks, so it is set even when validation
 * fails.
 */
package tw.com.zalvoza.themassesmarket;

import android.view.View;
import android.widget.Toast;

final class OpinionSubmitListener implements View.OnClickListener {
	final AppOpintionActivity activity;

	OpinionSubmitListener(AppOpintionActivity app) {
		activity = app;
	}

	@Override
	public final void onClick(View v) {

		int qspSelect = activity.questionSpinner.getSelectedItemPosition();

		boolean isLegalAppName, isLegalQspId, isLegalDescText;

		activity.contactInfo = activity.descEdit.getText().toString();

		// 從 showmarket 過來的只需判斷問題以及回報內容
		if (activity.sourceTag.equals("tw.com.zalvoza.showmarket.MainActivity")) {

			// Position 0 of the question spinner counts as no choice, and a description of only
			// whitespace counts as empty.
			isLegalQspId = (qspSelect != 0);
			isLegalDescText = (activity.descEdit.getText().toString().trim().length() != 0);

			if (isLegalQspId && isLegalDescText) {
				activity.sendOpinion();
			} else {
				Toast.makeText(activity,
						"資料尚未填妥",
						Toast.LENGTH_LONG).show();
			}

		} else {

			isLegalQspId = (qspSelect != 0);
			// Callers other than that source tag must also pick an app, where spinner position 0
			// counts as no choice.
			isLegalAppName = (activity.appNameSpinner.getSelectedItemPosition() != 0);
			isLegalDescText = (activity.descEdit.getText().toString().trim().length() != 0);

			if (isLegalQspId && isLegalAppName && isLegalDescText) {
				activity.sendOpinion();
			} else {
				Toast.makeText(activity,
						"資料尚未填妥",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
