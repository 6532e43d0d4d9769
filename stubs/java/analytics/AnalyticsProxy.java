// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package analytics;

import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbRegistry;
import breadcrumbs.NoOpBreadcrumbRegistry;
import java.util.ArrayList;
import logger.TimedEventLogger;

/**
 * Crashlytics' deferred analytics proxy: listeners wait in pendingListeners until analytics
 * arrives and a real registry (also read and set as receiver) replaces the no-op one.
 */
public final class AnalyticsProxy {
    public final ArrayList<BreadcrumbListener> pendingListeners = new ArrayList<>();
    public BreadcrumbRegistry breadcrumbRegistry = new NoOpBreadcrumbRegistry();
    public TimedEventLogger logger;

    public ArrayList<BreadcrumbListener> getListeners() {
        return pendingListeners;
    }

    public BreadcrumbRegistry getReceiver() {
        return breadcrumbRegistry;
    }

    public void setReceiver(BreadcrumbRegistry receiver) {
        breadcrumbRegistry = receiver;
    }
}
