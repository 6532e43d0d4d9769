// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package database;

import events.DroppedEvent;
import java.util.HashMap;
import java.util.Map;

/** Datatransport's store queries: counts of dropped events per log source and reason. */
public final class DatabaseQueries {
    public interface Query {
        Object apply(Object value);
    }

    private final Map<String, Integer> dropped = new HashMap<>();

    public synchronized void recordDropped(int count, DroppedEvent.Reason reason, String logSource) {
        dropped.merge(logSource + "/" + reason, count, Integer::sum);
    }
}
