// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package breadcrumbs;

/** The registry in place while analytics is absent: registering keeps nothing. */
public final class NoOpBreadcrumbRegistry implements BreadcrumbRegistry {
    @Override
    public void register(BreadcrumbListener listener) {
    }
}
