package tw.com.zalvoza.themassesmarket.b;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;

public final class UpdateThread extends HandlerThread {
    private static int[] stateMapping;
    static Application application;
    static Resources resources;
    static PackageManager packageManager;
    static Handler postHandler;
    static Handler callbackHandler;
    static UpdateState state;
    static Handler.Callback callback;
    private static UpdateThread instance;


    static void processState(UpdateState newState) {
        Runnable task = null;
        switch (getStateMapping()[newState.ordinal()]) {
            case 2: /* Checking */
                task = new CheckingTask(application);
                break;
            case 3: /* GainGCM */
                task = new GcmTask();
                break;
            case 4: /* GainKey */
            case 5: /* Update2 */
                task = new KeyUpdateTask(application);
                break;
            case 6: /* GainNotification */
                task = new NotificationTask();
                break;
            case 7: /* GainAPPList */
            case 8: /* Update1 */
                task = new AppListUpdateTask();
                break;
            case 9: /* CheckVersion */
            case 10: /* Finish */
                newState = UpdateState.Finish;
                break;
        }
        if (task != null) {
            postHandler.postDelayed(task, 100L);
        }
        state = newState;
    }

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

    // Maps UpdateState ordinals to the switch cases used in processState
    private static int[] getStateMapping() {
        int[] array = stateMapping;
        if (array == null) {
            array = new int[UpdateState.values().length];
            try {
                array[UpdateState.CheckVersion.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.Checking.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.Finish.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.GainAPPList.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.GainGCM.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.GainKey.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.GainNotification.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.Invaild.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.Update1.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                array[UpdateState.Update2.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }
            stateMapping = array;
        }
        return array;
    }

    static {
        instance = new UpdateThread();
        callback = new MessageCallback();
    }

    UpdateThread() {
        super("MyHandlerThread");
        state = UpdateState.Invaild;
    }

    @Override
    protected final void onLooperPrepared() {
        super.onLooperPrepared();
        callbackHandler = new Handler(getLooper(), callback);
        postHandler = new Handler(getLooper());
        processState(UpdateState.Checking);
    }
}
