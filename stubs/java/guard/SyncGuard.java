// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package guard;

/** Datatransport's synchronization guard: the work a caller runs under its lock. */
public final class SyncGuard {
    public interface CriticalSection<T> {
        T execute();
    }
}
