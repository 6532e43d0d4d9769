// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Datatransport's event store: event times per transport context, kept for maxAgeMillis. */
public final class EventStore {
    private final Map<String, List<Long>> events = new TreeMap<>();
    private final long maxAgeMillis;

    public EventStore(Map<String, List<Long>> events, long maxAgeMillis) {
        for (Map.Entry<String, List<Long>> e : events.entrySet()) this.events.put(e.getKey(), new ArrayList<>(e.getValue()));
        this.maxAgeMillis = maxAgeMillis;
    }

    /** Drops the events older than the age limit; returns how many went. */
    public synchronized Object performWork() {
        long oldest = System.currentTimeMillis() - maxAgeMillis;
        int removed = 0;
        for (List<Long> times : events.values()) {
            for (Iterator<Long> it = times.iterator(); it.hasNext(); ) {
                if (it.next() < oldest) { it.remove(); removed++; }
            }
        }
        return removed;
    }

    /** The contexts that still hold events. */
    public synchronized List<String> loadActiveContexts() {
        List<String> active = new ArrayList<>();
        for (Map.Entry<String, List<Long>> e : events.entrySet()) if (!e.getValue().isEmpty()) active.add(e.getKey());
        return active;
    }
}
