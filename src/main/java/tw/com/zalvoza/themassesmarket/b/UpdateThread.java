/*
 * Runs one background HandlerThread that drives the update sequence as a state machine kept in
 * static fields. setApplication stores the Application, its Resources and its PackageManager, then
 * starts the thread. When the looper is ready, two handlers are built on it and the Checking step
 * begins. processState maps each state to a task posted 100 ms later and records that state.
 * dispatchTarget holds an on-demand update until the state reaches Finish.
 */
package tw.com.zalvoza.themassesmarket.b;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;

public final class UpdateThread extends HandlerThread {
    static Application application;
    static Resources resources;
    static PackageManager packageManager;
    static Handler postHandler;
    static Handler callbackHandler;
    /**
     * Shared with MessageCallback and dispatchTarget; processState is the only method here that
     * changes it.
     */
    static UpdateState state;
    static Handler.Callback callback;
    private static UpdateThread instance;


    /**
     * Records newState only after posting its task, so the task starts about 100 ms after state
     * already reports the new step.
     */
    static void processState(UpdateState newState) {
        Runnable task = null;
        switch (newState) {
            case Checking:
                task = new CheckingTask(application);
                break;
            case GainGCM:
                task = new GcmTask();
                break;
            case GainKey:
            case Update2:
                task = new KeyUpdateTask(application);
                break;
            case GainNotification:
                task = new NotificationTask();
                break;
            case GainAPPList:
            case Update1:
                task = new AppListUpdateTask();
                break;
            case CheckVersion:
            case Finish:
                // There is no task for these two states, so the sequence ends: state becomes
                // Finish, which is what dispatchTarget waits for.
                newState = UpdateState.Finish;
                break;
        }
        if (task != null) {
            postHandler.postDelayed(task, 100L);
        }
        state = newState;
    }

    /**
     * If a step is still running, the request is posted again every 500 ms until the state is
     * Finish. Example: with state Checking, Update1 waits; once the state is Finish,
     * processState(Update1) posts an AppListUpdateTask.
     */
    public static void dispatchTarget(UpdateTarget target) {
        if (state == UpdateState.Finish) {
            processState(target.state);
        } else {
            callbackHandler.postDelayed(new DispatchTask(target), 500L);
        }
    }

    public static Handler getHandler() {
        return callbackHandler;
    }

    /**
     * Must run before any handler or resource is used. The thread is started only while it is
     * still NEW, so repeated calls just refresh the stored references.
     */
    public static void setApplication(Application applicationContext) {
        application = applicationContext;
        resources = applicationContext.getResources();
        packageManager = applicationContext.getPackageManager();
        if (instance.getState() == Thread.State.NEW) {
            instance.start();
        }
    }

    public static Resources getResources() {
        return resources;
    }

    public static PackageManager getPackageManager() {
        return packageManager;
    }

    public static UpdateState getUpdateState() {
        return state;
    }

    static {
        instance = new UpdateThread();
        callback = new MessageCallback();
    }

    UpdateThread() {
        super("MyHandlerThread");
        // Every run begins in Invaild until the looper is ready and Checking is set.
        state = UpdateState.Invaild;
    }

    /**
     * Both handlers are bound to this thread's looper, so callbackHandler and postHandler stay
     * null until this runs. After that, the first step, Checking, starts.
     */
    @Override
    protected final void onLooperPrepared() {
        super.onLooperPrepared();
        callbackHandler = new Handler(getLooper(), callback);
        postHandler = new Handler(getLooper());
        processState(UpdateState.Checking);
    }
}
