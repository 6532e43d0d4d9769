// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package connector;

import analytics.AnalyticsListener;
import java.util.HashMap;
import java.util.Map;

/** The analytics connector: one listener per origin. */
public class AnalyticsConnector {
    private final Map<String, AnalyticsListener> listeners = new HashMap<>();

    /** A handle for the registration, or null when the origin already has a listener. */
    public synchronized Object registerListener(String origin, AnalyticsListener listener) {
        if (listeners.containsKey(origin)) return null;
        listeners.put(origin, listener);
        return origin;
    }
}
