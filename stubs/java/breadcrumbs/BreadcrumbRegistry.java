// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package breadcrumbs;

/** Where breadcrumb listeners register (Crashlytics' breadcrumb source). */
public interface BreadcrumbRegistry {
    void register(BreadcrumbListener listener);
}
