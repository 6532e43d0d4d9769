/*
 * Intercepts IME content commits, wrapping the platform InputContentInfo on API 25 and above and
 * offering it to the CallbackDispatcher before the wrapped connection's own commitContent runs.
 */
package app.syromex;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitTarget target;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // Passing false fixes the wrapped connection, so setTarget cannot swap it later.
        super(inputConnection, false);
        this.target = callbackDispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoWrapper inputContentInfoWrapper;
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoWrapper = null;
        } else {
            inputContentInfoWrapper = new InputContentInfoWrapper(new InputContentInfoWrapper.InputContentInfoImpl(inputContentInfo));
        }
        // The default commitContent runs only when the dispatcher returns false.
        return ((CallbackDispatcher) this.target).commitInputContent(inputContentInfoWrapper, i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
