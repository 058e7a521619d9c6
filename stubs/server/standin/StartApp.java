// The start command (see README): starts the app in its host, Robolectric, from the launcher,
// with the stand-in server up, and prints what each screen it reaches shows.
package standin;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tw.com.zalvoza.themassesmarket.R;


@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Device.start();
        Activity app = Device.launch().get();
        System.out.println("== MainActivity gave way to " + app.getClass().getSimpleName() + "; the update finished and closed the progress dialog");
        print(app);

        TabHost tabs = (TabHost) app.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        System.out.println("== notifications tab chosen");
        print(app);

        tabs.setCurrentTab(0);
        GridView grid = (GridView) app.findViewById(R.id.gridView1);
        if (grid.getAdapter().getCount() > 0) {
            grid.getAdapter().getView(0, null, grid).performClick();
            Activity desc = open(app, "a tap on the first app opens");
            Device.waitForDialogs();
            print(desc);
        }

        for (View button : app.getWindow().getDecorView().getTouchables()) {
            if (button instanceof TextView && app.getString(R.string.about).contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        Activity about = open(app, "the about button opens");
        ListView hospitals = (ListView) about.findViewById(R.id.listView1);
        hospitals.performItemClick(hospitals.getAdapter().getView(0, null, hospitals), 0, 0);
        System.out.println("== the first hospital tapped");
        print(about);
    }

    private static Activity open(Activity from, String how) throws Exception {
        Activity next = Device.next(from).get();
        System.out.println("== " + how + " " + next.getClass().getSimpleName());
        return next;
    }

    private static void print(Activity activity) {
        System.out.println(Device.show(activity.getWindow().getDecorView()));
    }
}
