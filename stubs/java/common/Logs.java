// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package common;

import android.util.Log;

/** Crashlytics' logger. */
public final class Logs {
    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
