// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package listeners;

/** Receives the analytics events an EventReceiver hands on. */
public interface EventListener {
}
