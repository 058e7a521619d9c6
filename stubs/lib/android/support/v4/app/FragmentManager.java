// Stand-in for the support library's FragmentManager: the fragments of one activity.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final List<Fragment> fragments = new ArrayList<Fragment>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    void add(Fragment fragment) {
        fragment.activity = activity;
        fragments.add(fragment);
    }
}
