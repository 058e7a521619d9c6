package tw.com.zalvoza.themassesmarket.d;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.h;

public final class ProgressFragment extends h {
    boolean cancelable;
    String message;

    @Override
    public final Dialog d() {
        ProgressDialog progressdialog = new ProgressDialog(h());
        progressdialog.setMessage(message == null ? "" : message);
        progressdialog.setIndeterminate(true);
        progressdialog.setCancelable(false);
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.setOnKeyListener(!cancelable ? null : new BackKeyListener(this));
        return progressdialog;
    }

    public static ProgressFragment newInstance(String messageStr) {
        ProgressFragment fragment = new ProgressFragment();
        fragment.cancelable = true;
        if (messageStr != null && !messageStr.equals("")) {
            fragment.message = messageStr;
        }
        return fragment;
    }
}
