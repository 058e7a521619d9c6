/*
 * Lists the steps of the background update sequence in order, and ties each step to a string
 * resource used as its display text.
 */
package tw.com.zalvoza.themassesmarket.b;

import tw.com.zalvoza.themassesmarket.R;

/**
 * The order of the constants matters: MessageCallback compares ordinal values, so reordering them
 * changes when a waiting client counts as done.
 */
public enum UpdateState {
    Invaild(R.string.Invaild),
    Checking(R.string.Checking),
    GainGCM(R.string.GainGCM),
    GainKey(R.string.GainKey),
    Update2(R.string.Update2),
    GainNotification(R.string.GainNotification),
    GainAPPList(R.string.GainAPPList),
    Update1(R.string.Update1),
    CheckVersion(R.string.CheckVersion),
    Finish(R.string.Finish);

    private final int labelRes;

    private UpdateState(int resId) {
        labelRes = resId;
    }

    /**
     * Reads the label through UpdateThread.resources, so it throws a NullPointerException if
     * called before setApplication has stored the resources.
     */
    @Override
    public final String toString() {
        return UpdateThread.resources.getString(labelRes);
    }
}
