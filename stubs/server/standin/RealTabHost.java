// Lets TabHost and its TabSpec run their own code under Robolectric, whose default shadows keep tab
// specs without adding their indicator views to the TabWidget (registered in robolectric.properties).
package standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
