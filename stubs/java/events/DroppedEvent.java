// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package events;

/** Why datatransport dropped events. */
public final class DroppedEvent {
    public enum Reason { MESSAGE_TOO_OLD }
}
