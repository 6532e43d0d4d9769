// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package tasks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Firebase Messaging's topic subscriber: queued topic operations, synced one after another. */
public final class TopicSyncer {
    public static final class TopicStore {
        private final ArrayDeque<String> operations = new ArrayDeque<>();

        public TopicStore(List<String> operations) {
            this.operations.addAll(operations);
        }

        public synchronized String nextOperation() {
            return operations.peek();
        }

        synchronized String poll() {
            return operations.poll();
        }
    }

    public final TopicStore topicStore;
    public boolean syncRunning;
    public final List<String> synced = new ArrayList<>();

    public TopicSyncer(TopicStore topicStore) {
        this.topicStore = topicStore;
    }

    /** Runs every queued operation (no delay here), then marks the sync finished. */
    public void scheduleSync(long delaySeconds) {
        synchronized (this) { syncRunning = true; }
        for (String op = topicStore.poll(); op != null; op = topicStore.poll()) synced.add(op);
        synchronized (this) { syncRunning = false; }
    }
}
