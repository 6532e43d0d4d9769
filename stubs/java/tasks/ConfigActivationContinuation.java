// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.Map;
import remoteconfig.RemoteConfigManager;

/** Activates the fetched configs when they differ from the active ones; true when it did. */
public final class ConfigActivationContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final RemoteConfigManager manager;
    private final Task<Map<String, String>> fetched;
    private final Task<Map<String, String>> activated;

    public ConfigActivationContinuation(RemoteConfigManager manager, Task<Map<String, String>> fetched, Task<Map<String, String>> activated) {
        this.manager = manager;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> all) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) return Tasks.forResult(false);
        if (activated.isSuccessful() && fetched.getResult().equals(activated.getResult())) return Tasks.forResult(false);
        manager.activatedConfigs.put(fetched.getResult());
        return Tasks.forResult(true);
    }
}
