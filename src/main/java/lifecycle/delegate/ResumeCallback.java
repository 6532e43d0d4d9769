/*
 * Lifecycle step with state code 5 that calls onResume on helper.a.
 */
package lifecycle.delegate;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class ResumeCallback implements LifecycleStep {

    public final DeferredLifecycleHelper helper;

    public ResumeCallback(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final int getStateCode() {
        // Highest code among the shown steps; start uses 4.
        return 5;
    }

    @Override
    public final void execute() {
        this.helper.a.onResume();
    }
}
