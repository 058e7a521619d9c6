/*
 * Handles the worker's reply for NotificationListFragment and copies MarketData's messages into
 * the fragment's items. When the activity is null or finishing it returns false and leaves loading
 * set. Otherwise it clears loading and returns true, even when the message code is below
 * notificationCode.
 */
package tw.com.zalvoza.themassesmarket;

import android.os.Handler;
import android.os.Message;

import tw.com.zalvoza.themassesmarket.service.MarketData;

final class NotificationListHandler implements Handler.Callback {
    final NotificationListFragment fragment;

    NotificationListHandler(NotificationListFragment notificationListFragment) {
        fragment = notificationListFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        boolean returnValue = false;

        // 「結束程式」處裡：不處理訊息
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            returnValue = false;

            // 「操作程式」處裡
        } else {

            // 活動資訊處裡中
            if (msg.what >= fragment.notificationCode) {

                if (fragment.adapter != null && fragment.items != null) {

                    // The clear and the refill happen under the list's lock, and the adapter is
                    // notified only after the lock is released.
                    synchronized (fragment.items) {
                        fragment.items.clear();
                        fragment.items.addAll(MarketData.getMessages(false));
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
