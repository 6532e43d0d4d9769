/*
 * Sets the semantic action on a notification action builder; setSemanticAction needs API 28 or
 * later.
 */
package androidx.window.layout;

import android.app.Notification;

public final class e_2 {
    public static void e(Notification.Action.Builder builder,
                         int actionRes) {
        builder.setSemanticAction(actionRes);
    }
}
