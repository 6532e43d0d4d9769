// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package deferred;

/** Supplies a value once it is available. */
public interface ValueProvider {
    Object get();
}
