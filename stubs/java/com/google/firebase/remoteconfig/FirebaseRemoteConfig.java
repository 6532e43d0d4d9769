// Stand-in for Firebase Remote Config (not served here): there is no config server, so a fetch takes
// its values from the system property firebase.remoteconfig.values ("key=value,key=value"; unset:
// nothing fetched) and activates them over the defaults read from the XML resource given to
// setDefaultsAsync; every task completes at once.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    public static final String PROPERTY = "firebase.remoteconfig.values";
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) { this.context = context; }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                instance = new FirebaseRemoteConfig((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to read the defaults from", e);
            }
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are kept but nothing reads them, so no minimum fetch interval ever
        // throttles a fetch as it does in Firebase.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads {@code <entry><key>..</key><value>..</value></entry>} pairs from res/xml. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) tag = xml.getName();
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = xml.getText();
                else if (event == XmlPullParser.TEXT && "value".equals(tag)) value = xml.getText();
                else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null && value != null) read.put(key, value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Fetches the property's values and makes them the active ones; true when any were fetched. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        for (String pair : System.getProperty(PROPERTY, "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fetched.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        synchronized (defaults) {
            active.clear();
            active.putAll(fetched);
        }
        // This gives true whenever the property yields a pair, even if the same values were
        // already active, whereas Firebase's activation reports false when nothing new is
        // activated.
        return Tasks.forResult(!fetched.isEmpty());
    }

    /** The active value, else the default, else 0. */
    public long getLong(String key) {
        String value;
        synchronized (defaults) { value = active.containsKey(key) ? active.get(key) : defaults.get(key); }
        try {
            // An active value that does not parse gives 0 here without trying the default, whereas
            // Firebase falls back to the default value next.
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w("FirebaseRemoteConfig", "No value of type 'Long' exists for parameter key '" + key + "'.");
            return 0L;
        }
    }
}
