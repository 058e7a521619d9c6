/*
 * A Runnable that keeps an UpdateTarget and passes it back to UpdateThread.dispatchTarget each
 * time it runs, so a dispatch can be retried later.
 */
package tw.com.zalvoza.themassesmarket.b;

final class DispatchTask implements Runnable {
    private final UpdateTarget target;

    DispatchTask(UpdateTarget updateTarget) {
        target = updateTarget;
    }

    @Override
    public final void run() {
        UpdateThread.dispatchTarget(target);
    }
}
