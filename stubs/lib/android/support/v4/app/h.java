// Stand-in for the support library's DialogFragment: d() makes the dialog, a(manager, tag) shows it,
// a() dismisses it, b() gives it.
package android.support.v4.app;

import android.app.Dialog;

public class h extends Fragment {
    private Dialog dialog;

    public Dialog d() {
        return new Dialog(h());
    }

    public final void a(FragmentManager manager, String tag) {
        activity = manager.activity;
        dialog = d();
        dialog.show();
    }

    public final void a() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final Dialog b() {
        return dialog;
    }
}
