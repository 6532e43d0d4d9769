/*
 * Lifecycle step with state code 4 that calls onStart on helper.a.
 */
package lifecycle.delegate;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class StartCallback implements LifecycleStep {

    public final DeferredLifecycleHelper helper;

    public StartCallback(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final int getStateCode() {
        // Sits between view (2) and resume (5) among the shown codes.
        return 4;
    }

    @Override
    public final void execute() {
        this.helper.a.onStart();
    }
}
