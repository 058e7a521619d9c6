/*
 * Names the two update steps that can be requested on demand, each tied to the UpdateState that
 * processState starts.
 */
package tw.com.zalvoza.themassesmarket.b;

public enum UpdateTarget {
    Update2(UpdateState.Update2),
    Update1(UpdateState.Update1);

    final UpdateState state;

    private UpdateTarget(UpdateState newState) {
        state = newState;
    }
}
