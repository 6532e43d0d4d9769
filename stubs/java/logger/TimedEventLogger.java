// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package logger;

import actions.ConnectorAction;
import java.util.concurrent.TimeUnit;

/** Logs through its base logger, waiting for each event in the given time unit. */
public final class TimedEventLogger {
    public final ConnectorAction base;
    public final TimeUnit unit;

    public TimedEventLogger(ConnectorAction base, TimeUnit unit) {
        this.base = base;
        this.unit = unit;
    }
}
