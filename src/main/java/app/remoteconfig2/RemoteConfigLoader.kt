/*
 * Backs ReadWriteStore with Firebase Remote Config: load reads the active latest_version_code as a
 * VersionCode, and clear applies fetch settings, registers XML defaults and starts
 * fetchAndActivate.
 */
package app.remoteconfig2

import app.remoteconfig.FetchIntervalSettings
import app.version.VersionCode
import com.privonix.guitarchord.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import store.ReadWriteStore

class RemoteConfigLoader : ReadWriteStore {

    override fun load(): VersionCode {
        // Until an activation completes, this returns the registered default, or 0 if none is set.
        return VersionCode(FirebaseRemoteConfig.getInstance().getLong("latest_version_code"))
    }

    override fun clear() {

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Apply the config settings
        val builder = FirebaseRemoteConfigSettings.Builder()
        FetchIntervalSettings.invoke(builder)
        // Returns a Task that is not awaited; the settings apply asynchronously.
        remoteConfig.setConfigSettingsAsync(builder.build())

        // Set defaults from res/xml/remote_config_defaults
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Fetch and activate
        remoteConfig.fetchAndActivate()
    }
}
