package tw.com.zalvoza.themassesmarket.d;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final ProgressFragment progressFragment;

    BackKeyListener(ProgressFragment progressfragment) {
        progressFragment = progressfragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent keyevent) {
        boolean flag = false;
        if (i == 4 && keyevent.getAction() == 0) {
            progressFragment.getActivity().finish();
            flag = true;
        }
        return flag;
    }
}
