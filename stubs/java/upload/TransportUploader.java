// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package upload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Datatransport's uploader with its client health metrics (counts by name). */
public final class TransportUploader {
    public final Map<String, Long> healthStore = new ConcurrentHashMap<>();
}
