// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package scheduling;

import persistence.EventStore;

/** Datatransport's work initializer: reschedules the upload of every active context. */
public final class WorkInitializer {
    public interface Scheduler {
        void schedule(String context, int attempt);
    }

    public final EventStore store;
    public final Scheduler scheduler;

    public WorkInitializer(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
