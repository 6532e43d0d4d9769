// Stand-in for Firebase Messaging's FirebaseMessaging (not served here); only the member the app's
// merged callback (app/rewards/ListenerAdapter) calls, under its shipped (obfuscated) name.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private final boolean autoInitEnabled;

    public FirebaseMessaging(boolean autoInitEnabled) {
        this.autoInitEnabled = autoInitEnabled;
    }

    /** Whether automatic initialization (and so topic sync) is enabled. */
    public boolean e() {
        return autoInitEnabled;
    }
}
