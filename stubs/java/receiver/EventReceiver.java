// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package receiver;

import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbRegistry;
import java.util.ArrayList;
import java.util.List;
import listeners.EventListener;

/** Receives analytics events and keeps the listeners they go to. */
public final class EventReceiver implements BreadcrumbRegistry {
    public final int kind;
    public final int origin;
    private final List<EventListener> listeners = new ArrayList<>();

    public EventReceiver(int kind, int origin) {
        this.kind = kind;
        this.origin = origin;
    }

    public synchronized void register(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void register(BreadcrumbListener listener) {
        register((EventListener) listener);
    }
}
