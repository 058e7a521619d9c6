/*
 * The three actions a user can take on a listed app. Each is shown through a string resource read
 * via UpdateThread, which must already hold Resources.
 */
package tw.com.zalvoza.themassesmarket.c;

import tw.com.zalvoza.themassesmarket.R;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;

public enum InstallState {
    DownLoad(R.string.DownLoad),
    UpDate(R.string.UpDate),
    Open(R.string.Open);

    final int labelRes;

    private InstallState(int labelResId) {
        labelRes = labelResId;
    }

    @Override
    public final String toString() {
        return UpdateThread.getResources().getString(labelRes);
    }
}
