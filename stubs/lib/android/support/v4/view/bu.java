// Stand-in for the support library's ViewPager.OnPageChangeListener: a(int) is the page selected.
package android.support.v4.view;

public interface bu {
    void a(int position);
}
