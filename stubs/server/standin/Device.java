// Stand-in for the device's part that Robolectric, the app's host here, leaves out: it brings up the
// stand-in server, installs the packages the data file lists as installed, runs the services the app
// starts, delivers push messages the way the push service would, and prints what a screen shows.
package standin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import tw.com.zalvoza.themassesmarket.MainActivity;

import static org.robolectric.Shadows.shadowOf;

public final class Device {
    /** Starts the server on the data file named by -Dstandin.data (else stubs/market-data.json) and installs its packages. */
    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start(new File(System.getProperty("standin.data", "stubs/market-data.json")));
        JSONArray installed = server.data.getJSONArray("installed");
        for (int i = 0; i < installed.length(); i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed.getJSONObject(i).getString("package");
            info.versionCode = installed.getJSONObject(i).getInt("versionCode");
            info.versionName = installed.getJSONObject(i).getString("versionName");
            ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            packageManager.installPackage(info);
            // Each installed app has a launcher activity, so it can be opened
            ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Main");
            packageManager.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(launcher, filter);
        }
        return server;
    }

    /** Starts the app from its launcher, as a tap on its icon would, and waits for the start-up update to end. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        ActivityController<? extends Activity> app = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitForDialogs();
        return app;
    }

    /** Creates, starts and resumes the activity the given one started last. */
    public static ActivityController<? extends Activity> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Runs each service the app started, the way the system would, one intent each. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends IntentService> service = (Class) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildIntentService(service, intent).create().handleIntent();
        }
    }

    /** Lets the main thread and started services run until the condition holds, for at most 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Robolectric's clock stands still unless moved: move it so delayed posts come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runStartedServices();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the latest dialog is closed. */
    public static void waitForDialogs() throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** Adds a message on the server and pushes it to the app while the given activity is in front. */
    public static void push(StandInServer server, String text, String time, Class<?> front) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.addMessage(text, time);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, front);
        shadowOf((ActivityManager) app.getSystemService("activity")).setTasks(Collections.singletonList(task));
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("message", text));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    /** The visible text of a view tree, one line per text, with each adapter row rendered. */
    public static String show(View view) {
        StringBuilder out = new StringBuilder();
        show(view, "", out);
        return out.toString();
    }

    private static void show(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append(indent).append("[image]\n");
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(indent).append("- row ").append(i).append('\n');
                show(list.getAdapter().getView(i, null, list), indent + "  ", out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
