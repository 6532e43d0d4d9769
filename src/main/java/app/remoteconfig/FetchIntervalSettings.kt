/*
 * When applied to a Remote Config settings builder, sets the minimum fetch interval to 3600
 * seconds, which is one hour.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FetchIntervalSettings: Function1<FirebaseRemoteConfigSettings.Builder, Unit> {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(60 * 60L)
    }

}
