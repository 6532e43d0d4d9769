/*
 * Click listener that starts a stored intent from a stored context. If no activity can handle the
 * intent, the ActivityNotFoundException is logged under the "DeferredLifecycleHelper" tag and the
 * click has no other effect.
 */
package lifecycle.delegate;

import common.CoroutineUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ResolutionClickListener implements View.OnClickListener {

    public final Context context;

    public final Intent intent;

    public ResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        try {

            // Only ActivityNotFoundException is caught, so any other exception from startActivity
            // propagates to the click dispatcher.
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException exception) {

            CoroutineUtils.log("DeferredLifecycleHelper", "Failed to start resolution intent", exception);
        }
    }
}
