/*
 * A key listener for a progress dialog that finishes the hosting activity when Back is pressed.
 */
package tw.com.zalvoza.themassesmarket.d;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final ProgressFragment progressFragment;

    BackKeyListener(ProgressFragment progressfragment) {
        progressFragment = progressfragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyevent) {
        boolean flag = false;
        // Only the key-down of Back is handled and consumed. Other keys, and the key-up, return
        // false and are left to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            progressFragment.getActivity().finish();
            flag = true;
        }
        return flag;
    }
}
