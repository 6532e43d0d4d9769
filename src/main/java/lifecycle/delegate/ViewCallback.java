/*
 * Lifecycle step with state code 2 that asks helper.a for a view through onCreateView and installs
 * it as the only child of a FrameLayout.
 */
package lifecycle.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class ViewCallback implements LifecycleStep {

    public final DeferredLifecycleHelper helper;

    /**
     * Receives the created view; all of its previous children are removed on each execute.
     */
    public final FrameLayout container;

    public final LayoutInflater inflater;

    /**
     * Only passed to onCreateView; the view is added to container, not to parent.
     */
    public final ViewGroup parent;

    public final Bundle savedState;

    public ViewCallback(DeferredLifecycleHelper helper, FrameLayout container, LayoutInflater inflater, ViewGroup parent,
                        Bundle savedState) {
        this.helper = helper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedState = savedState;
    }

    @Override
    public final int getStateCode() {
        return 2;
    }

    @Override
    public final void execute() {
        // Clearing first means repeated execution replaces the old view instead of stacking views.
        this.container.removeAllViews();
        this.container.addView(this.helper.a.onCreateView(this.inflater, this.parent, this.savedState));
    }
}
