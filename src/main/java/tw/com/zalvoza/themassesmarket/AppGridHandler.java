/*
 * Handles the worker's reply for AppGridFragment and copies MarketData's app list into the
 * fragment's items. When the activity is null or finishing it returns false and leaves loading
 * set. Otherwise it clears loading and returns true, even when the message code is below
 * checkVersionCode.
 */
package tw.com.zalvoza.themassesmarket;

import android.os.Handler;
import android.os.Message;

import tw.com.zalvoza.themassesmarket.service.MarketData;

final class AppGridHandler implements Handler.Callback {
    final AppGridFragment fragment;

    AppGridHandler(AppGridFragment appGridFragment) {
        fragment = appGridFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {

        boolean returnValue = false;

        // 「結束程式」處裡：不處理訊息
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            returnValue = false;

            // 「操作程式」處裡
        } else {

            // 活動資訊處裡中
            if (message.what >= fragment.checkVersionCode) {

                if (fragment.adapter != null && fragment.items != null) {

                    // The clear and the refill happen under the list's lock, and the adapter is
                    // notified only after the lock is released.
                    synchronized (fragment.items) {
                        fragment.items.clear();
                        fragment.items.addAll(MarketData.getApps(false));
                    }
                    fragment.adapter.notifyDataSetChanged();
                }

            }

            fragment.loading = false;
            returnValue = true;
        }

        return returnValue;

    }

}
