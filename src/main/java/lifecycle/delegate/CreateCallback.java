/*
 * Lifecycle step with state code 1 that calls onCreate on helper.a with the Bundle stored at
 * construction.
 */
package lifecycle.delegate;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class CreateCallback implements LifecycleStep {

    public final DeferredLifecycleHelper helper;

    public final Bundle savedState;

    public CreateCallback(DeferredLifecycleHelper helper, Bundle savedState) {
        this.helper = helper;
        this.savedState = savedState;
    }

    @Override
    public final int getStateCode() {
        // State codes across the shown steps: inflate 0, create 1, view 2, start 4, resume 5.
        return 1;
    }

    @Override
    public final void execute() {
        this.helper.a.onCreate(this.savedState);
    }
}
