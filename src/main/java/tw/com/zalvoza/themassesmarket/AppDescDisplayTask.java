/*
 * Runs after the description fetch and copies the activity's appNote into its description text
 * view.
 */
package tw.com.zalvoza.themassesmarket;

final class AppDescDisplayTask implements Runnable {
    final AppDescFetchTask task;

    AppDescDisplayTask(AppDescFetchTask appDescFetchTask) {
        task = appDescFetchTask;
    }

    @Override
    public final void run() {
        task.activity.descText.setText(task.activity.appNote);

    }
}
