// Stand-in for the support library's FragmentPagerAdapter: the pages of a ViewPager, one fragment each,
// added to the activity's fragments when the pager makes their views.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        fragmentManager.add(fragment);
        return fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
    }
}
