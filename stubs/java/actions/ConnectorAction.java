// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package actions;

import connector.AnalyticsConnector;

/** Sends events through the analytics connector (Crashlytics' origin logger). */
public final class ConnectorAction {
    public final int kind;
    public final AnalyticsConnector connector;

    public ConnectorAction(int kind, AnalyticsConnector connector) {
        this.kind = kind;
        this.connector = connector;
    }
}
