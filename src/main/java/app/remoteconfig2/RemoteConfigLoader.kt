package app.remoteconfig2

import app.remoteconfig.FetchIntervalSettings
import app.remoteconfig.TaskCallbacks
import app.version.VersionCode
import com.privonix.guitarchord.R
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Tasks
import ed.d_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import qe.b_2
import qe.g_2
import qe.j_2
import re.c_2
import re.e_2
import store.ReadWriteStore

class RemoteConfigLoader : ReadWriteStore {

    @Suppress("UNCHECKED_CAST")
    override fun load(): VersionCode {
        // The lookup order is active value, then default value, then 0.
        val remoteConfig: b_2 = d_2.c().b(j_2::class.java).c()
        val handler = remoteConfig.h

        val key = "latest_version_code"
        val table = "FirebaseRemoteConfig"

        // The active value wins; otherwise the default value, otherwise 0
        val activeContainer = e_2.b(handler.c)
        var activeValue: Long? = null
        if (activeContainer != null) {
            try {
                // getLong throws JSONException when the key is missing or not a number, so the
                // default branch runs instead.
                activeValue = activeContainer.b.getLong(key)
            } catch (e: JSONException) {
                activeValue = null
            }
        }

        val fr: Long
        if (activeValue != null) {
            val container = e_2.b(handler.c)
            if (container != null) {
                // Listeners are told only when the active value is used, and the set is locked
                // while they are queued on the executor.
                synchronized(handler.a) {
                    for (consumer in handler.a as HashSet<BiConsumer<String, c_2>>) {
                        handler.b.execute(s1.j_2(consumer, key, container, 1))
                    }
                }
            }
            fr = activeValue
        } else {
            var defaultValue: Long? = null
            val defaultContainer = e_2.b(handler.d)
            if (defaultContainer != null) {
                try {
                    defaultValue = defaultContainer.b.getLong(key)
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                fr = defaultValue
            } else {
                val type = "Long"
                val message =
                    String.format(
                        "No value of type '%s' exists for parameter key '%s'.",
                        type,
                        key
                    )
                ah.j_2.I(table, message)
                // Neither container has the key, so the result is VersionCode(0) after logging.
                fr = 0L
            }
        }

        return VersionCode(fr)

    }

    override fun clear() {

        val remoteConfig: b_2 = d_2.c().b(j_2::class.java).c()
        val table = "FirebaseRemoteConfig"

        // Apply the config settings
        val builder = g_2.a_2()
        FetchIntervalSettings.invoke(builder)
        val settings = g_2(builder)
        val executor = remoteConfig.c
        // The settings are applied before the defaults are read, and neither step waits for the
        // other.
        Tasks.call(executor, qe.a_2(0, remoteConfig, settings))

        // Set defaults from res/xml/remote_config_defaults
        val context = remoteConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                ah.j_2.p(
                    table,
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var entryKey: String? = null
                var entryValue: String? = null
                // The defaults are built from entry, key and value tags. An entry is stored only
                // when its end tag is reached.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            // An entry that lacks a key or a value is logged and skipped, and the
                            // next entry still loads.
                            if (entryKey != null && entryValue != null) {
                                defaults[entryKey] = entryValue
                            } else {
                                ah.j_2.I(table, "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // These are cleared after each entry so a value cannot carry over into
                            // the next entry.
                            entryKey = null
                            entryValue = null
                        }
                        // The tag is cleared on every end tag, so whitespace text between tags is
                        // not read as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> entryKey = xml.text
                            "value" -> entryValue = xml.text
                            else -> ah.j_2.I(table, "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            ah.j_2.q(table, "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            ah.j_2.q(table, "Encountered an error while parsing the defaults XML file.", e)
        }

        var container: c_2? = null
        try {
            JSONObject()
            val fetchTime = c_2.f
            val array = JSONArray()
            val emptyObject = JSONObject()
            val configs = JSONObject(defaults)
            container = c_2(configs, fetchTime, array, emptyObject)
        } catch (e: JSONException) {
            ah.j_2.q(table, "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
        }
        // If the defaults could not be turned into JSON, the container stays null and no defaults
        // are set.
        if (container != null) {
            remoteConfig.f.d(container).onSuccessTask(u9.b_2(7))
        }

        // Fetch and activate
        val fetchHandler = remoteConfig.g
        val metadata = fetchHandler.h
        // The stored interval is used when present, otherwise the library's constant.
        val minimumInterval = metadata.a.getLong(
            "minimum_fetch_interval_in_seconds",
            com.google.firebase.remoteconfig.internal.a_2.j
        )
        fetchHandler.f.b()
            .continueWithTask(fetchHandler.c, re.d_2(fetchHandler, minimumInterval))
            .onSuccessTask(TaskCallbacks(9))
            .onSuccessTask(executor, a9.b_2(6, remoteConfig))
            .addOnCompleteListener(TaskCallbacks(0))

    }
}
