// Stand-in for a Firebase library internal (not served here) that the app's merged callbacks
// (app/chord/cache/ChordCallbackAdapter, app/rewards/ListenerAdapter) implement or cast to; called members only.
package nativecomponent;

/** Crashlytics' native (NDK) component. */
public interface NativeComponent {
}
