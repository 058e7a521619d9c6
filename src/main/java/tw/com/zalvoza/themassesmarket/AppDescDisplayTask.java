package tw.com.zalvoza.themassesmarket;

final class AppDescDisplayTask implements Runnable {
    final AppDescFetchTask task;

    AppDescDisplayTask(AppDescFetchTask appDescFetchTask) {
        task = appDescFetchTask;
    }

    @Override
    public final void run() {

        new StringBuilder().append("appDescStr= ").append(task.activity.appNote);
        task.activity.descText.setText(task.activity.appNote);

    }
}
