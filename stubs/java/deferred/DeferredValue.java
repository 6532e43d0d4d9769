// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package deferred;

/** A value that may become available later. */
public interface DeferredValue {
    interface Handler {
        void onAvailable(ValueProvider provider);
    }
}
