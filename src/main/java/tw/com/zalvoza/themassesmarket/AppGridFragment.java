/*
 * Shows the market's app list in a grid. onCreateView binds an empty list to an AppGridAdapter.
 * Each onResume, unless a request is already pending, sends a check-version message to the
 * UpdateThread handler with this fragment's messenger as replyTo. AppGridHandler then refills
 * items from MarketData and clears loading.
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
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import tw.com.zalvoza.themassesmarket.adapter.AppGridAdapter;
import tw.com.zalvoza.themassesmarket.b.UpdateState;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;

public class AppGridFragment extends Fragment {

    /* 變數區域 開始 */

    // 控制訊息類型的變數
    static final int checkVersionCode = UpdateState.CheckVersion.ordinal();

    // 顯示程式列表所需的變數
    AppGridAdapter adapter;

    /**
     * This is the same list the adapter was built with; the handler refills it in place, so
     * replacing it would detach it from the adapter.
     */
    List items;

    // 處理「取消禁制」的變數
    boolean loading = false;

    // 處理「訊息回報」的物件
    Messenger messenger = new Messenger(new Handler(new AppGridHandler(this)));

    /* 變數區域 結束 */

    // 初始化程式畫面
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 尋找、佈署「程式列表畫面」
        View root = (container == null) ? null :
                inflater.inflate(
                        R.layout.app_grid_list,
                        container,
                        false
                );

        // 尋找「程式列表」控件
        GridView gridView1 = (root == null) ? null : (GridView) root.findViewById(R.id.gridView1);

        // 尋找「程式列表」所需的資料
        items = new ArrayList();
        adapter = new AppGridAdapter(getActivity(), items);
        // When container is null nothing is inflated, so the adapter exists but is not attached
        // and null is returned.
        if (gridView1 != null) {
            gridView1.setAdapter(adapter);
        }

        return root;

    }

    @Override
    public final void onResume() {

        super.onResume();

        // 判斷：是否已有請求在等待回覆
        if (!loading) {

            // Set before sending, so later resumes send no second request until the handler clears
            // the flag.
            loading = true;

            // 請求處理緒處理，回傳「程式列表」訊息
            Message message = UpdateThread.getHandler().obtainMessage();
            message.what = checkVersionCode;
            message.replyTo = messenger;
            message.sendToTarget();

        }

    }

}
