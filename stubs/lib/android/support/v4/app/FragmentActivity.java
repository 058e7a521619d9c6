// Stand-in for the support library's FragmentActivity: an Activity that keeps its fragments in a
// FragmentManager (getSupportFragmentManager()) and resumes them after itself.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        for (Fragment fragment : fragmentManager.fragments) {
            fragment.onResume();
        }
    }
}
