/*
 * A DialogFragment that shows an indeterminate progress spinner with an optional message. Touching
 * outside or the normal cancel path cannot dismiss it. When cancelable is true, Back finishes the
 * activity instead.
 */
package tw.com.zalvoza.themassesmarket.d;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class ProgressFragment extends DialogFragment {
    boolean cancelable;
    String message;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressdialog = new ProgressDialog(getActivity());
        // A null message, which newInstance leaves for null or empty text, is shown as an empty
        // string.
        progressdialog.setMessage(message == null ? "" : message);
        progressdialog.setIndeterminate(true);
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
        // Without the listener, Back does nothing, because the dialog itself is not cancelable.
        progressdialog.setOnKeyListener(!cancelable ? null : new BackKeyListener(this));
        return progressdialog;
    }

    /**
     * Always sets cancelable to true, so every fragment made here attaches BackKeyListener.
     */
    public static ProgressFragment newInstance(String messageStr) {
        ProgressFragment fragment = new ProgressFragment();
        fragment.cancelable = true;
        if (messageStr != null && !messageStr.equals("")) {
            fragment.message = messageStr;
        }
        return fragment;
    }
}
