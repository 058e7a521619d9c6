/*
 * Lists market notification messages. onCreateView binds an empty list to a SimpleAdapter that
 * maps each item's isHot, Msg and Msgtime keys to the three row views. onResume sends a
 * GainAPPList-coded request to the UpdateThread handler with this fragment's messenger as replyTo.
 * NotificationListHandler then refills items from MarketData and clears loading.
 */
package tw.com.zalvoza.themassesmarket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.com.zalvoza.themassesmarket.b.UpdateState;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;

public class NotificationListFragment extends Fragment {

    /* 變數區域 開始 */

    // 控制訊息類型的變數
    static final int notificationCode = UpdateState.GainAPPList.ordinal();

    // 顯示訊息列表所需的變數
    SimpleAdapter adapter;

    /**
     * Holds one map per row; the handler refills this same instance, so replacing it would detach
     * it from the adapter.
     */
    List items;

    // 處理「取消禁制」的變數
    boolean loading = false;

    // 處理「訊息回報」的物件
    Messenger messenger = new Messenger(new Handler(new NotificationListHandler(this)));

	/* 變數區域 結束 */

    // 初始化程式畫面
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 尋找、佈署「程式訊息畫面」
        View root = (container == null) ? null :
                inflater.inflate(
                        R.layout.app_notification_list,
                        container,
                        false
                );

        // 尋找「程式列表」控件
        ListView listView1 = (root == null) ? null : (ListView) root.findViewById(R.id.listView1);

        // 尋找「程式訊息列表」所需的資料
        items = new ArrayList();
        // The key and id arrays pair by position: isHot goes to msgHot, Msg to msgText, Msgtime to
        // msgDateText.
        adapter = new SimpleAdapter(
                getActivity(), items,
                R.layout.app_notification_view,
                new String[]{
                        "isHot", "Msg", "Msgtime"
                },
                new int[]{
                        R.id.msgHot, R.id.msgText, R.id.msgDateText
                }
        );
        // When container is null nothing is inflated, so the adapter exists but is not attached
        // and null is returned.
        if (listView1 != null) {
            listView1.setAdapter(adapter);
        }

        return root;

    }

    @Override
    public final void onResume() {

        super.onResume();

        // 判斷：是否已有請求在等待回覆
        if (!loading) {

            // Blocks requests from later resumes until the handler clears it; if the activity was
            // finishing when the reply came, the flag stays true.
            loading = true;

            // 請求處理緒處理，回傳「程式訊息」
            Message message = UpdateThread.getHandler().obtainMessage();
            message.what = notificationCode;
            message.replyTo = messenger;
            message.sendToTarget();

        }

    }

}
