// Stand-in for Firebase Messaging's RemoteMessage (not served here): string extras are the data;
// "gcm.notification.title"/"gcm.notification.body" make the notification part.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String TITLE = "gcm.notification.title", BODY = "gcm.notification.body";
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only gcm.notification. keys are left out, so reserved extras such as from or
            // collapse_key also land in getData, unlike Firebase.
            if (value instanceof String && !key.startsWith("gcm.notification.")) data.put(key, (String) value);
        }
        String title = extras.getString(TITLE), body = extras.getString(BODY);
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() { return data; }

    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) { this.title = title; this.body = body; }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
