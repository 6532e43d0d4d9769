// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package analytics;

import logger.TimedEventLogger;
import receiver.EventReceiver;

/** The listener Crashlytics registers with the analytics connector. */
public final class AnalyticsListener {
    public EventReceiver receiver;
    public TimedEventLogger logger;
}
