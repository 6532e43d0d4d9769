// Stand-in for Firebase Remote Config's fetch handler (not served here) under the shipped
// (obfuscated) names the app's merged callback (app/rewards/ListenerAdapter) casts to.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    /** A fetch's response. */
    public static final class a_3 {
    }
}
