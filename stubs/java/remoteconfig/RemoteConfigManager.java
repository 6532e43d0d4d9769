// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.Executor;

/** Remote Config's fetched and activated config caches and the executor activation runs on. */
public final class RemoteConfigManager {
    public static final class ConfigCache {
        private Map<String, String> configs;

        public synchronized Task<Map<String, String>> get() {
            return Tasks.forResult(configs);
        }

        public synchronized void put(Map<String, String> configs) {
            this.configs = configs;
        }
    }

    public final ConfigCache fetchedConfigs = new ConfigCache();
    public final ConfigCache activatedConfigs = new ConfigCache();
    public final Executor executor;

    public RemoteConfigManager(Executor executor) {
        this.executor = executor;
    }
}
