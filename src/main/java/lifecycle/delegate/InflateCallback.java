/*
 * Lifecycle step with state code 0 that calls onInflate on helper.a with an activity and two
 * Bundles stored at construction.
 */
package lifecycle.delegate;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class InflateCallback implements LifecycleStep {

    public final DeferredLifecycleHelper helper;

    public final Activity activity;

    public final Bundle savedState;

    public final Bundle inflateState;

    /**
     * The third argument is stored as savedState and the fourth as inflateState, so callers must
     * pass them in that order.
     */
    public InflateCallback(DeferredLifecycleHelper helper, Activity activity, Bundle bundle, Bundle savedState) {
        this.helper = helper;
        this.activity = activity;
        this.savedState = bundle;
        this.inflateState = savedState;
    }

    @Override
    public final int getStateCode() {
        return 0;
    }

    @Override
    public final void execute() {
        // Passes the two Bundles in the order they were stored.
        this.helper.a.onInflate(this.activity, this.savedState, this.inflateState);
    }
}
