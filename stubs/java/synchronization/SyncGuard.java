// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package synchronization;

/** Datatransport's synchronization guard, as the uploader uses it. */
public final class SyncGuard {
    public interface CriticalBlock {
        Object run();
    }
}
